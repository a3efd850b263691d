/*
 * Keeps the panel's visibility and the arrow image in step with a flag stored on the activity,
 * which is the single source of truth for the open state.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * Shows or hides the adjust (tiaozheng) panel on each click. GONE also frees the space the panel took.
 */
public class ChuchuToggleListener implements View.OnClickListener {
    public final QimingListDingchuchuActivity activity;

    public ChuchuToggleListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The flag is written first and then read back, so the branch below always reflects the
        // new state.
        QimingListDingchuchuActivity.setAdjustShown(activity, !QimingListDingchuchuActivity.isAdjustShown(activity));
        if (QimingListDingchuchuActivity.isAdjustShown(activity)) {
            QimingListDingchuchuActivity.getTiaozhengLayout(activity).setVisibility(View.VISIBLE);
            // Each state has its own mipmap image, so the arrow tells the user which way the next
            // tap will go.
            QimingListDingchuchuActivity.getSanjiaoxingImage(activity).setImageResource(R.mipmap.sanjiaoxingxia);
        } else {
            QimingListDingchuchuActivity.getTiaozhengLayout(activity).setVisibility(View.GONE);
            QimingListDingchuchuActivity.getSanjiaoxingImage(activity).setImageResource(R.mipmap.sanjiaoxingshang);
        }
    }
}
