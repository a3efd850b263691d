/*
 * Mirrors the first checkbox of the Dingchuchu list activity into its first flag, then colors the
 * first label black-secondary when the flag is set or unenabled gray when it is cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class QimingListDingchuchuCheckFirstListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public QimingListDingchuchuCheckFirstListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        QimingListDingchuchuActivity.setFirstChecked(activity, isChecked);

        // The color is read back from the stored flag instead of isChecked, so the setter above
        // must run before this check, or the label would show the previous state.
        if (QimingListDingchuchuActivity.isFirstChecked(activity)) {
            QimingListDingchuchuActivity.getFirstText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getFirstText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }

}
