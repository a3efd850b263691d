/*
 * Check-change handler for the activity's dingzi switch. It stores the new state with
 * setDingziSwitchOn, then colours the Qiwang text secondary black when the switch is on and
 * unenabled gray when it is off.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class DingqiwangThirdCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingqiwangActviity activity;

    public DingqiwangThirdCheckListener(QimingListDingqiwangActviity dingqiwangActview) {
        this.activity = dingqiwangActview;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QimingListDingqiwangActviity.setDingziSwitchOn(activity,isChecked);
        // The branch reads the stored flag back rather than using isChecked, so the colour follows
        // what the activity now holds.
        if (QimingListDingqiwangActviity.isDingziSwitchOn(activity)) {
            QimingListDingqiwangActviity.getQiwangText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingqiwangActviity.getQiwangText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));

        }

    }
}
