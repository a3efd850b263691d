/*
 * Lets the user write a mail for one order number, which MailSendClickListener on the send button
 * sends. The title, body and creation time returned to the caller are read from fields that the
 * static setters fill, not from the text boxes directly. On a "0000" reply for API_SEND_MAIL the
 * screen returns RESULT_OK with those values and closes. Any other reply or a network error leaves
 * it open with a toast.
 */
package com.nn17.fatemaster.m22_mail;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import app.api.ApiEndpoints;
import app.mail.MailSendClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;

import java.io.IOException;

/**
 * 写站内信界面
 */
public class ZhanneixinEditActivity extends BaseActivity {

    public ImageButton sendButton;
    public EditText titleEdit;
    public EditText bodyEdit;
    public String title;
    public String body;
    /**
     * Overwritten in initViews by the intent extra, which is null when the caller didn't supply
     * one.
     */
    public String orderNo = "";
    /**
     * Stays 0 until setCreateAt is called, and is put into the result as it stands.
     */
    public long createAt;

    @Override
    public void initViews() {

        orderNo = getIntent().getStringExtra("intent_key_dingdanhao");

    }

    @Override
    public void initData() {

        sendButton.setOnClickListener(new MailSendClickListener(this));

    }

    @Override
    public void initListeners() {

        // Views are found here so that initData can attach the send listener; onCreate runs this
        // first.
        sendButton = (ImageButton)findViewById(R.id.btnsend);
        titleEdit = (EditText)findViewById(R.id.edtitle);
        bodyEdit = (EditText)findViewById(R.id.edbody);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m22_zhanneixin_edit_activity);

        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.zhanneixin));
    }

    /**
     * Static accessors and setters let outside code read the edit boxes and stored values and
     * store the title, body and creation time; each setter returns the value it stored.
     */
    public static String getTitle(ZhanneixinEditActivity activity) {
        return activity.title;
    }

    public static EditText getTitleEdit(ZhanneixinEditActivity activity) {
        return activity.titleEdit;
    }

    public static String getBody(ZhanneixinEditActivity activity) {
        return activity.body;
    }

    public static EditText getBodyEdit(ZhanneixinEditActivity activity) {
        return activity.bodyEdit;
    }

    public static long getCreateAt(ZhanneixinEditActivity zhanneixinEditActivity) {
        return zhanneixinEditActivity.createAt;
    }

    public static String getOrderNo(ZhanneixinEditActivity activity) {
        return activity.orderNo;
    }

    public static String setTitle(ZhanneixinEditActivity zhanneixinEditActivity, String title) {
        zhanneixinEditActivity.title = title;
        return title;
    }

    public static String setBody(ZhanneixinEditActivity zhanneixinEditActivity, String body) {
        zhanneixinEditActivity.body = body;
        return body;
    }

    public static long setCreateAt(ZhanneixinEditActivity zhanneixinEditActivity, long createAt) {
        zhanneixinEditActivity.createAt = createAt;
        return createAt;
    }

    /**
     *
     * 吐司信息
     */
    public static void showMessage(ZhanneixinEditActivity dailiaoEditActivity, String showMsg) {
        dailiaoEditActivity.showToast(showMsg);
    }
    /**
     *
     * 吐司信息
     */
    public static void showFailure(ZhanneixinEditActivity dailiaoEditActivity, String showMsg) {
        dailiaoEditActivity.showToast(showMsg);
    }

    /**
     *
     * 发送请求
     */
    public static void sendRequest(ZhanneixinEditActivity dailiaoEditActivity, int serviceId,
                            JSONObject params) {
        // Delegates to the inherited instance sendRequest with the same service id and parameters.
        dailiaoEditActivity.sendRequest(serviceId, params);
    }

    @Override
    public void onRequestResult(int serviceId, String logText) {

        switch (serviceId) {
            case ApiEndpoints.API_SEND_MAIL: {
                dismissLoadingDialog();

                JSONObject jsonObject = JSON.parseObject(logText);
                String rspCode = jsonObject.getString("rspCode");
                String rspInfo = jsonObject.getString("rspInfo");
                // Only "0000" counts as sent; any other code shows rspInfo and keeps the text for
                // another try.
                if ("0000".equals(rspCode)) {
                    showToast(getString(R.string.fasongchenggong));
                    // These extras use the keys that ZhanneixinActivity.onActivityResult reads for
                    // request 999; the order number is included too, though that screen uses its
                    // own orderNo.
                    Intent data = new Intent();
                    data.putExtra("intent_key_title", title);
                    data.putExtra("intent_key_body", body);
                    data.putExtra("intent_key_dingdanhao", orderNo);
                    data.putExtra("intent_key_createat", createAt);
                    setResult(RESULT_OK, data);
                    // Finishing right after setResult hands the result to the caller.
                    finish();
                } else {
                    showToast(rspInfo);
                }
                break;
            }

        }
        // The base class sees every reply after this handling, even after finish was called.
        super.onRequestResult(serviceId, logText);
    }

    @Override
    public void handleRequestError(int serviceId, IOException e) {
        switch (serviceId) {
            case ApiEndpoints.API_SEND_MAIL: {
                dismissLoadingDialog();
                // Shows the exception text and closes the dialog; the screen stays open so the
                // user can send again.
                showToast(e.toString());
                break;
            }
            default: {
                super.handleRequestError(serviceId, e);
            }
        }
    }
}
