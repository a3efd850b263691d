package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

/**
 * Copies a checkbox's new state into the activity's ShowStrokeTip flag and recolors the
 * getStroke2Text view to match: nn_black_secondary when the flag is on, nn_gray_unenable when it
 * is off.
 */
public class QimingDingtiaojianColorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingtiaojianActivity activity;

    public QimingDingtiaojianColorCheckListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        QimingListDingtiaojianActivity.setShowStrokeTip(activity, b);
        // The color comes from the flag read back through getShowStrokeTip after the write. For
        // example, unchecking stores false and greys the text.
        if (QimingListDingtiaojianActivity.getShowStrokeTip(activity)) {
            QimingListDingtiaojianActivity.getStroke2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingtiaojianActivity.getStroke2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
