/*
 * Mirrors the source checkbox into the list activity: each change stores isChecked as the source
 * flag, then colors the source label black-secondary when set or unenabled gray when cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListCheckThirdListener implements CompoundButton.OnCheckedChangeListener {
    public final QiMingListActivity activity;

    public QiMingListCheckThirdListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QiMingListActivity.setSourceChecked(activity, isChecked);

        // The color follows the stored flag rather than isChecked, so the setter must run first.
        if (QiMingListActivity.isSourceChecked(activity)) {
            QiMingListActivity.getSourceText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingListActivity.getSourceText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }

    }
}
