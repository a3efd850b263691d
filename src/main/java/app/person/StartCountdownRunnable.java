/*
 * A Runnable that calls QuxiaoZhuxiaoActivity.continueCountdown each time it runs. The countdown
 * state itself lives in the activity.
 */
package app.person;

import com.nn17.fatemaster.m01_home.person.QuxiaoZhuxiaoActivity;

public class StartCountdownRunnable implements Runnable {
    public final QuxiaoZhuxiaoActivity activity;

    public StartCountdownRunnable(QuxiaoZhuxiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QuxiaoZhuxiaoActivity.continueCountdown(activity);
    }
}
