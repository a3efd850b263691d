/*
 * Flips the adjust-panel flag on QimingListDingziActivity, then shows or hides the panel and swaps
 * the arrow image to match the new flag.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziToggleListener implements View.OnClickListener {
    public final QimingListDingziActivity activity;

    public DingziToggleListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Written before it is read back, so the branch always acts on the new state; GONE also
        // releases the panel's layout space.
        QimingListDingziActivity.setAdjustShown(activity, !QimingListDingziActivity.isAdjustShown(activity));
        if (QimingListDingziActivity.isAdjustShown(activity)) {
            QimingListDingziActivity.getAdjustLayout(activity).setVisibility(View.VISIBLE);
            QimingListDingziActivity.getTriangleImage(activity).setImageResource(R.mipmap.sanjiaoxingxia);
        } else {
            QimingListDingziActivity.getAdjustLayout(activity).setVisibility(View.GONE);
            QimingListDingziActivity.getTriangleImage(activity).setImageResource(R.mipmap.sanjiaoxingshang);
        }
    }
}
