/*
 * Stores a checkbox's state with setShowConditionTips on QimingListDingziActivity and colours the
 * label from getExampleText: nn_black_secondary when isShowConditionTips is true, nn_gray_unenable
 * when false.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingziActivity activity;

    public DingziCheckedListener(QimingListDingziActivity qimingListDingziActivity) {
        this.activity = qimingListDingziActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QimingListDingziActivity.setShowConditionTips(this.activity, z);
        // Unchecking does not hide or disable the label; only its text colour changes, and
        // checking again restores nn_black_secondary.
        if (QimingListDingziActivity.isShowConditionTips(this.activity)) {
            QimingListDingziActivity.getExampleText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingziActivity.getExampleText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
