/*
 * Re-enables the reset-password screen's send-SMS button and restores its get-code label, undoing
 * the countdown text that ResetPwdCountdownTask sets.
 */
package app.common.base.launcher;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m00_launcher.ResetPwdActivity;

public class ResetPwdCodeResetTask implements Runnable {
    public final ResetPwdActivity activity;

    public ResetPwdCodeResetTask(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResetPwdActivity.getSendSmsButton(activity).setClickable(true);
        ResetPwdActivity.getSendSmsButton(activity).setText(activity.getString(R.string.huoquyanzhengma));
    }
}
