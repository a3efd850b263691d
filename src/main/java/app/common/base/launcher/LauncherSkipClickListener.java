/*
 * Handles the skip button: it cancels the pending countdown step and goes straight to
 * HomeActivity, finishing the launcher.
 */
package app.common.base.launcher;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m00_launcher.LauncherActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;

public class LauncherSkipClickListener implements View.OnClickListener {
    public final LauncherActivity launcherActivity;

    public LauncherSkipClickListener(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    @Override
    public void onClick(View v) {
        // Removing the callback first keeps a queued countdown step from still running after the
        // launcher has left.
        launcherActivity.handler.removeCallbacks(LauncherActivity.getCountDownRunnable(launcherActivity));
        Intent intent = new Intent(launcherActivity.getActivity(), HomeActivity.class);
        launcherActivity.startActivity(intent);
        launcherActivity.finish();
    }
}
