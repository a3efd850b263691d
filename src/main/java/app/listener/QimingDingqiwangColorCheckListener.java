package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

/**
 * Copies a checkbox's new state into the activity's QiwangSwitchOn flag and recolors the
 * getWuxing1Text view to match: nn_black_secondary when the flag is on, nn_gray_unenable when it
 * is off.
 */
public class QimingDingqiwangColorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingqiwangActviity activity;

    public QimingDingqiwangColorCheckListener(QimingListDingqiwangActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        QimingListDingqiwangActviity.setQiwangSwitchOn(activity, b);
        // The color comes from the flag read back after the write. For example, unchecking stores
        // false and greys the text.
        if (QimingListDingqiwangActviity.isQiwangSwitchOn(activity)) {
            QimingListDingqiwangActviity.getWuxing1Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingqiwangActviity.getWuxing1Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
