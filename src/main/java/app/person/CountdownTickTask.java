/*
 * Runnable that sets the send-SMS button label to the activity's current countdown seconds plus a
 * suffix. The value is read when run() executes, not when the task is created.
 */
package app.person;

import com.nn17.fatemaster.m01_home.person.ZhuxiaoSecondActivity;

public class CountdownTickTask implements Runnable {
    public final ZhuxiaoSecondActivity activity;
    public CountdownTickTask(ZhuxiaoSecondActivity activity) { this.activity = activity; }
    @Override public void run() { ZhuxiaoSecondActivity.getSendSmsButton(activity).setText(ZhuxiaoSecondActivity.getCountdownSeconds(activity) + "秒"); }
}
