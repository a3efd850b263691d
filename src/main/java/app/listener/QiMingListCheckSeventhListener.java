/*
 * Mirrors the Bihua2 checkbox into the list activity: each change stores isChecked as the Bihua2
 * flag, then colors the Bihua2 label black-secondary when set or unenabled gray when cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListCheckSeventhListener implements CompoundButton.OnCheckedChangeListener {
    public final QiMingListActivity activity;

    public QiMingListCheckSeventhListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QiMingListActivity.setBihua2Checked(activity, isChecked);

        // The color follows the stored flag rather than isChecked, so the setter must run first.
        if (QiMingListActivity.isBihua2Checked(activity)) {
            QiMingListActivity.getBihua2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingListActivity.getBihua2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }

    }
}
