/*
 * Check-change handler for the activity's condition switch. It stores the new state with
 * setConditionSwitchOn, then colours the Shili text secondary black when the switch is on and
 * unenabled gray when it is off.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class DingqiwangSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingqiwangActviity activity;

    public DingqiwangSecondCheckListener(QimingListDingqiwangActviity dingqiwangActview) {
        this.activity = dingqiwangActview;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QimingListDingqiwangActviity.setConditionSwitchOn(activity,isChecked);
        // The branch reads the stored flag back rather than using isChecked, so the colour follows
        // what the activity now holds.
        if (QimingListDingqiwangActviity.isConditionSwitchOn(activity)) {
            QimingListDingqiwangActviity.getShiliText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingqiwangActviity.getShiliText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));

        }
    }
}
