/*
 * Mirrors the third checkbox of the Dingchuchu list activity into its third flag, then colors the
 * third label black-secondary when the flag is set or unenabled gray when it is cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class QimingListDingchuchuCheckThirdListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public QimingListDingchuchuCheckThirdListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QimingListDingchuchuActivity.setThirdChecked(activity, isChecked);

        // The color is read back from the stored flag instead of isChecked, so the setter above
        // must run before this check.
        if (QimingListDingchuchuActivity.isThirdChecked(activity)) {
            QimingListDingchuchuActivity.getThirdText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getThirdText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }

}
