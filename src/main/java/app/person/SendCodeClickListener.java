/*
 * Handles taps on the send-code control by asking the activity to resend the SMS code.
 */
package app.person;

import android.view.View;

import com.nn17.fatemaster.m01_home.person.ZhuxiaoSecondActivity;

public class SendCodeClickListener implements View.OnClickListener {
    public final ZhuxiaoSecondActivity activity;
    public SendCodeClickListener(ZhuxiaoSecondActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        // A tap while a countdown is running is ignored, so repeated taps cannot trigger
        // overlapping resends.
        if (ZhuxiaoSecondActivity.isCountingDown(activity)) return;
        ZhuxiaoSecondActivity.resendSmsCode(activity);
    }
}
