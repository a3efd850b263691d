/*
 * Validates the cancel form before submitting it. It copies the password and SMS code inputs into
 * QuxiaoZhuxiaoActivity, checks both, and calls confirmCancel only when both checks pass.
 */
package app.person;

import android.view.View;

import app.util.CommonUtils;

import com.nn17.fatemaster.m01_home.person.QuxiaoZhuxiaoActivity;

public class SmsVerifyClickListener implements View.OnClickListener {
    public final QuxiaoZhuxiaoActivity activity;

    public SmsVerifyClickListener(QuxiaoZhuxiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QuxiaoZhuxiaoActivity.setPassword(activity, QuxiaoZhuxiaoActivity.getPasswordInput(activity).getText().toString());
        QuxiaoZhuxiaoActivity.setSmsCode(activity, QuxiaoZhuxiaoActivity.getSmsCodeInput(activity).getText().toString());
        // The code is checked before the password, so when both are wrong only the code warning
        // shows. Each failed check returns without submitting.
        if (!CommonUtils.isSixDigits(QuxiaoZhuxiaoActivity.getSmsCode(activity))) {
            QuxiaoZhuxiaoActivity.displayWarning(activity, "请输入6位短信验证码");
            return;
        }
        if (!CommonUtils.isValidPassword(QuxiaoZhuxiaoActivity.getPassword(activity))) {
            QuxiaoZhuxiaoActivity.presentWarning(activity, "密码长度为6-20位");
            return;
        }
        QuxiaoZhuxiaoActivity.confirmCancel(activity);
    }
}
