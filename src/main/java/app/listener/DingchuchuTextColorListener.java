package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * Stores the checkbox state via setShiliChecked and greys out the shili text when the box is
 * unchecked.
 */
public class DingchuchuTextColorListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public DingchuchuTextColorListener(QimingListDingchuchuActivity qimingListDingchuchuActivity) {
        this.activity = qimingListDingchuchuActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QimingListDingchuchuActivity.setShiliChecked(this.activity, z);
        // The colour follows isShiliChecked, which is read after setShiliChecked has stored z.
        if (QimingListDingchuchuActivity.isShiliChecked(this.activity)) {
            QimingListDingchuchuActivity.getShiliText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getShiliText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
