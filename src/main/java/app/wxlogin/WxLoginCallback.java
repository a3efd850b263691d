package app.wxlogin;

import c.Y;
import c.k;
import c.l;

import com.nn17.fatemaster.wxapi.WXEntryActivity;

import java.io.IOException;

/**
 * Posts the result of the WeChat login request to the activity's handler.
 */
public class WxLoginCallback implements l {
    public final WXEntryActivity activity;

    public WxLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Both outcomes are handed to the activity's handler instead of being handled on the
     * callback's thread.
     */
    @Override
    public void a(k call, IOException e) {
        WXEntryActivity.getHandler(activity).post(
                new FailureRunnable(this, e)
        );
    }

    @Override
    public void a(k call, Y response) throws IOException {
        // The body is turned into a string before posting, so the runnable never touches the
        // response.
        final String body = response.v().B();
        WXEntryActivity.getHandler(activity).post(
                new SuccessRunnable(this, body)
        );
    }
}
