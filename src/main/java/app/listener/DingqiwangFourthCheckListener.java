/*
 * Check-change handler for the activity's shili switch. It stores the new state with
 * setShiliSwitchOn, then colours the Chuchu text secondary black when the switch is on and
 * unenabled gray when it is off.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class DingqiwangFourthCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingqiwangActviity activity;

    public DingqiwangFourthCheckListener(QimingListDingqiwangActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QimingListDingqiwangActviity.setShiliSwitchOn(activity,isChecked);
        // The branch reads the stored flag back rather than using isChecked, so the colour follows
        // what the activity now holds.
        if (QimingListDingqiwangActviity.isShiliSwitchOn(activity)) {
            QimingListDingqiwangActviity.getChuchuText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingqiwangActviity.getChuchuText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));

        }
    }
}
