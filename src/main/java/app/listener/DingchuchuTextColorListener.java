package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * Stores the checkbox state via setQiwangChecked and greys out the qiwang text when the box is
 * unchecked.
 */
public class DingchuchuTextColorListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public DingchuchuTextColorListener(QimingListDingchuchuActivity qimingListDingchuchuActivity) {
        this.activity = qimingListDingchuchuActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QimingListDingchuchuActivity.setQiwangChecked(this.activity, z);
        // The colour follows isShowingQiwang, which is read after setQiwangChecked has stored z.
        if (QimingListDingchuchuActivity.isShowingQiwang(this.activity)) {
            QimingListDingchuchuActivity.getQiwangText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getQiwangText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
