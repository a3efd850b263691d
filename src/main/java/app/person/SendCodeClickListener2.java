/*
 * Asks QuxiaoZhuxiaoActivity for a new SMS code through resendSmsCode. Taps made while
 * isCountingDown reports true return at once and send nothing.
 */
package app.person;

import android.view.View;

import com.nn17.fatemaster.m01_home.person.QuxiaoZhuxiaoActivity;

public class SendCodeClickListener2 implements View.OnClickListener {
    public final QuxiaoZhuxiaoActivity activity;

    public SendCodeClickListener2(QuxiaoZhuxiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (QuxiaoZhuxiaoActivity.isCountingDown(activity)) return;
        QuxiaoZhuxiaoActivity.resendSmsCode(activity);
    }
}
