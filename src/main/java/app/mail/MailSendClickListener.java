/*
 * Sends a new mail from the edit screen. It first copies the title and then the body from their
 * input fields into the activity, stopping at the first empty one. It then stamps the creation
 * time, shows a loading indicator, and passes a JSON payload to sendRequest under code 21.
 */
package app.mail;

import android.text.TextUtils;
import android.view.View;

import app.util.DateFormatter;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m22_mail.ZhanneixinEditActivity;

public class MailSendClickListener implements View.OnClickListener {

    public final ZhanneixinEditActivity activity;

    public MailSendClickListener(ZhanneixinEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title is stored before it is checked, so even a rejected empty title overwrites the
        // earlier stored value.
        ZhanneixinEditActivity.setTitle(activity, ZhanneixinEditActivity.getTitleEdit(activity).getText().toString());
        if (TextUtils.isEmpty(ZhanneixinEditActivity.getTitle(activity))) {
            // An empty title is reported with showFailure, but an empty body with showMessage;
            // both return before any loading or request.
            ZhanneixinEditActivity.showFailure(activity, activity.getString(R.string.qingshurubiaoti));
            return;
        }
        ZhanneixinEditActivity.setBody(activity, ZhanneixinEditActivity.getBodyEdit(activity).getText().toString());
        if (TextUtils.isEmpty(ZhanneixinEditActivity.getBody(activity))) {
            ZhanneixinEditActivity.showMessage(activity, activity.getString(R.string.qingshuruneirong));
            return;
        }

        // The same millisecond timestamp is stored and formatted, so createAt and fasongshijian in
        // the payload describe one instant.
        ZhanneixinEditActivity.setCreateAt(activity, System.currentTimeMillis());
        String sendTime = DateFormatter.formatDateTime(ZhanneixinEditActivity.getCreateAt(activity));

        // Shown only after both checks pass, so a validation failure never leaves a loading
        // indicator up.
        activity.showNonCancelableLoading();
        JSONObject json = new JSONObject();
        json.put("title", ZhanneixinEditActivity.getTitle(activity));
        json.put("body", ZhanneixinEditActivity.getBody(activity));
        json.put("dingdanhao", ZhanneixinEditActivity.getOrderNo(activity));
        // Marks the mail as sent by the user: mailfrom and mailto carry the localized wo and
        // xitong strings rather than ids.
        json.put("mailfromtype", 1);
        json.put("mailfrom", activity.getString(R.string.wo));
        json.put("mailto", activity.getString(R.string.xitong));
        json.put("createAt", ZhanneixinEditActivity.getCreateAt(activity));
        json.put("fasongshijian", sendTime);
        // Code 21 selects the request that sendRequest makes with this payload.
        ZhanneixinEditActivity.sendRequest(activity, 21, json);
    }
}
