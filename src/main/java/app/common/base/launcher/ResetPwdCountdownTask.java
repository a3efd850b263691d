/*
 * Shows the reset-password screen's current countdown value on the send-SMS button followed by 秒
 * (seconds); for example, 30 is shown as 30秒.
 */
package app.common.base.launcher;

import com.nn17.fatemaster.m00_launcher.ResetPwdActivity;

public class ResetPwdCountdownTask implements Runnable {
    public final ResetPwdActivity activity;

    public ResetPwdCountdownTask(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResetPwdActivity.getSendSmsButton(activity).setText(ResetPwdActivity.getCountdown(activity) + "秒");
    }
}
