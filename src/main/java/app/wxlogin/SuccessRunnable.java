/*
 * Runs on the login activity's handler with the raw response body that WxLoginCallback read. It
 * parses the body as JSON and, when rspCode is "0000", writes the user id, session id, profile and
 * membership values to PrefsStore and marks the WeChat login a success. Any other outcome,
 * including a body that is not JSON, only marks the login a failure. Both paths finish the
 * activity.
 */
package app.wxlogin;

import android.util.Log;

import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.wxapi.WXEntryActivity;

/**
 * Stores the WeChat login result and closes the login activity.
 */
public class SuccessRunnable implements Runnable {

    public final WxLoginCallback owner;
    public final String body;

    public SuccessRunnable(WxLoginCallback owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {
        // A parse failure leaves this null, which makes rspCode null and sends control to the
        // failure branch.
        JSONObject outerJSON = null;
        try {
            outerJSON = JSON.parseObject(body);
        } catch (RuntimeException e) {
            Log.w(WXEntryActivity.getTag(owner.activity), "onResponse body is not JSON");
        }
        String rspCode = outerJSON == null ? null : outerJSON.getString("rspCode");
        String rspInfo = outerJSON == null ? null : outerJSON.getString("rspInfo");
        // The body carries the session id, so only the code is logged
        Log.i(WXEntryActivity.getTag(owner.activity), "onResponse rsp " + rspCode);
        // Calling equals on the literal is null-safe, so a missing or unparsed code simply counts
        // as a failure.
        if ("0000".equals(rspCode)) {
            // The success branch requires both data and data.userInfo to be present objects.
            JSONObject data = outerJSON.getJSONObject("data");
            JSONObject userInfo = data.getJSONObject("userInfo");
            // getIntValue yields 0 when the key is absent, so a missing userId is stored as 0.
            int userId = data.getIntValue("userId");
            String sessionId = data.getString("sessionId");
            PrefsStore.setUserId(owner.activity.getApplicationContext(), userId);
            PrefsStore.setSessionId(owner.activity.getApplicationContext(), sessionId);
            PrefsStore.setUserLogintype(owner.activity.getApplicationContext(), "weixin");
            String nickname = userInfo.getString("nickname");
            String headimgurl = userInfo.getString("headimgurl");
            PrefsStore.setUserNickname(owner.activity.getApplicationContext(), nickname);
            PrefsStore.setHeadImgUrl(owner.activity.getApplicationContext(), headimgurl);
            PrefsStore.setHuiyuanShengxiao(owner.activity.getApplicationContext(), userInfo.getLongValue("huiyuanshengxiao"));
            PrefsStore.setHuiyuanYouxiaoqi(owner.activity.getApplicationContext(), userInfo.getIntValue("huiyuanyouxiaoqi"));
            // Only a frozen value of exactly 1 stores true; 0, 2 or a missing key all store false.
            PrefsStore.setUserFrozen(owner.activity.getApplicationContext(), (userInfo.getIntValue("frozen") == 1));
            PrefsStore.setUserType(owner.activity.getApplicationContext(), userInfo.getIntValue("status"));
            // The success flag is written after every other field, just before the activity
            // closes.
            PrefsStore.setWeixinLoginSuccess(owner.activity.getApplicationContext(), true);
            owner.activity.finish();
        } else {
            PrefsStore.setWeixinLoginSuccess(owner.activity.getApplicationContext(), false);
            owner.activity.finish();
        }
    }

}
