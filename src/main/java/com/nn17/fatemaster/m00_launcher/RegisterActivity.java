/*
 * Runs the sign-up screen (phone number, SMS code and password), with a 60-second resend countdown
 * on the SMS button. Sending a code posts the number under ApiEndpoints.API_REGISTER_SEND_SMS.
 * Only a "0000" reply starts the countdown, which repeats through handler.postDelayed and
 * RegisterTickTask until countdown drops below 1, when RegisterCodeResetTask runs. Registering
 * checks the agreement box, phone format, six-digit code and password rule in that order, then
 * posts request 1. On success the returned session and profile go into PrefsStore and jumpIntent
 * opens. jumpTo and a prefilled number arrive from LoginActivity extras, and the login, reset and
 * back paths forward jumpTo.
 */
package com.nn17.fatemaster.m00_launcher;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.util.PrefsStore;
import app.util.CommonUtils;
import app.common.base.launcher.RegisterCodeResetTask;
import app.common.base.launcher.RegisterTickTask;
import app.common.base.launcher.MobileTextWatcher;
import app.common.base.launcher.CredentialTextWatcher;
import app.common.base.launcher.SmsCodeTextWatcher;
import app.common.base.launcher.RegisterCountdownTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

import java.io.IOException;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity {
    public String jumpTo;// 转向目标
    public Intent jumpIntent;// 传递目的地跳转界面
    public EditText mobileEdit;// 输入号码
    public EditText passwordEdit;// 输入密码
    public EditText smsCodeEdit;// 输入验证码
    public Button registerButton;// 注册
    public Button sendSmsButton;// 发送短信
    public TextView loginText;// 立即登录
    public TextView resetText;// 忘记密码
    public String mobile;// 账号
    public String password;// 密码
    public String smsCode;// 验证码
    public CheckBox agreementCheck;// 同意协议
    public TextView agreementText;// 协议条款
    public ImageButton deleteAccountButton;// 清除账号
    public ImageButton deleteCodeButton;// 清除验证码
    public ImageButton deletePwdButton;// 清除密码
    public ImageButton viewPwdButton;// 查看密码
    public boolean passwordHidden = true;// 密码隐藏（默认隐藏）
    /**
     * True from a successful SMS send until the countdown ends; sendSmsCode returns early while it
     * is set, so repeated taps do not send again.
     */
    public boolean counting = false;// 倒计时开关
    /**
     * Seconds left. startCountDown resets it to 60 and countDown decrements it before each UI
     * refresh, so the first value shown is 59.
     */
    public int countdown = 60;// 倒计时时长（秒）
    /**
     * Created along with the activity on the main thread, so the delayed ticks posted to it run on
     * that thread's looper.
     */
    public Handler handler = new Handler();// 倒计时Handler

    /**
     * 执行倒计时动作
     */
    private void countDown() {
        // For example, starting from 60, the first call shows 59 and schedules a tick. The call
        // that reaches 0 is the 60th, about 59 seconds later. There counting clears, no further
        // tick is posted, and the reset task runs.
        countdown--;
        // runOnUiThread keeps the UI refresh on the main thread wherever the tick is delivered.
        runOnUiThread(new RegisterCountdownTask(this));// 倒计时刷新
        if (countdown < 1) {// 倒计时结束
            counting = false;
            runOnUiThread(new RegisterCodeResetTask(this));// 复原按钮
        } else {
            handler.postDelayed(new RegisterTickTask(this), 1000);// 延时
        }
    }

    /**
     * 验证填报内容
     */
    private void register() {
        // Checks run in a fixed order and stop at the first failure, each with its own toast. The
        // agreement box is checked before any field is read.
        if (!agreementCheck.isChecked()) {// 确认协议条款
            showToast(getString(R.string.unchecked_refund_agreement));
            return;
        }
        // The value is stored in a field because onRequestResult saves this number to PrefsStore on
        // success.
        mobile = mobileEdit.getText().toString();
        if (!CommonUtils.isPhoneNumber(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        password = passwordEdit.getText().toString();
        smsCode = smsCodeEdit.getText().toString();
        // The SMS code is validated before the password, so when both are wrong only the code
        // message appears.
        if (!CommonUtils.isSixDigits(smsCode)) {
            showToast("请输入6位短信验证码");
            return;
        }
        if (!CommonUtils.isValidPassword(password)) {
            showToast("密码长度为6-20位");
            return;
        }

        // The dialog stays until the id-1 branch of onRequestResult or handleRequestError
        // dismisses it.
        showNonCancelableLoading();
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("password", password);
        param.put("smsCode", smsCode);
        // The request id 1 must match "case 1" in onRequestResult and handleRequestError.
        sendRequest(1, param);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        if (counting) return;// 倒计时未结束
        mobile = mobileEdit.getText().toString();
        // Only the phone number is checked here; the code and password fields may still be empty
        // when a code is requested.
        if (!CommonUtils.isPhoneNumber(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        showNonCancelableLoading();
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        // The request id must match its case in the result handlers. The countdown starts only
        // after this request succeeds, not when it is sent.
        sendRequest(ApiEndpoints.API_REGISTER_SEND_SMS, param);// 触发短信服务
    }

    /**
     * 开始短信验证码倒计时
     */
    private void startCountDown() {
        counting = true;
        countdown = 60;
        // Both this and the counting flag block resending while the timer runs.
        sendSmsButton.setClickable(false);
        // Calling countDown directly makes the first decrement and display happen at once, not one
        // second later.
        countDown();
    }

    public static ImageButton getDeleteAccountButton(RegisterActivity activity) {
        return activity.deleteAccountButton;
    }

    public static ImageButton getDeletePwdButton(RegisterActivity activity) {
        return activity.deletePwdButton;
    }

    public static ImageButton getDeleteCodeButton(RegisterActivity activity) {
        return activity.deleteCodeButton;
    }

    /**
     * Static bridges for code outside this class that holds a RegisterActivity reference: one
     * reads the remaining seconds, and doCountDown runs the private countDown step that each
     * scheduled tick needs.
     */
    public static int getCountdown(RegisterActivity activity) {
        return activity.countdown;
    }

    public static Button getSendSmsButton(RegisterActivity activity) {
        return activity.sendSmsButton;
    }

    public static void doCountDown(RegisterActivity activity) {
        activity.countDown();
    }

    @Override
    public void initData() {
        setTitleText("注册");
        jumpTo = getIntent().getStringExtra(com.nn17.fatemaster.m00_launcher.LoginActivity.EXTRA_JUMP_TO);
        // Number prefilled by LoginActivity after a failed login; when it is null or empty, the
        // field is left as laid out.
        mobile = getIntent().getStringExtra(com.nn17.fatemaster.m00_launcher.LoginActivity.EXTRA_TEMP_MOBILE);
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
        }

        jumpIntent = new Intent();
        // Same fallback rule as the login screen: a jumpTo of at most one character opens
        // HomeActivity.
        if (jumpTo != null && jumpTo.length() > 1) {
            jumpIntent.setClassName(this, jumpTo);
        } else {
            jumpIntent.setClassName(this, HomeActivity.class.getName());
        }
    }

    @Override
    public void initListeners() {
        // All these clicks dispatch by view id in onClick below. The text watchers receive this
        // activity so they can reach its fields.
        registerButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        resetText.setOnClickListener(this);
        viewPwdButton.setOnClickListener(this);
        deleteAccountButton.setOnClickListener(this);
        deletePwdButton.setOnClickListener(this);
        deleteCodeButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        mobileEdit.addTextChangedListener(new MobileTextWatcher(this));
        passwordEdit.addTextChangedListener(new CredentialTextWatcher(this));
        smsCodeEdit.addTextChangedListener(new SmsCodeTextWatcher(this));
    }

    @Override
    public void initViews() {
        mobileEdit = (EditText) findViewById(R.id.edIdentify);
        passwordEdit = (EditText) findViewById(R.id.edCredential);
        smsCodeEdit = (EditText) findViewById(R.id.edSmsCode);
        deleteAccountButton = (ImageButton) findViewById(R.id.btnDeleteAccount);
        deletePwdButton = (ImageButton) findViewById(R.id.btnDeletePwd);
        deleteCodeButton = (ImageButton) findViewById(R.id.btnDeleteCode);
        viewPwdButton = (ImageButton) findViewById(R.id.btnView);
        registerButton = (Button) findViewById(R.id.btnRegister);
        sendSmsButton = (Button) findViewById(R.id.btnSendSms);
        loginText = (TextView) findViewById(R.id.tvLogin);
        resetText = (TextView) findViewById(R.id.tvReset);
        agreementCheck = (CheckBox) findViewById(R.id.cbCheckAgreement);
        agreementText = (TextView) findViewById(R.id.btnRegisterAgreement);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendSms: {// 发送短信验证码
                sendSmsCode();
            }
            break;
            case R.id.tvLogin:// 已有账号登录
            {
                // Returning to login forwards only jumpTo, then closes this screen.
                Intent loginIntent = new Intent(getActivity(), com.nn17.fatemaster.m00_launcher.LoginActivity.class);
                loginIntent.putExtra(com.nn17.fatemaster.m00_launcher.LoginActivity.EXTRA_JUMP_TO, jumpTo);
                startActivity(loginIntent);
                finish();
            }
            break;
            case R.id.tvReset:// 忘记密码
            {
                Intent resetPwdIntent = new Intent(getActivity(), ResetPwdActivity.class);
                resetPwdIntent.putExtra(com.nn17.fatemaster.m00_launcher.LoginActivity.EXTRA_JUMP_TO, jumpTo);
                startActivity(resetPwdIntent);
                finish();
            }
            break;
            case R.id.btnRegister:// 立即注册
            {
                register();
            }
            break;
            case R.id.btnRegisterAgreement: {// 注册服务条款
                // Opens the user agreement page in the in-app browser, started from the
                // application context.
                BrowserActivity.startBrowser(getApplicationContext(), "http://www.vendor.example:8080/static/user.html");
            }
            break;
            case R.id.btnView: {
                // Same toggle as the login screen: flip the flag, swap the transformation and
                // icon, and keep the cursor at the end when the text is non-empty.
                passwordHidden = !passwordHidden;
                String raw = passwordEdit.getText().toString();
                int len = 0;
                if (!TextUtils.isEmpty(raw)) {
                    len = raw.length();
                }
                if (passwordHidden) {
                    viewPwdButton.setImageResource(R.mipmap.view_off);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    viewPwdButton.setImageResource(R.mipmap.view);
                }
                if (len != 0) {
                    passwordEdit.setSelection(len);
                }
            }
            break;
            case R.id.btnDeleteAccount:// 清除账号
            {
                mobileEdit.setText("");
            }
            break;
            case R.id.btnDeletePwd:// 清除密码
            {
                passwordEdit.setText("");
            }
            break;
            case R.id.btnDeleteCode:// 清除验证码
            {
                smsCodeEdit.setText("");
            }
            break;
            case R.id.backArrowView: {// 后退
                // Back opens a new LoginActivity carrying jumpTo rather than only finishing.
                // Execution continues into the default branch, which does nothing.
                Intent loginIntent = new Intent(getActivity(), com.nn17.fatemaster.m00_launcher.LoginActivity.class);
                loginIntent.putExtra(com.nn17.fatemaster.m00_launcher.LoginActivity.EXTRA_JUMP_TO, jumpTo);
                startActivity(loginIntent);
                finish();
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initData runs after initViews because it may write the prefilled number into mobileEdit.
        initViews();
        initListeners();
        initData();
        showBackArrow();
    }

    @Override
    public void onRequestResult(int what, String result) {
        JSONObject jsObj = JSON.parseObject(result);
        final String rspCode = jsObj.getString("rspCode");
        final String rspInfo = jsObj.getString("rspInfo");
        switch (what) {
            case 1:// 注册（登录）
            {
                dismissLoadingDialog();
                // Only "0000" counts as success. This path stores the session the same way login
                // does.
                if ("0000".equals(rspCode)) {
                    // Stores the same PrefsStore fields as a login. Missing numeric keys become 0
                    // through getIntValue and getLongValue.
                    JSONObject dataJs = jsObj.getJSONObject("data");
                    String sessionId = dataJs.getString("sessionId");
                    int userId = dataJs.getIntValue("userId");
                    PrefsStore
                            .setSessionId(getApplicationContext(), sessionId);
                    PrefsStore.setUserLogintype(getApplicationContext(), "mobile");
                    PrefsStore.setUserId(getApplicationContext(), userId);
                    PrefsStore.setMobile(getApplicationContext(), mobile);

                    JSONObject userInfo = dataJs.getJSONObject("userInfo");
                    String headImgUrl = userInfo.getString("headimgurl");
                    int ceshi = userInfo.getIntValue("ceshi");
                    int tuijian = userInfo.getIntValue("tuijian");
                    int shoucang = userInfo.getIntValue("shoucang");
                    PrefsStore.setHeadImgUrl(getApplicationContext(), headImgUrl);
                    PrefsStore.setCeshiUseCount(getApplicationContext(), ceshi);
                    PrefsStore.setTuijianUseCount(getApplicationContext(), tuijian);
                    PrefsStore.setShoucangUseCount(getApplicationContext(), shoucang);
                    PrefsStore.setHuiyuanShengxiao(getApplicationContext(), userInfo.getLongValue("huiyuanshengxiao"));
                    PrefsStore.setHuiyuanYouxiaoqi(getApplicationContext(), userInfo.getIntValue("huiyuanyouxiaoqi"));
                    // Only the value 1 stores the account as frozen.
                    PrefsStore.setUserFrozen(getApplicationContext(), (userInfo.getIntValue("frozen") == 1));
                    PrefsStore.setUserType(getApplicationContext(), userInfo.getIntValue("status"));

                    // Success always opens jumpIntent; this screen has no just-finish branch.
                    startActivity(jumpIntent);
                    finish();
                } else {
                    showToast(rspInfo);
                }
            }
            break;
            case ApiEndpoints.API_REGISTER_SEND_SMS: {// 发送短信验证码
                dismissLoadingDialog();
                // A failure leaves the send button usable, so the user can try again at once.
                if ("0000".equals(rspCode)) {
                    startCountDown();
                } else {
                    showToast(rspInfo);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void handleRequestError(int what, IOException e) {
        switch (what) {
            // Both request ids this screen sends get the same handling: dismiss the loading dialog
            // and toast the exception text. Any other id goes to the base class.
            case 1: {
                dismissLoadingDialog();
                showToast(e.toString());
            }
            break;
            case ApiEndpoints.API_REGISTER_SEND_SMS: {
                dismissLoadingDialog();
                showToast(e.toString());
            }
            break;
            default:
                super.handleRequestError(what, e);
                break;
        }
    }
}
