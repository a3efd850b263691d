/*
 * Mirrors the expectation checkbox into the list activity: each change stores isChecked as the
 * expectation flag, then colors its label black-secondary when set or unenabled gray when cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListCheckSecondListener implements CompoundButton.OnCheckedChangeListener {
    public final QiMingListActivity activity;

    public QiMingListCheckSecondListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QiMingListActivity.setExpectationChecked(activity, isChecked);

        // The color depends on the stored flag rather than isChecked, so the setter above must run
        // first.
        if (QiMingListActivity.isExpectationChecked(activity)) {
            QiMingListActivity.getExpectationText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingListActivity.getExpectationText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }

    }
}
