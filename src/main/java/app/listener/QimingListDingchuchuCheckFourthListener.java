/*
 * Mirrors the fourth checkbox of the Dingchuchu list activity into its fourth flag, then colors
 * the fourth label black-secondary when the flag is set or unenabled gray when it is cleared.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class QimingListDingchuchuCheckFourthListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public QimingListDingchuchuCheckFourthListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        QimingListDingchuchuActivity.setFourthChecked(activity, isChecked);

        // The color is read back from the stored flag instead of isChecked, so the setter above
        // must run before this check.
        if (QimingListDingchuchuActivity.isFourthChecked(activity)) {
            QimingListDingchuchuActivity.getFourthText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getFourthText(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }

    }
}
