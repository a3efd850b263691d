/*
 * Re-enables the register screen's send-SMS button and restores its get-code label, undoing the
 * countdown text that RegisterCountdownTask sets.
 */
package app.common.base.launcher;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m00_launcher.RegisterActivity;

public class RegisterCodeResetTask implements Runnable {
    public final RegisterActivity activity;

    public RegisterCodeResetTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegisterActivity.getSendSmsButton(activity).setClickable(true);
        RegisterActivity.getSendSmsButton(activity).setText(activity.getString(R.string.huoquyanzhengma));
    }
}
