/*
 * Runnable that ends a countdown. It makes the send-SMS button clickable again and restores its
 * label from R.string.huoquyanzhengma.
 */
package app.person;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.person.ZhuxiaoSecondActivity;

public class ResetCodeTask implements Runnable {
    public final ZhuxiaoSecondActivity activity;
    public ResetCodeTask(ZhuxiaoSecondActivity activity) { this.activity = activity; }
    @Override public void run() { ZhuxiaoSecondActivity.getSendSmsButton(activity).setClickable(true); ZhuxiaoSecondActivity.getSendSmsButton(activity).setText(activity.getString(R.string.huoquyanzhengma)); }
}
