/*
 * Writes the current countdown value onto the send-SMS button, so 42 becomes "42秒". It changes a
 * view, so it has to run on the main thread.
 */
package app.person;

import com.nn17.fatemaster.m01_home.person.QuxiaoZhuxiaoActivity;

public class CountdownRunnable implements Runnable {
    public final QuxiaoZhuxiaoActivity activity;

    public CountdownRunnable(QuxiaoZhuxiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QuxiaoZhuxiaoActivity.getSendSmsButton(activity).setText(QuxiaoZhuxiaoActivity.getCountdownSeconds(activity) + "秒");
    }
}
