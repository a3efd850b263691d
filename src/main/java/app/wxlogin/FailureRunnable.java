/*
 * Runs on the WeChat login activity's handler after WxLoginCallback reports a network failure. It
 * only logs the exception, so no preference is written and the activity stays open.
 */
package app.wxlogin;

import android.util.Log;

import com.nn17.fatemaster.wxapi.WXEntryActivity;

import java.io.IOException;

public class FailureRunnable implements Runnable {

    public final WxLoginCallback owner;
    public final IOException exception;

    public FailureRunnable(WxLoginCallback owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        Log.i(WXEntryActivity.getTag(owner.activity), "onFailure " + exception.toString());
    }

}
