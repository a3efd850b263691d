/*
 * Mirrors the example checkbox into the list activity: each change stores isChecked as the example
 * flag, then colors the example label black-secondary when set or unenabled gray when cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListCheckFirstListener implements CompoundButton.OnCheckedChangeListener {
    public final QiMingListActivity activity;

    public QiMingListCheckFirstListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QiMingListActivity.setExampleChecked(activity, isChecked);

        // The color is read from the stored flag, not from isChecked, so the setter above must
        // come first.
        if (QiMingListActivity.isExampleChecked(activity)) {
            QiMingListActivity.getExampleText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingListActivity.getExampleText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }

    }
}
