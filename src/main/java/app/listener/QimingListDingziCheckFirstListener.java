package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

/**
 * Mirrors the first Dingzi checkbox into the activity's show-wish-tips flag, then colors the
 * Wuxing2 label black-secondary when the flag is set or unenabled gray when it is cleared.
 */
public class QimingListDingziCheckFirstListener implements CompoundButton.OnCheckedChangeListener
{

    public final QimingListDingziActivity activity;

    public QimingListDingziCheckFirstListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked)
    {
        QimingListDingziActivity.setShowWishTips(activity, isChecked);

        // Reads the stored flag back instead of using isChecked, so the color depends on the
        // setter having run first.
        if (QimingListDingziActivity.isShowWishTips(activity)) {
            QimingListDingziActivity.getWuxing2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingziActivity.getWuxing2Text(activity).setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
