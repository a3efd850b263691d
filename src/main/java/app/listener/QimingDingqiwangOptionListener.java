package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

/**
 * Copies a checkbox's new state into the activity's BihuaSwitchOn flag and recolors the
 * getBihua2Text view to match: nn_black_secondary when the flag is on, nn_gray_unenable when it is
 * off.
 */
public class QimingDingqiwangOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingqiwangActviity activity;

    public QimingDingqiwangOptionListener(QimingListDingqiwangActviity activity) {
        this.activity =activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        QimingListDingqiwangActviity.setBihuaSwitchOn(activity, b);
        // The color comes from the flag read back after the write. For example, unchecking stores
        // false and greys the text.
        if (QimingListDingqiwangActviity.isBihuaSwitchOn(activity)) {
            QimingListDingqiwangActviity.getBihua2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingqiwangActviity.getBihua2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
