package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

import java.io.IOException;

public class ResponseCallback implements c.l {
    public final BaseActivity activity;
    public final int requestCode;
    public final String url;

    public ResponseCallback(BaseActivity activity, int requestCode, String url) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.url = url;
    }

    //请求失败
    @Override
    public void a(c.k call, IOException e) {
        activity.mainHandler.post(new FailureRunnable(this, e));
    }

    //请求成功，读取响应体
    @Override
    public void a(c.k call, c.Y response) throws IOException {
        String body = response.v().B();
        activity.mainHandler.post(new ResponseParseRunnable(this, body));
    }
}
