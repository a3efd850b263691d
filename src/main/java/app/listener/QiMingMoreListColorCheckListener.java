/*
 * Copies a checkbox's new state into the activity's CiziFilter flag and recolors the getShiliText
 * view to match: nn_black_secondary when the flag is on, nn_gray_unenable when it is off.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListColorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QiMingMoreListActivity activity;

    public QiMingMoreListColorCheckListener(QiMingMoreListActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        QiMingMoreListActivity.setCiziFilter(activity, b);
        // The color comes from the flag read back after the write. For example, unchecking sets
        // the flag to false and greys the text.
        if (QiMingMoreListActivity.isCiziFilter(activity)) {
            QiMingMoreListActivity.getShiliText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingMoreListActivity.getShiliText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
