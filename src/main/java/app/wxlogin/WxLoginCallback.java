/*
 * Receives the OkHttp result of the WeChat login request on OkHttp's thread and hands it to the
 * activity's handler. A failure posts FailureRunnable and any response posts SuccessRunnable with
 * its body, so all handling runs on the handler's thread.
 */
package app.wxlogin;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.nn17.fatemaster.wxapi.WXEntryActivity;

import java.io.IOException;

/**
 * Posts the result of the WeChat login request to the activity's handler.
 */
public class WxLoginCallback implements Callback {
    public final WXEntryActivity activity;

    public WxLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Posting moves the logging off the network thread, matching the success path.
        WXEntryActivity.getHandler(activity).post(
                new FailureRunnable(this, e)
        );
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here, on the callback thread, because string() does I/O and can only
        // consume the body once; non-2xx responses also arrive here and are judged by rspCode
        // later.
        final String body = response.body().string();
        WXEntryActivity.getHandler(activity).post(
                new SuccessRunnable(this, body)
        );
    }
}
