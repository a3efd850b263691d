/*
 * Runnable wrapper that performs one countdown step by calling ResetPwdActivity.runCountdownTick
 * for the activity it holds.
 */
package app.common.base.launcher;

import com.nn17.fatemaster.m00_launcher.ResetPwdActivity;

public class ResetPwdTickTask implements Runnable {
    public final ResetPwdActivity activity;

    public ResetPwdTickTask(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResetPwdActivity.runCountdownTick(activity);
    }
}
