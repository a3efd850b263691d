/*
 * Mirrors the Wuxing2 checkbox into the list activity: each change stores isChecked as the Wuxing2
 * flag, then colors the Wuxing2 label black-secondary when set or unenabled gray when cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListCheckFifthListener implements CompoundButton.OnCheckedChangeListener
{
    public final QiMingListActivity activity;

    public QiMingListCheckFifthListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QiMingListActivity.setWuxing2Checked(activity, isChecked);

        // The color follows the stored flag rather than isChecked, so the setter must run first.
        if (QiMingListActivity.isWuxing2Checked(activity)) {
            QiMingListActivity.getWuxing2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingListActivity.getWuxing2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }

    }
}
