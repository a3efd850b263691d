/*
 * At process start, creates the WeChat API object, registers the app id with it, and registers a
 * receiver for WeChat's refresh broadcast so the registration can be renewed. Other code reaches
 * the API through getWxApi.
 */
package com.nn17.fatemaster.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.activity.listeners.WxRegisterReceiver;

/**
 * 应用入口：创建并注册微信 API，微信重新启动时（ACTION_REFRESH_WXAPP）由 WxRegisterReceiver 再次注册。
 */
public class APPApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        IntentFilter filter = new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP);
        // From API 33 a runtime receiver takes an export flag. It is exported because the
        // broadcast comes from another app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new WxRegisterReceiver(this), filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(new WxRegisterReceiver(this), filter);
        }
    }

    public static IWXAPI getWxApi(APPApplication application) {
        return application.wxApi;
    }
}
