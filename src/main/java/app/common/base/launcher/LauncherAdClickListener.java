/*
 * Handles a tap on the launcher's ad. When an ad item is loaded, it stops the pending countdown
 * step and hands the item to AdUtils for its click action.
 */
package app.common.base.launcher;

import android.view.View;

import app.ad.AdUtils;

import com.nn17.fatemaster.m00_launcher.LauncherActivity;

public class LauncherAdClickListener implements View.OnClickListener {
    public final LauncherActivity launcherActivity;

    public LauncherAdClickListener(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    @Override
    public void onClick(View v) {
        // Before an ad item is set, the tap is ignored and the countdown keeps running.
        if (LauncherActivity.getAdItem(launcherActivity) == null) {
            return;
        }
        // Removing the callback keeps the pending countdown step from running while the ad's click
        // action is under way.
        launcherActivity.handler.removeCallbacks(LauncherActivity.getCountDownRunnable(launcherActivity));
        AdUtils.handleAdClick(launcherActivity.getActivity(), LauncherActivity.getAdItem(launcherActivity));
    }
}
