/*
 * Keeps one boolean on the owning QimingListDingchuchuActivity in step with a checkbox and
 * recolours one label to match. The listener holds no state of its own beyond the activity
 * reference.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * Stores the checkbox state in the qiwang flag and greys out the qiwang text when the box is
 * unchecked.
 */
public class DingchuchuCheckedColorListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public DingchuchuCheckedColorListener(QimingListDingchuchuActivity qimingListDingchuchuActivity) {
        this.activity = qimingListDingchuchuActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The flag is stored first and then read back through isQiwangChecked, so the colour
        // follows what the activity reports after the write rather than z itself.
        QimingListDingchuchuActivity.setQiwangChecked(this.activity, z);
        if (QimingListDingchuchuActivity.isQiwangChecked(this.activity)) {
            QimingListDingchuchuActivity.getQiwangText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getQiwangText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
