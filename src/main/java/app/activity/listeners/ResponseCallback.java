/*
 * OkHttp callback that moves every outcome onto the main thread through mainHandler. Failures go
 * to FailureRunnable and bodies go to ResponseParseRunnable, both keeping the request code and
 * URL.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    public final BaseActivity activity;
    public final int requestCode;
    public final String cacheKey;

    public ResponseCallback(BaseActivity activity, int requestCode, String url) {
        this.activity = activity;
        this.requestCode = requestCode;
        // The request URL serves as the key under which successful bodies are cached.
        this.cacheKey = url;
    }

    //请求失败
    @Override
    public void onFailure(Call call, IOException e) {
        activity.mainHandler.post(new FailureRunnable(this, e));
    }

    //请求成功，读取响应体
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read on OkHttp's worker thread, because string() blocks and can be consumed
        // only once. Only the resulting string is posted.
        String body = response.body().string();
        activity.mainHandler.post(new ResponseParseRunnable(this, body));
    }
}
