/*
 * Check-change handler that saves the switch state on QimingListDingtiaojianActivity through
 * setShowHopeTip. It then recolours the activity's Wuxing1 text to match that state.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class DingtiaojianFourthCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * This is the activity whose flag and text view the listener changes. It is fixed at
     * construction, so each instance serves only that one activity.
     */
    public final QimingListDingtiaojianActivity activity;

    public DingtiaojianFourthCheckListener(QimingListDingtiaojianActivity dingtiaojianActivity) {
        this.activity = dingtiaojianActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The stored flag, not isChecked directly, decides the colour of the first-character wuxing text:
        // secondary black when shown, unenabled gray when hidden.
        QimingListDingtiaojianActivity.setShowHopeTip(activity,isChecked);
        if (QimingListDingtiaojianActivity.getShowHopeTip(activity)) {
            QimingListDingtiaojianActivity.getWuxing1Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingtiaojianActivity.getWuxing1Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));

        }
    }
}
