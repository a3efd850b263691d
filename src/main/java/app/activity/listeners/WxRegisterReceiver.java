/*
 * Broadcast receiver that registers WX_APP_ID with the API object from APPApplication.getWxApi
 * each time it receives a broadcast. It ignores the intent's action and extras.
 */
package app.activity.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nn17.fatemaster.base.APPApplication;

public class WxRegisterReceiver extends BroadcastReceiver {
    public final APPApplication application;

    public WxRegisterReceiver(APPApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        APPApplication.getWxApi(application).registerApp(APPApplication.WX_APP_ID);
    }
}
