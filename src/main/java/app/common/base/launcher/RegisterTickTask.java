/*
 * Runnable wrapper that performs one countdown step by calling RegisterActivity.doCountDown for
 * the activity it holds.
 */
package app.common.base.launcher;

import com.nn17.fatemaster.m00_launcher.RegisterActivity;

public class RegisterTickTask implements Runnable {
    public final RegisterActivity activity;

    public RegisterTickTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegisterActivity.doCountDown(activity);
    }
}
