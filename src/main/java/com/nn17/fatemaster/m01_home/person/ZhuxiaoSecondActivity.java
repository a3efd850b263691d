/*
 * Runs a screen that requests an SMS code for the stored mobile number on open, then submits the
 * number, the code and the password in a second request. A success reply stores true through
 * PrefsStore.setUserFrozen and closes the screen. Both requests are sent through the base class's
 * sendRequest and answered in onRequestResult or handleRequestError, told apart by the action
 * codes. A one-second countdown on a Handler blocks new code requests until it ends, and static
 * wrappers give outside code access to private steps and fields.
 */
package com.nn17.fatemaster.m01_home.person;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.person.CancelDialogListener;
import app.person.ConfirmDialogListener;
import app.person.CountdownTickTask;
import app.person.ResetCodeTask;
import app.person.SendCodeClickListener;
import app.person.StartCountdownTask;
import app.person.SubmitClickListener;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;

import java.io.IOException;

import androidx.annotation.Nullable;

public class ZhuxiaoSecondActivity extends BaseActivity {

    /**
     * These two codes tag the outgoing requests and must stay distinct so the callbacks can route
     * each reply.
     */
    private static final int REQUEST_ACTION_SMS_CODE_REQUEST_ZHUXIAO = 29;
    private static final int REQUEST_ACTION_DEACTIVATE_ZHUXIAO = 30;

    public TextView mobileText;
    public EditText passwordInput;
    public EditText smsCodeInput;
    public Button deactivateButton;
    public Button sendSmsButton;
    public String password;
    public String smsCode;
    public String mobile;

    /**
     * Set by a successful code reply and cleared when the count reaches 0; requestSmsCode returns
     * early while it is true.
     */
    public boolean countingDown = false;
    public int countdownSeconds = 60;
    /**
     * Bound to the looper of the thread that creates the activity, normally the main one, so
     * postDelayed steps run there.
     */
    public Handler handler = new Handler();

    @Override
    public void initViews() {
        // For example, 12345678901 is shown as 123****8901, keeping three leading and four
        // trailing characters.
        mobile= PrefsStore.getMobile(this.getApplicationContext());
        // show the number with its middle digits masked
        String mobile_ = mobile.substring(0,3)+"****"+mobile.substring(mobile.length()-4,mobile.length());
        mobileText.setText(mobile_);

        // Fires the first code request right away, after mobile has been read.
        requestSmsCode();
    }

    @Override
    public void initData() {
        // Needs initListeners to have bound both buttons, otherwise this throws on a null field.
        deactivateButton.setOnClickListener(new SubmitClickListener(this));

        sendSmsButton.setOnClickListener(new SendCodeClickListener(this));
    }

    @Override
    public void initListeners() {
        // Despite its name this only looks up views; onCreate runs it first so the later setup
        // steps find non-null fields.
        mobileText=(TextView) this.findViewById(R.id.tvmobile);
        passwordInput=(EditText)this.findViewById(R.id.edCredential);
        smsCodeInput=(EditText)this.findViewById(R.id.edSmsCode);
        deactivateButton=(Button)this.findViewById(R.id.btnzhuxiao);
        sendSmsButton=(Button)this.findViewById(R.id.btnSendSms);
    }


    private void requestSmsCode() {
        // A tap during the countdown does nothing: no request, no message.
        if ( countingDown == true ) {
            return;
        }

        // The loading dialog cannot be dismissed by the user and is closed by the callbacks for
        // this action code.
        showNonCancelableLoading();
        JSONObject ro = new JSONObject();
        ro.put("mobile", mobile);
        //网络请求
        sendRequest(REQUEST_ACTION_SMS_CODE_REQUEST_ZHUXIAO,ro);
    }




    private void showConfirmDialog() {
        // Non-cancelable, so only its negative or positive button closes it; the dialog is kept in
        // the public confirmDialog field.
        confirmDialog = new AlertDialog.Builder(this.getActivity()).
                setTitle(getString(R.string.zhongyaotishi)).
                setMessage(getString(R.string.shifouquedingzhuxiao))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.quxiao), new CancelDialogListener(this))
                .setPositiveButton(getString(R.string.queding), new ConfirmDialogListener(this)).create();
        confirmDialog.show();
    }

    public AlertDialog confirmDialog;

    /**
     * Always restarts from 60 and disables clicks on the send button; this class never re-enables
     * them itself.
     */
    private void startCountdown() {
        countingDown = true;
        countdownSeconds = 60;
        sendSmsButton.setClickable(false);
        advanceCountdown();
    }

    /**
     * Decrements first, then posts the UI update: from 60 the first tick shows 59, and when a tick
     * takes the count from 1 to 0 it clears countingDown and posts ResetCodeTask instead of
     * scheduling another step.
     */
    private void advanceCountdown() {
        countdownSeconds--;
        this.runOnUiThread(new CountdownTickTask(this));

        if ( countdownSeconds < 1 ) {
            countingDown = false;
            this.runOnUiThread(new ResetCodeTask(this));
        } else {
            // The next step is queued one second later only while at least 1 second remains.
            handler.postDelayed(new StartCountdownTask(this), 1000);
        }
    }

    /**
     * Uses the password and smsCode fields, which are set only through setPassword and setSmsCode,
     * so those calls must come first or the fields are still null.
     */
    private void submitDeactivate() {

        showNonCancelableLoading();

        JSONObject ro = new JSONObject();
        ro.put("mobile", mobile);
        ro.put("smsCode", smsCode);
        ro.put("password", password);
        //网络请求
        sendRequest(REQUEST_ACTION_DEACTIVATE_ZHUXIAO,ro);
    }

    // static accessors for the activity's state and actions
    public static String getPassword(ZhuxiaoSecondActivity activity) {
        return activity.password;
    }

    public static EditText getPasswordInput(ZhuxiaoSecondActivity activity) {
        return activity.passwordInput;
    }

    public static int getCountdownSeconds(ZhuxiaoSecondActivity activity) {
        return activity.countdownSeconds;
    }

    public static Button getSendSmsButton(ZhuxiaoSecondActivity activity) {
        return activity.sendSmsButton;
    }

    public static void continueCountdown(ZhuxiaoSecondActivity activity) {
        // Reaches the private countdown step from outside the class, one tick per call.
        activity.advanceCountdown();
    }

    public static String getSmsCode(ZhuxiaoSecondActivity activity) {
        return activity.smsCode;
    }

    public static EditText getSmsCodeInput(ZhuxiaoSecondActivity activity) {
        return activity.smsCodeInput;
    }

    public static void confirmDeactivate(ZhuxiaoSecondActivity activity) {
        activity.showConfirmDialog();
    }

    public static boolean isCountingDown(ZhuxiaoSecondActivity activity) {
        return activity.countingDown;
    }

    public static void resendSmsCode(ZhuxiaoSecondActivity activity) {
        activity.requestSmsCode();
    }

    public static void sendDeactivateRequest(ZhuxiaoSecondActivity activity) {
        activity.submitDeactivate();
    }

    public static String setPassword(ZhuxiaoSecondActivity activity, String value) {
        // Stores the value and returns it unchanged so it can be used inline.
        activity.password = value;
        return value;
    }

    public static String setSmsCode(ZhuxiaoSecondActivity activity, String value) {
        activity.smsCode = value;
        return value;
    }

    public static void displayWarning(ZhuxiaoSecondActivity activity, String message) {
        // Same as presentWarning: both only show a toast.
        activity.showToast(message);
    }

    public static void presentWarning(ZhuxiaoSecondActivity activity, String message) {
        activity.showToast(message);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m01_activity_zhuxiao2);

        // Binding views, attaching listeners, then filling views and sending the first request
        // must happen in this order because each step uses the fields set by the one before.
        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.zhuxiaozhanghao));
    }

    @Override
    public void onRequestResult(int actionCode, String responseData) {
        Log.i(this.logTag, "onDataReceived " + actionCode + " " + responseData);

        // Replies are read as JSON objects with rspCode and rspInfo; the rspInfo text is shown to
        // the user when the request fails.
        JSONObject jo = JSON.parseObject( responseData );
        String serverResponseCode = jo.getString("rspCode");
        String serverResponseMessage = jo.getString("rspInfo");

        if ( REQUEST_ACTION_SMS_CODE_REQUEST_ZHUXIAO == actionCode ) {
            dismissLoadingDialog();

            // Success is only the exact string "0000"; on any other code the countdown is not
            // started, so the user may request again.
            if ( "0000".equals(serverResponseCode ) ) {
                startCountdown();
            } else {
                showToast(serverResponseMessage);
            }
        } else if ( REQUEST_ACTION_DEACTIVATE_ZHUXIAO == actionCode ) {
            dismissLoadingDialog();

            if ( "0000".equals(serverResponseCode ) ) {
                // Stores true before finishing; UserActivity rereads PrefsStore.isUserFrozen in
                // onResume and switches its row label.
                PrefsStore.setUserFrozen(getApplicationContext(), true);

                this.finish();
            } else {
                showToast(serverResponseMessage);
            }
        }
    }

    @Override
    public void handleRequestError(int actionCode, IOException ee) {
        // For either of this screen's action codes, a network failure closes the loading dialog
        // and toasts the exception text; any other code is passed to the base class.
        if (REQUEST_ACTION_SMS_CODE_REQUEST_ZHUXIAO == actionCode ) {
            dismissLoadingDialog();
            showToast(ee.toString());
        } else if (REQUEST_ACTION_DEACTIVATE_ZHUXIAO == actionCode) {
            dismissLoadingDialog();
            showToast(ee.toString());
        } else {
            super.handleRequestError(actionCode, ee);
        }
    }


}
