/*
 * Check-change handler that saves the switch state with setShowGaofenTip on
 * QimingListDingtiaojianActivity. It then colours the Hope text secondary black when the flag is
 * set and unenabled gray when it is cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class DingtiaojianSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingtiaojianActivity activity;

    public DingtiaojianSecondCheckListener(QimingListDingtiaojianActivity dingtiaojianActivity) {
        this.activity=dingtiaojianActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QimingListDingtiaojianActivity.setShowGaofenTip(activity,isChecked);
        // The branch reads the stored flag back rather than using isChecked, so the colour follows
        // what the activity now holds.
        if (QimingListDingtiaojianActivity.getShowGaofenTip(activity)) {
            QimingListDingtiaojianActivity.getHopeText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingtiaojianActivity.getHopeText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));

        }
    }
}
