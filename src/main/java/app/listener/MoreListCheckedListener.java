/*
 * Check-change handler that stores the switch state with setDingziFilter on
 * QiMingMoreListActivity. It then colours the Dingzi text secondary black when the filter is on
 * and unenabled gray when it is off.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class MoreListCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QiMingMoreListActivity activity;

    public MoreListCheckedListener(QiMingMoreListActivity qiMingMoreListActivity) {
        this.activity = qiMingMoreListActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QiMingMoreListActivity.setDingziFilter(activity,isChecked);
        // The branch reads the stored flag back rather than using isChecked, so the colour follows
        // what the activity now holds.
        if (QiMingMoreListActivity.isDingziFilter(activity)) {
            QiMingMoreListActivity.getDingziText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingMoreListActivity.getDingziText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));

        }

    }
}
