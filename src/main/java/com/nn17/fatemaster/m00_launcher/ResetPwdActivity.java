/*
 * Lets a user reset the password by phone number. One button asks for an SMS code and starts a
 * 60-step countdown that blocks further sends. The other button checks the phone, the code and the
 * password, then submits them. Both requests go through the inherited sendRequest, and the results
 * come back by request code to onRequestResult or handleRequestError. A successful reset stores
 * the returned session and user fields in PrefsStore and opens the destination chosen in
 * initViews; the countdown is driven by tickCountdown together with helper tasks that are given
 * this activity.
 */
package com.nn17.fatemaster.m00_launcher;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.api.ApiEndpoints;
import app.common.base.launcher.ResetPwdCodeResetTask;
import app.common.base.launcher.ResetPwdCountdownTask;
import app.common.base.launcher.ResetPwdTickTask;
import app.util.CommonUtils;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;

import java.io.IOException;

public class ResetPwdActivity extends BaseActivity {

    public EditText identifyEdit, credentialEdit, smsCodeEdit;
    /**
     * True from a successful SMS send until the countdown reaches zero; while it is true, taps on
     * the send button are ignored, so a second code cannot be requested.
     */
    public boolean counting = false;
    public Button resetButton, sendSmsButton;
    public String mobile, password, smsCode, jumpTarget;
    /**
     * Destination after a successful reset; built once in initViews and used only when the reset
     * response reports success.
     */
    public Intent jumpIntent;
    /**
     * Remaining countdown steps; set back to 60 on each successful send and lowered by one on each
     * tick.
     */
    public int countdown = 60;
    /**
     * Created along with the activity on the main thread, so delayed ticks posted to it run on the
     * UI thread.
     */
    public Handler handler = new Handler();

    @Override
    public void initViews() {
        setTitleText("重置密码");
        // An empty or one-character extra counts as missing and sends the user to HomeActivity;
        // any longer value is used as a class name within this app's package.
        jumpTarget = getIntent().getStringExtra("extra_jump_to");
        jumpIntent = new Intent();
        if (jumpTarget == null || jumpTarget.length() <= 1) {
            jumpIntent.setClassName(this, HomeActivity.class.getName());
        } else {
            jumpIntent.setClassName(this, jumpTarget);
        }
    }

    @Override
    public void initData() {
        // Relies on initListeners having already looked up the buttons; onCreate calls it first,
        // and reversing that order would leave these fields null.
        resetButton.setOnClickListener(this);
        sendSmsButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        identifyEdit = (EditText) findViewById(R.id.edIdentify);
        credentialEdit = (EditText) findViewById(R.id.edCredential);
        smsCodeEdit = (EditText) findViewById(R.id.edSmsCode);
        resetButton = (Button) findViewById(R.id.btnReset);
        sendSmsButton = (Button) findViewById(R.id.btnSendSms);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Returns to LoginActivity and passes the same destination extra along, so the chosen
            // target survives the round trip.
            case R.id.backArrowView:
                Intent toLogin = new Intent(getActivity(), LoginActivity.class);
                toLogin.putExtra("extra_jump_to", jumpTarget);
                startActivity(toLogin);
                finish();
                break;

            case R.id.btnReset:
                // Checks run in the order phone, SMS code, password; the first failure shows a
                // toast, and the break skips the request.
                mobile = identifyEdit.getText().toString();
                if (!CommonUtils.isPhoneNumber(mobile)) {
                    showToast("请输入正确的手机号");
                    break;
                }
                password = credentialEdit.getText().toString();
                smsCode = smsCodeEdit.getText().toString();
                if (!CommonUtils.isSixDigits(smsCode)) {
                    showToast("请输入6位短信验证码");
                    break;
                }
                if (CommonUtils.isValidPassword(password)) {
                    // The blocking loading dialog stays up until onRequestResult or
                    // handleRequestError dismisses it for code 3.
                    showNonCancelableLoading();
                    JSONObject data = new JSONObject();
                    data.put("mobile", mobile);
                    data.put("password", password);
                    data.put("smsCode", smsCode);
                    // request 3: reset password
                    sendRequest(3, data);
                } else {
                    showToast("密码长度为6-20位");
                }
                break;

            case R.id.btnSendSms:
                // Taps are ignored while a countdown runs, on top of the button being made
                // unclickable.
                if (counting) {
                    break;
                }
                mobile = identifyEdit.getText().toString();
                if (CommonUtils.isPhoneNumber(mobile)) {
                    showNonCancelableLoading();
                    JSONObject data = new JSONObject();
                    data.put("mobile", mobile);
                    // request 4: send sms code
                    sendRequest(ApiEndpoints.API_RESET_PWD_SEND_SMS, data);
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initListeners();
        initData();
        initViews();
        showBackArrow();
    }

    @Override
    public void onRequestResult(int requestCode, String result) {
        Log.i(logTag, "onDataReceived " + requestCode);
        // Both responses share the rspCode/rspInfo envelope; only "0000" counts as success, and
        // any other code shows rspInfo as a toast.
        JSONObject root = JSON.parseObject(result);
        String rspCode = root.getString("rspCode");
        String rspInfo = root.getString("rspInfo");
        switch (requestCode) {

            case 3:
                dismissLoadingDialog();
                if ("0000".equals(rspCode)) {
                    // A successful reset also signs the user in: the session, the user id, the
                    // mobile read at submit time and the login type "mobile" are saved before
                    // leaving.
                    JSONObject rspData = root.getJSONObject("data");
                    String sessionId = rspData.getString("sessionId");
                    int userId = rspData.getIntValue("userId");

                    PrefsStore.setSessionId(getApplicationContext(), sessionId);
                    PrefsStore.setUserId(getApplicationContext(), userId);
                    PrefsStore.setMobile(getApplicationContext(), mobile);
                    PrefsStore.setUserLogintype(getApplicationContext(), "mobile");
                    JSONObject userInfo = rspData.getJSONObject("userInfo");
                    PrefsStore.setHuiyuanShengxiao(getApplicationContext(), userInfo.getLongValue("huiyuanshengxiao"));
                    PrefsStore.setHuiyuanYouxiaoqi(getApplicationContext(), userInfo.getIntValue("huiyuanyouxiaoqi"));
                    // Stored as frozen only when the value is exactly 1; any other number,
                    // including a missing field read as 0, means not frozen.
                    PrefsStore.setUserFrozen(getApplicationContext(), (userInfo.getIntValue("frozen") == 1));
                    PrefsStore.setUserType(getApplicationContext(), userInfo.getIntValue("status"));

                    // Finishing keeps this screen off the back stack, so pressing Back in the
                    // destination does not return here.
                    startActivity(jumpIntent);
                    finish();
                } else {
                    showToast(rspInfo);
                }
                break;

            case ApiEndpoints.API_RESET_PWD_SEND_SMS:
                dismissLoadingDialog();
                if ("0000".equals(rspCode)) {
                    // Starts the countdown at once: the first tick runs now and drops the value to
                    // 59, and the button stays unclickable until the last tick.
                    countdown = 60;
                    counting = true;
                    sendSmsButton.setClickable(false);
                    tickCountdown();
                } else {
                    showToast(rspInfo);
                }
                break;
        }
    }

    @Override
    public void handleRequestError(int requestCode, IOException e) {

        switch (requestCode) {

            case 3:
                dismissLoadingDialog();
                // Both requests treat a network failure the same way, closing the blocking dialog
                // and showing the exception text; any other code goes to the base class.
                showToast(e.toString());
                break;

            case ApiEndpoints.API_RESET_PWD_SEND_SMS:
                dismissLoadingDialog();
                showToast(e.toString());
                break;

            default:
                super.handleRequestError(requestCode, e);
        }
    }

    /**
     * One countdown step: lower the value, run ResetPwdCountdownTask on the UI thread, then either
     * stop or schedule ResetPwdTickTask one second later. Starting from 60, the call from
     * onRequestResult leaves 59, and 59 delayed calls follow. The last of them reaches 0, clears
     * counting and runs ResetPwdCodeResetTask, about 59 seconds after the successful send.
     */
    private void tickCountdown() {
        countdown--;
        runOnUiThread(new ResetPwdCountdownTask(this));
        if (countdown < 1) {
            counting = false;

            runOnUiThread(new ResetPwdCodeResetTask(this));
        } else {
            handler.postDelayed(new ResetPwdTickTask(this), 1000);
        }
    }

    /**
     * Static accessors expose the SMS button, the countdown value and a single countdown step to
     * code outside the class.
     */
    public static Button getSendSmsButton(ResetPwdActivity activity) {
        return activity.sendSmsButton;
    }

    public static int getCountdown(ResetPwdActivity activity) {
        return activity.countdown;
    }

    public static void runCountdownTick(ResetPwdActivity activity) {
        activity.tickCountdown();
    }
}
