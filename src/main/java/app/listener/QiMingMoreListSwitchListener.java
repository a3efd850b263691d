/*
 * Copies a checkbox's new state into the activity's QiwangFilter flag and recolors the
 * getChuchuText view to match: nn_black_secondary when the flag is on, nn_gray_unenable when it is
 * off.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final QiMingMoreListActivity activity;

    public QiMingMoreListSwitchListener(QiMingMoreListActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        QiMingMoreListActivity.setQiwangFilter(activity, b);
        // The color comes from the flag read back after the write. For example, unchecking sets
        // the flag to false and greys the text.
        if (QiMingMoreListActivity.isQiwangFilter(activity)) {
            QiMingMoreListActivity.getChuchuText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingMoreListActivity.getChuchuText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
