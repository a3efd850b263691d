/*
 * Ends the countdown display on the send-SMS button. It makes the button clickable again and
 * restores its label from R.string.huoquyanzhengma, replacing the seconds text that
 * CountdownRunnable wrote.
 */
package app.person;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.person.QuxiaoZhuxiaoActivity;

public class ResendEnableRunnable implements Runnable {
    public final QuxiaoZhuxiaoActivity activity;

    public ResendEnableRunnable(QuxiaoZhuxiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QuxiaoZhuxiaoActivity.getSendSmsButton(activity).setClickable(true);
        QuxiaoZhuxiaoActivity.getSendSmsButton(activity).setText(activity.getString(R.string.huoquyanzhengma));
    }
}
