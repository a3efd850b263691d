/*
 * Receives callbacks from the WeChat SDK and turns them into app actions. onCreate and onNewIntent
 * hand each incoming intent to the IWXAPI, which then calls onReq or onResp on this activity. A
 * response of type 5 shows a toast and closes the activity. Any other response with ERR_OK is read
 * as a SendAuth result, and its code is posted to the backend login service, with the reply
 * handled asynchronously by WxLoginCallback. Every other error code just closes the activity.
 */
package com.nn17.fatemaster.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.wxlogin.WxLoginCallback;
import app.config.AppConfig;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nn17.fatemaster.base.APPApplication;

import java.util.concurrent.TimeUnit;

public class WXEntryActivity extends  Activity  implements IWXAPIEventHandler {
    public String tag = WXEntryActivity.class.getSimpleName();

    public IWXAPI wxApi;

    /**
     * Created while the activity is constructed, so it is bound to that thread's Looper; work
     * posted through it from another thread runs there.
     */
    public Handler handler = new Handler();

    public OkHttpClient httpClient;

    /**
     * Static accessors that return a given activity's log tag and handler, for code outside the
     * class that holds a reference to it.
     */
    public static String getTag(WXEntryActivity activity) {
        return activity.tag;
    }

    public static Handler getHandler(WXEntryActivity activity) {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(tag, "WXEntryActivity onCreate");
        // The API object must exist before onNewIntent runs, since that method uses it without a
        // null check.
        wxApi = WXAPIFactory.createWXAPI(this, APPApplication.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest WeChat intent
        // rather than the one that first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests that start in WeChat are only logged; no reply is sent and the activity is not
     * finished.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(tag, "这是微信发送过来的请求 openId = " + baseReq.openId);
        Log.i(tag, "这是微信发送过来的请求 transaction = " + baseReq.transaction);
        Log.i(tag, "这是微信发送过来的请求 baseReq = " + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(tag, "这是主动发给微信的请求的响应结果--->>>onResp:");
        Log.i(tag, "baseresp.getType = " + resp.getType() + " " + resp.errStr);

        //类型 5：支付结果
        if (resp.getType() == 5) {
            // Only errCode 0 counts as success; any other value, including a cancel, shows the
            // failure toast.
            if (resp.errCode == 0) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
            }
            finish();
        } else {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.i(tag, "ERR_OK " + BaseResp.ErrCode.ERR_OK);
                    Log.i(tag, "baseresp.getType = " + resp.getType() + " " + resp.errStr + " " + resp.openId + " " + resp.transaction + " " + resp.toString());
                    //用户同意授权
                    String code = ((SendAuth.Resp)resp).code;
                    // Unlike every other branch, success does not call finish() here, so the
                    // activity stays open while the login request is in flight.
                    Log.i(tag, "code received");
                    sendLoginRequest(code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i(tag, "ERR_USER_CANCEL " + BaseResp.ErrCode.ERR_USER_CANCEL);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i(tag, "ERR_AUTH_DENIED " + BaseResp.ErrCode.ERR_AUTH_DENIED);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    Log.i(tag, "ERR_UNSUPPORT " + BaseResp.ErrCode.ERR_UNSUPPORT);
                    finish();
                    break;
                default:
                    Log.i(tag, "errcode_unknown ");
                    finish();
                    break;
            }
        }
    }


    /**
     * Posts the one-time authorization code and the app version name as a JSON body, e.g.
     * {"code":"…","versionName":"…"}. enqueue returns at once, and the response or failure is
     * delivered on an OkHttp background thread to a WxLoginCallback holding this activity.
     */
    private void sendLoginRequest(String code) {

        JSONObject requestData = new JSONObject();
        requestData.put("code", code);
        requestData.put("versionName",  AppConfig.VERSION_NAME);

        // A fresh client is built for each call, with 8-second connect and read timeouts; a slow
        // server ends the call through the callback's failure path instead of blocking.
        OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(8L, TimeUnit.SECONDS)
                        .readTimeout(8L, TimeUnit.SECONDS)
                        .build();

        RequestBody  requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData.toJSONString());
        Log.i(tag, "requestData " + requestBody.toString());
        Request request = new Request.Builder()
                .url("http://www.backend.example:8080/login_service/doWeixinLogin")
                        .addHeader("authorization", "")
                        .post(requestBody)
                        .build();

        client.newCall(request).enqueue(new WxLoginCallback(this));
    }
}
