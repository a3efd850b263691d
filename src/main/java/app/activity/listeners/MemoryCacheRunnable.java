/*
 * Delivers a string already held in the memory cache to the activity's onRequestResult under the
 * given request code, so it takes the same path as a fresh network reply.
 */
package app.activity.listeners;

import android.util.Log;

import com.nn17.fatemaster.base.BaseActivity;

import java.net.SocketTimeoutException;

public class MemoryCacheRunnable implements Runnable {
    public final BaseActivity activity;
    public final int code;
    public final String data;

    public MemoryCacheRunnable(BaseActivity activity, int code, String data) {
        this.activity = activity;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            Log.i(activity.logTag, "\u8be5\u4efd\u6570\u636e\u4ece\u5185\u5b58\u7f13\u5b58\u4e2d\u8fd4\u56de");
            activity.onRequestResult(code, data);
        } catch (Exception e) {
            Log.i(activity.logTag, "onResponse Exception " + code + " " + e.toString());
            activity.handleRequestError(code, new SocketTimeoutException());
        }
    }
}
