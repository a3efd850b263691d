/*
 * Shows the register screen's current countdown value on the send-SMS button followed by 秒
 * (seconds); for example, 59 is shown as 59秒.
 */
package app.common.base.launcher;

import com.nn17.fatemaster.m00_launcher.RegisterActivity;

public class RegisterCountdownTask implements Runnable {

    public final RegisterActivity activity;

    public RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegisterActivity.getSendSmsButton(activity).setText(RegisterActivity.getCountdown(activity) + "秒");
    }
}
