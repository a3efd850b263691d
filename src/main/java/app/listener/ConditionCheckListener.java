/*
 * Mirrors a checkbox into a flag on QimingListDingtiaojianActivity and recolours the fixed-name
 * text to match, so the text looks enabled only while the box is checked.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class ConditionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingtiaojianActivity activity;

    public ConditionCheckListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The flag is stored before it is read back, so the colour always follows the stored value
        // rather than the raw argument.
        QimingListDingtiaojianActivity.setShowHealthTip(activity, b);
        if (QimingListDingtiaojianActivity.getShowHealthTip(activity)) {
            QimingListDingtiaojianActivity.getFixedNameText(activity).setTextColor(
                    activity.getResources().getColorStateList(R.color.nn_black_secondary)
            );
        } else {
            // Unchecked shows the disabled grey colour list.
            QimingListDingtiaojianActivity.getFixedNameText(activity).setTextColor(
                    activity.getResources().getColorStateList(R.color.nn_gray_unenable)
            );
        }
    }
}
