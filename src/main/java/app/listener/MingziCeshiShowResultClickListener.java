/*
 * Drives a one-time favorite tip on the name-test screen, tracked in PrefsStore: the first click
 * swaps the tab tips for the favorite tips, and later clicks just hide the tips layout.
 */
package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MingziCeshiShowResultClickListener implements View.OnClickListener {
    public final MingziCeshiActivity activity;

    public MingziCeshiShowResultClickListener(MingziCeshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PrefsStore.isShowedShoucanghaomingTip(activity.getApplicationContext())) {
            MingziCeshiActivity.getTipsLayout(activity).setVisibility(View.GONE);
        } else {
            // Tab tip views are hidden before the favorite tip views are shown, so only one set of
            // tips is visible.
            MingziCeshiActivity.getTabLayout(activity).setVisibility(View.GONE);
            MingziCeshiActivity.getTabTipsText(activity).setVisibility(View.GONE);
            MingziCeshiActivity.getTabKnowButton(activity).setVisibility(View.GONE);

            MingziCeshiActivity.getFavoriteTipLayout(activity).setVisibility(View.VISIBLE);
            MingziCeshiActivity.getFavoriteLayout(activity).setVisibility(View.VISIBLE);
            MingziCeshiActivity.getFavoriteKnowButton(activity).setVisibility(View.VISIBLE);
            // Marked after showing, so the next click takes the branch above and hides the tips.
            PrefsStore.markShoucanghaomingShown(activity.getApplicationContext());
        }
    }
}
