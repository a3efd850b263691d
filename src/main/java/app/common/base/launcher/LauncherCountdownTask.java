/*
 * Performs one UI-thread step of the launcher countdown. When the count is zero it starts
 * HomeActivity and finishes the launcher. Otherwise it shows the remaining seconds with an S
 * suffix and calls startCountDown for the next step.
 */
package app.common.base.launcher;

import android.content.Intent;

import com.nn17.fatemaster.m00_launcher.LauncherActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;

public class LauncherCountdownTask implements Runnable {
    public final LauncherStartTask owner;

    public LauncherCountdownTask(LauncherStartTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Example: a count of 3 shows 3S and calls startCountDown again, and the step that sees 0
        // goes to the home screen; the decrement itself happens in LauncherStartTask.
        if (LauncherActivity.getCountDown(owner.launcherActivity) == 0) {
            Intent intent = new Intent(owner.launcherActivity.getActivity(), HomeActivity.class);
            owner.launcherActivity.startActivity(intent);
            // Finishing takes the launcher off the back stack, so pressing back from the home
            // screen doesn't return to it.
            owner.launcherActivity.finish();
        } else {
            LauncherActivity.getCountDownText(owner.launcherActivity).setText(LauncherActivity.getCountDown(owner.launcherActivity) + "S");
            LauncherActivity.startCountDown(owner.launcherActivity);
        }
    }
}
