/*
 * Writes a checkbox's state through setShowStrokeTips on QimingListDingziActivity and recolours
 * the label returned by getSourceText: nn_black_secondary when isShowStrokeTips reads true,
 * nn_gray_unenable otherwise.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziCheckedColorListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingziActivity activity;

    public DingziCheckedColorListener(QimingListDingziActivity qimingListDingziActivity) {
        this.activity = qimingListDingziActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QimingListDingziActivity.setShowStrokeTips(this.activity, z);
        // The flag is read back after the write, so the label follows the activity's getter rather
        // than the checkbox argument.
        if (QimingListDingziActivity.isShowStrokeTips(this.activity)) {
            QimingListDingziActivity.getSourceText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingziActivity.getSourceText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
