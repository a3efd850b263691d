package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * Stores the checkbox state in the shili flag and greys out the shili text when the box is
 * unchecked.
 */
public class DingchuchuCheckedColorListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public DingchuchuCheckedColorListener(QimingListDingchuchuActivity qimingListDingchuchuActivity) {
        this.activity = qimingListDingchuchuActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The flag is stored first and the colour branch reads it back, so the text colour always
        // reflects the stored state.
        QimingListDingchuchuActivity.setShiliChecked(this.activity, z);
        if (QimingListDingchuchuActivity.isShiliChecked(this.activity)) {
            QimingListDingchuchuActivity.getShiliText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getShiliText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
