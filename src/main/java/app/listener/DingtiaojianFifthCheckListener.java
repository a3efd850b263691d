/*
 * Check-change handler that saves the switch state with setShowExampleTip on
 * QimingListDingtiaojianActivity. It then colours the Wuxing2 text secondary black when the flag
 * is set and unenabled gray when it is cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class DingtiaojianFifthCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final QimingListDingtiaojianActivity activity;

    public DingtiaojianFifthCheckListener(QimingListDingtiaojianActivity qimingListDingtiaojianActivity) {
        this.activity = qimingListDingtiaojianActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QimingListDingtiaojianActivity.setShowExampleTip(activity,isChecked);
        // The branch reads the stored flag back rather than using isChecked, so the colour follows
        // what the activity now holds.
        if (QimingListDingtiaojianActivity.getShowExampleTip(activity)) {
            QimingListDingtiaojianActivity.getWuxing2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingtiaojianActivity.getWuxing2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));

        }
    }
}
