package app.person;

import com.nn17.fatemaster.m01_home.person.ZhuxiaoSecondActivity;

public class StartCountdownTask implements Runnable {
    public final ZhuxiaoSecondActivity activity;
    public StartCountdownTask(ZhuxiaoSecondActivity activity) { this.activity = activity; }
    /**
     * Runs one countdown step by calling continueCountdown on the activity.
     */
    @Override public void run() { ZhuxiaoSecondActivity.continueCountdown(activity); }
}
