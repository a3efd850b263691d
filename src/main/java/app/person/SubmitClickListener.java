/*
 * Reads the password and SMS-code fields into the activity's state, then checks them. The code
 * must pass CommonUtils.isSixDigits and the password must pass CommonUtils.isValidPassword. The
 * first check that fails shows its warning and stops. Only when both pass is confirmDeactivate
 * called.
 */
package app.person;

import android.view.View;

import com.nn17.fatemaster.m01_home.person.ZhuxiaoSecondActivity;

import app.util.CommonUtils;

public class SubmitClickListener implements View.OnClickListener {
    public final ZhuxiaoSecondActivity activity;
    public SubmitClickListener(ZhuxiaoSecondActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        ZhuxiaoSecondActivity.setPassword(activity, ZhuxiaoSecondActivity.getPasswordInput(activity).getText().toString());
        ZhuxiaoSecondActivity.setSmsCode(activity, ZhuxiaoSecondActivity.getSmsCodeInput(activity).getText().toString());
        // The code is checked before the password, so when both are invalid only the code warning
        // appears. The password warning shows on a later submit once the code passes.
        if (!CommonUtils.isSixDigits(ZhuxiaoSecondActivity.getSmsCode(activity))) { ZhuxiaoSecondActivity.displayWarning(activity, "请输入6位短信验证码"); return; }
        if (!CommonUtils.isValidPassword(ZhuxiaoSecondActivity.getPassword(activity))) { ZhuxiaoSecondActivity.presentWarning(activity, "密码长度为6-20位"); return; }
        ZhuxiaoSecondActivity.confirmDeactivate(activity);
    }
}
