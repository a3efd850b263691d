/*
 * Mirrors the fifth checkbox of the Dingchuchu list activity into its fifth flag, then colors the
 * fifth label black-secondary when the flag is set or unenabled gray when it is cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class QimingListDingchuchuCheckFifthListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public QimingListDingchuchuCheckFifthListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QimingListDingchuchuActivity.setFifthChecked(activity, isChecked);

        // The color is read back from the stored flag instead of isChecked, so the setter above
        // must run before this check.
        if (QimingListDingchuchuActivity.isFifthChecked(activity)) {
            QimingListDingchuchuActivity.getFifthText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getFifthText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
