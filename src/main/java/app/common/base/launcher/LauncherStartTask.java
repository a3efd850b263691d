/*
 * Performs one countdown tick. It decrements the count only while the launcher is resumed, then
 * hands LauncherCountdownTask to the UI thread to show the value or move on to the home screen.
 */
package app.common.base.launcher;

import com.nn17.fatemaster.m00_launcher.LauncherActivity;

public class LauncherStartTask implements Runnable {
    public final LauncherActivity launcherActivity;

    public LauncherStartTask(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    @Override
    public void run() {
        // While the launcher is not resumed, the count stays frozen, so it can't run down in the
        // background.
        if (LauncherActivity.isResumed(launcherActivity)) {
            LauncherActivity.postDecrementCountDown(launcherActivity);
        }
        // View updates and activity starts must run on the UI thread, hence runOnUiThread.
        launcherActivity.runOnUiThread(new LauncherCountdownTask(this));
    }
}
