package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

/**
 * Mirrors the third Dingzi checkbox into the activity's show-zi-tips flag, then colors the Stroke2
 * label black-secondary when the flag is set or unenabled gray when it is cleared.
 */
public class QimingListDingziCheckThirdListener implements CompoundButton.OnCheckedChangeListener
{
    public final QimingListDingziActivity activity;

    public QimingListDingziCheckThirdListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        QimingListDingziActivity.setShowZiTips(activity, isChecked);

        // Reads the stored flag back instead of using isChecked, so the color depends on the
        // setter having run first.
        if (QimingListDingziActivity.isShowZiTips(activity)) {
            QimingListDingziActivity.getStroke2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingziActivity.getStroke2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
