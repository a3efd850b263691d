package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

/**
 * Copies a checkbox's new state into the activity's ChuchuSwitchOn flag and recolors the
 * getWuxing2Text view to match: nn_black_secondary when the flag is on, nn_gray_unenable when it
 * is off.
 */
public class QimingDingqiwangToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingqiwangActviity activity;

    public QimingDingqiwangToggleListener(QimingListDingqiwangActviity activity) {
        this.activity =activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        QimingListDingqiwangActviity.setChuchuSwitchOn(activity, b);
        // The color comes from the flag read back after the write. For example, unchecking stores
        // false and greys the text.
        if (QimingListDingqiwangActviity.isChuchuSwitchOn(activity)) {
            QimingListDingqiwangActviity.getWuxing2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingqiwangActviity.getWuxing2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
