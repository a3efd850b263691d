package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

/**
 * Mirrors the second Dingzi checkbox into the activity's show-source-tips flag, then colors the
 * Stroke1 label black-secondary when the flag is set or unenabled gray when it is cleared.
 */
public class QimingListDingziCheckSecondListener implements CompoundButton.OnCheckedChangeListener
{

    public final QimingListDingziActivity activity;

    public QimingListDingziCheckSecondListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        QimingListDingziActivity.setShowSourceTips(activity, isChecked);

        // Reads the stored flag back instead of using isChecked, so the color depends on the
        // setter having run first.
        if (QimingListDingziActivity.isShowSourceTips(activity)) {
            QimingListDingziActivity.getStroke1Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingziActivity.getStroke1Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
