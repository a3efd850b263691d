/*
 * Parses a response body on the main thread and routes it by its rspCode field. The session codes
 * 9999 and 9998 show the session-invalid dialog. Every other code goes to onRequestResult, and a
 * cache-using request with code 0000 is first stored in both the memory and file caches. A parse
 * failure or a handler exception becomes an IOException passed to handleRequestError.
 */
package app.activity.listeners;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.BaseActivity;

import java.io.IOException;

public class ResponseParseRunnable implements Runnable {
    public final ResponseCallback owner;
    public final String body;

    public ResponseParseRunnable(ResponseCallback owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            JSONObject rspInfo = JSON.parseObject(body);
            String rspCode = rspInfo.getString("rspCode");
            String msg = rspInfo.getString("rspInfo");
            Log.i(owner.activity.logTag, "onResponse rsp " + owner.requestCode + " " + body);
            // Codes 9999 and 9998 take the same path: the loading dialog closes and the rspInfo
            // text is shown, and onRequestResult is not called.
            if ("9999".equals(rspCode)) {
                owner.activity.dismissLoadingDialog();
                owner.activity.showSessionInvalidDialog(msg);
            } else if ("9998".equals(rspCode)) {
                owner.activity.dismissLoadingDialog();
                owner.activity.showSessionInvalidDialog(msg);
            } else {
                // A body is cached under the URL only when usesCache is true and rspCode is 0000.
                // Other codes still reach onRequestResult without being stored.
                if (BaseActivity.usesCache(owner.activity, owner.requestCode)) {
                    if ("0000".equals(rspCode)) {
                        app.activity.cachesize.MemoryCache.getInstance().put(owner.cacheKey, body);
                        app.activity.cachesize.CacheManager.getInstance(owner.activity.getActivity()).put(owner.cacheKey, body);
                    }
                }
                Log.i(owner.activity.logTag, "\u8be5\u4efd\u6570\u636e\u4ece\u670d\u52a1\u5668\u8fd4\u56de");
                owner.activity.onRequestResult(owner.requestCode, body);
            }
        } catch (Exception e) {
            // Only the log keeps the original exception. handleRequestError gets a new, empty
            // IOException.
            Log.i(owner.activity.logTag, "onResponse Exception " + owner.requestCode + " " + e.toString());
            owner.activity.handleRequestError(owner.requestCode, new IOException());
        }
    }
}
