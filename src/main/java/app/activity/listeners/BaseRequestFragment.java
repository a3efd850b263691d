/*
 * Gives tab fragments one request path. requestApi looks up a URL by request code and sends params
 * as JSON through BaseActivity's shared OkHttp client. A RequestCallback tagged with that code
 * turns every outcome into a ResultRunnable posted to the main looper. There the body reaches
 * onResponseReceived, or the failure reaches onRequestFailure, unless the reply signals an invalid
 * session. The public form fields hold name and birth data that the page and its text watchers
 * share.
 */
package app.activity.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;

import java.io.IOException;

import app.api.ApiEndpoints;
import app.util.PrefsStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 各页签 Fragment 的基类：请求收发（结果回到主线程的 onResponseReceived / onRequestFailure）、用户状态判断。
 */
public class BaseRequestFragment extends Fragment {

    /**
     * OkHttp calls back on its own threads; posting to this handler moves every result onto the UI
     * thread before any subclass code runs.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public View rootView;
    public String tag = getClass().getSimpleName();

    //表单：xing, ming, shichen, nian, yue, ri, hour, fen, xingbie, fuxing
    public String surname = "", givenName = "", birthShichen = "";
    public int birthYear, birthMonth, birthDay, birthHour, birthMinute, sex, compoundSurname;
    //geshu, 单/双名(nameType)
    public int charCount, nameType;
    //起名条件
    public String dingwuxing1, dingwuxing2, dingbihua1, dingbihua2, dingzi1, dingzi2, dingjingdian, dingshili, dingqiwang;
    public String fullName, infoText, noticeMessage, promptText, resultText, tipText, statusText, detailText, remarkText, extraText;

    public void requestApiNoParams(int code) {
        requestApi(code, new JSONObject());
    }

    public void requestApi(int code, JSONObject params) {
        String url = ApiEndpoints.getUrl(code);
        RequestCallback callback = new RequestCallback(this, code);
        if (TextUtils.isEmpty(url)) {
            // A missing URL goes through the same posted path as a network failure, so
            // onRequestFailure runs later on the main thread and never inside requestApi.
            mainHandler.post(new ResultRunnable(callback, null, new IOException("no url for request " + code)));
            return;
        }
        // The call is asynchronous, and the callback carries the code so replies to requests sent
        // in parallel stay apart.
        BaseActivity.HTTP_CLIENT.newCall(BaseActivity.newRequest(getActivity(), url, params.toJSONString())).enqueue(callback);
    }

    public void onResponseReceived(int code, String body) {
        Log.i(tag, "onResponseReceived " + code);
    }

    public void onRequestFailure(int code, IOException e) {
        // Default handling is one toast; the code and the exception are not used here.
        showToast(getString(R.string.wangluoqingqiushibai));
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(PrefsStore.getSessionId(getActivity()));
    }

    public boolean isUserTypeTwo() {
        return PrefsStore.getUserType(getActivity()) == 2;
    }

    //还有免费测名次数（共 10 次）
    public boolean isFreeTrialAvailable() {
        // Stored counts 0 to 9 give true; once the count reaches 10 this is false.
        return PrefsStore.getCeshiUseCount(getActivity()) < 10;
    }

    //测名结果（请求 6）是否已缓存，键与 BaseActivity.sendRequest 相同
    public boolean hasCachedData(JSONObject params) {
        // Casts the host, so the fragment must be attached to a BaseActivity; a null host or any
        // other host throws.
        return ((BaseActivity) getActivity()).hasCachedData(params);
    }

    //与测名请求（6）相同的参数
    public static JSONObject buildBaziParams(String xing, String ming, int sex, int nian, int yue, int ri, int hour, int fen, int fuxing) {
        JSONObject params = new JSONObject();
        params.put("xing", xing);
        params.put("ming", ming);
        // name joins the two parts with nothing between them: xing 张 and ming 三 give 张三.
        params.put("name", xing + ming);
        params.put("sex", sex);
        params.put("nian", nian);
        params.put("yue", yue);
        params.put("ri", ri);
        params.put("hour", hour);
        params.put("fen", fen);
        params.put("fuxing", fuxing);
        return params;
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public Activity getHostContext() {
        return getActivity();
    }

    public void startPage(Intent intent) {
        startActivity(intent);
    }

    public static class RequestCallback implements Callback {
        public final BaseRequestFragment fragment;
        public final int code;

        public RequestCallback(BaseRequestFragment fragment, int code) {
            this.fragment = fragment;
            this.code = code;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            fragment.mainHandler.post(new ResultRunnable(this, null, e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here on the OkHttp thread, so the main thread never waits on the
            // network.
            String body = response.body().string();
            fragment.mainHandler.post(new ResultRunnable(this, body, null));
        }
    }

    //主线程：会话失效弹框，其余交给 onResponseReceived / onRequestFailure
    public static class ResultRunnable implements Runnable {
        public final RequestCallback owner;
        public final String body;
        public final IOException error;

        public ResultRunnable(RequestCallback owner, String body, IOException error) {
            this.owner = owner;
            this.body = body;
            this.error = error;
        }

        @Override
        public void run() {
            BaseRequestFragment fragment = owner.fragment;
            // A fragment that was detached while the request ran has no activity, and its result
            // is dropped silently.
            if (fragment.getActivity() == null) {
                return;
            }
            if (error != null) {
                Log.i(fragment.tag, "onFailure " + owner.code + " " + error);
                fragment.onRequestFailure(owner.code, error);
                return;
            }
            // onResponseReceived runs inside this try, so an exception from a subclass handler
            // ends as onRequestFailure with a blank IOException, just as a parse error does.
            try {
                JSONObject rsp = JSON.parseObject(body);
                String rspCode = rsp.getString("rspCode");
                Log.i(fragment.tag, "onResponse rsp " + owner.code + " " + body);
                // Codes 9999 and 9998 open the session dialog only when the host is a
                // BaseActivity; with any other host they fall through to onResponseReceived.
                if (("9999".equals(rspCode) || "9998".equals(rspCode)) && fragment.getActivity() instanceof BaseActivity) {
                    BaseActivity host = (BaseActivity) fragment.getActivity();
                    host.dismissLoadingDialog();
                    host.showSessionInvalidDialog(rsp.getString("rspInfo"));
                } else {
                    fragment.onResponseReceived(owner.code, body);
                }
            } catch (Exception e) {
                Log.i(fragment.tag, "onResponse Exception " + owner.code + " " + e);
                fragment.onRequestFailure(owner.code, new IOException());
            }
        }
    }
}
