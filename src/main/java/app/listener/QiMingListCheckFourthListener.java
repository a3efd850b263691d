/*
 * Mirrors the Wuxing1 checkbox into the list activity: each change stores isChecked as the Wuxing1
 * flag, then colors the Wuxing1 label black-secondary when set or unenabled gray when cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListCheckFourthListener implements CompoundButton.OnCheckedChangeListener
{
    public final QiMingListActivity activity;

    public QiMingListCheckFourthListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QiMingListActivity.setWuxing1Checked(activity, isChecked);

        // The color follows the stored flag rather than isChecked, so the setter above has to run
        // first.
        if (QiMingListActivity.isWuxing1Checked(activity)) {
            QiMingListActivity.getWuxing1Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingListActivity.getWuxing1Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }

    }
}
