/*
 * Shared base for the app's screens. sendRequest turns a request code into a POST through one
 * shared OkHttp client, and answers request 6 from the memory or file cache when it can. Session
 * and user type are read from PrefsStore on every call, never kept in fields. The many public name
 * and birth fields hold state that listener and fragment classes read through the static helpers
 * and getters at the end.
 */
package com.nn17.fatemaster.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.activity.cachesize.CacheManager;
import app.activity.cachesize.MemoryCache;
import app.activity.listeners.BackButtonClickListener;
import app.activity.listeners.BaseRequestFragment;
import app.activity.listeners.FailureRunnable;
import app.activity.listeners.FileCacheRunnable;
import app.activity.listeners.FlagClickListener;
import app.activity.listeners.LoginRedirectListener;
import app.activity.listeners.MemoryCacheRunnable;
import app.activity.listeners.ResponseCallback;
import app.api.ApiEndpoints;
import app.dialog.loading.LoadingDialog;
import app.util.PrefsStore;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 所有页面的基类：请求收发（内存/文件缓存、会话失效处理）、用户状态判断、常用界面方法。
 * initViews/initData/initListeners 由子类在 onCreate 中按需自行调用。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Content type of every request body.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    //所有请求共用一个客户端，超时与微信登录请求相同
    public static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
            .connectTimeout(8L, TimeUnit.SECONDS)
            .readTimeout(8L, TimeUnit.SECONDS)
            .build();

    /**
     * Cache hits and failures are posted here rather than called directly. They are handled on the
     * main thread after sendRequest returns, never inside it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Name of the concrete subclass, used as the log tag.
     */
    public String logTag = getClass().getSimpleName();

    public LoadingDialog loadingDialog;
    /**
     * Kept so that a second session-expired reply does not open a second dialog.
     */
    public AlertDialog sessionInvalidDialog;
    //登录限制对话框（去登录 / 关闭）
    public Dialog loginLimitDialog;
    //已从登录限制对话框去登录，回到页面时由子类判断
    public boolean isDestroyed;
    //请求因使用次数限制而推迟
    public boolean isLoading;

    //单选对话框中当前选中的序号
    public int selectedIndex;
    public TextView birthYearInput, birthMonthInput, solarYearInput, solarMonthInput;
    public TextView xingView, mingView, nameView, sexView, fortuneView;

    //起名/测名参数：xing, ming, shichen, dingwuxing1/2, dingbihua1/2, dingzi1/2, dingjingdian, dingqiwang, dingshili
    public String surname = "", givenName = "", fullName = "", birthShichen = "";
    public String dingwuxing1 = "", dingwuxing2 = "", dingbihua1 = "", dingbihua2 = "";
    public String dingzi1 = "", dingzi2 = "", dingjingdian = "", dingqiwang = "", dingshili = "";
    //nian, yue, ri, hour, fen, xingbie, fuxing, geshu
    public int birthYear, birthMonth, birthDay, selectedHour, birthMinute, sex, compoundSurname, charCount;
    /**
     * Not read by this class; getHour returns selectedHour instead.
     */
    public int birthHour;
    //同一组参数的另一套名字（换字、定示例、定字页面）
    public String xing = "", ming = "", shichen = "";
    /**
     * Separate from the birth fields above: getFuxing returns compoundSurname, not fuxing, and
     * buildBirthParams takes its hour and fuxing as arguments.
     */
    public int nian, yue, ri, hour, fen, fuxing, geshu;
    //测名页：名的第一/第二个字、农历时辰
    public String firstGivenChar = "", secondGivenChar = "", nongliShichen = "";

    public interface SelectionCallback {
        void onSelected(String item);
    }

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    //本地数据被清除后重新加载页面
    public void onPrefsCleared() {
        // Only rebuilds the views; initData and initListeners are not called again.
        initViews();
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Handles only the back arrow, so a subclass that overrides onClick must call super to
        // keep it working.
        if (v.getId() == R.id.backArrowView) {
            new BackButtonClickListener(this).onClick(v);
        }
    }

    // ---------------- 请求 ----------------

    public void sendEmptyRequest(int code) {
        // Sends an empty JSON object, the same body that sendRequest sends for null params.
        sendRequest(code, new JSONObject());
    }

    /**
     * 先查内存缓存、再查文件缓存（仅缓存的接口），都没有时 POST 到 ApiEndpoints.getUrl(code)。
     * 结果在主线程回到 onRequestResult / handleRequestError。
     */
    public void sendRequest(int code, JSONObject params) {
        String url = ApiEndpoints.getUrl(code);
        String json = params == null ? "{}" : params.toJSONString();
        // The callback is made first because the failure path and the cache lookups use it too.
        ResponseCallback callback = new ResponseCallback(this, code, url + json);
        // An unknown code gives an empty url. The error then goes through the callback like a
        // network failure instead of being thrown.
        if (TextUtils.isEmpty(url)) {
            mainHandler.post(new FailureRunnable(callback, new IOException("no url for request " + code)));
            return;
        }
        if (usesCache(this, code)) {
            String memoryData = MemoryCache.getInstance().get(callback.cacheKey);
            // A memory hit answers at once, without touching the file cache or the network.
            if (memoryData != null) {
                mainHandler.post(new MemoryCacheRunnable(this, code, memoryData));
                return;
            }
            String fileData = CacheManager.getInstance(this).get(callback.cacheKey);
            if (!TextUtils.isEmpty(fileData)) {
                // A file hit is copied into memory, so the next identical request stops at the
                // memory step.
                MemoryCache.getInstance().put(callback.cacheKey, fileData);
                mainHandler.post(new FileCacheRunnable(this, code, fileData));
                return;
            }
        }
        // Anything not answered above goes to the network; the call runs on OkHttp's threads and
        // the callback takes over from there.
        HTTP_CLIENT.newCall(newRequest(this, url, json)).enqueue(callback);
    }

    //POST 参数 JSON，带上已保存的会话
    public static Request newRequest(Context context, String url, String json) {
        // The saved session id goes in the authorization header of every request.
        return new Request.Builder()
                .url(url)
                .addHeader("authorization", PrefsStore.getSessionId(context))
                .post(RequestBody.create(JSON_TYPE, json))
                .build();
    }

    public void onRequestResult(int code, String body) {
        // Default for subclasses that do not handle a code; it only logs.
        Log.i(logTag, "onRequestResult unhandled " + code);
    }

    public void handleRequestError(int code, IOException e) {
        // Default error handling closes any loading dialog and shows the network-failure string.
        dismissLoadingDialog();
        showToast(getString(R.string.wangluoqingqiushibai));
    }

    //只有测名结果（请求 6）按 url+参数缓存
    public static boolean usesCache(BaseActivity activity, int code) {
        return code == ApiEndpoints.API_MINGZIFENXI;
    }

    public boolean hasCachedData(JSONObject params) {
        // The key must be built from the same params as the request, url first and then the JSON
        // text, or the lookup misses. Like sendRequest, it checks memory first and then the file
        // cache.
        String key = ApiEndpoints.getUrl(ApiEndpoints.API_MINGZIFENXI) + params.toJSONString();
        return MemoryCache.getInstance().get(key) != null
                || !TextUtils.isEmpty(CacheManager.getInstance(this).get(key));
    }

    //与测名请求（6）相同的参数，用于查缓存
    public JSONObject buildBirthParams(int hour, int fuxing) {
        // Only hour and fuxing come from the caller; the rest is read from the fields, so those
        // must be set first.
        return BaseRequestFragment.buildBaziParams(surname, givenName, sex, birthYear, birthMonth, birthDay, hour, birthMinute, fuxing);
    }

    // ---------------- 用户状态 ----------------

    public boolean isLoggedIn() {
        // Logged in means a non-empty saved session id; nothing is checked with the server.
        return !TextUtils.isEmpty(PrefsStore.getSessionId(this));
    }

    public boolean isTypeZero() {
        return PrefsStore.getUserType(this) == 0;
    }

    public boolean isTypeOne() {
        return PrefsStore.getUserType(this) == 1;
    }

    public boolean isTypeTwo() {
        return PrefsStore.getUserType(this) == 2;
    }

    public boolean isTypeThree() {
        return PrefsStore.getUserType(this) == 3;
    }

    public boolean isVip() {
        // E.g. a saved session with user type 3 is a VIP, but type 3 without a session is not.
        return isLoggedIn() && (isTypeTwo() || isTypeThree());
    }

    //本地收藏为 "名字|名字|" 形式
    public boolean isInSavedList(String name) {
        // split takes a regex, so the bar is escaped, and the trailing empty piece is dropped. An
        // empty list splits into one empty string, so an empty name then counts as saved.
        for (String saved : PrefsStore.getShoucang(this).split("\\|")) {
            if (saved.equals(name)) {
                return true;
            }
        }
        return false;
    }

    // ---------------- 界面 ----------------

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showNonCancelableLoading() {
        // Created once per activity and reused; the back key cannot dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
            loadingDialog.setCancelable(false);
        }
        // Skipped while it is already showing, or while the activity is finishing and can no
        // longer show a new window.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing when no dialog was made or it is hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //全面屏：高宽比不小于 18:9
    public boolean isTallScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so the comparison uses the physical screen size.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Cross-multiplied to stay in integers. For 1080x2160, 19440 >= 19440 gives true; for
        // 1080x1920, 17280 < 19440 gives false. A zero short side returns false.
        return shortSide > 0 && longSide * 9 >= shortSide * 18;
    }

    public void setTitleText(String title) {
        // The current layout must contain titleTextView.
        TextView titleView = findViewById(R.id.titleTextView);
        titleView.setText(title);
    }

    public void showBackArrow() {
        ImageView backArrow = findViewById(R.id.backArrowView);
        backArrow.setVisibility(View.VISIBLE);
        // Clicks come back to onClick, which handles the back arrow.
        backArrow.setOnClickListener(this);
    }

    public void showSessionInvalidDialog(String rspInfo) {
        // Only one dialog at a time: calls made while it shows are ignored, and the first message
        // stays.
        if (sessionInvalidDialog != null && sessionInvalidDialog.isShowing()) {
            return;
        }
        // The dialog is non-cancelable, so the user must pick a button. Cancel only closes it, and
        // the positive button goes through LoginRedirectListener.
        sessionInvalidDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.zhongyaotishi)
                .setMessage(rspInfo)
                .setCancelable(false)
                .setNegativeButton(R.string.quxiao, null)
                .setPositiveButton(R.string.qudenglu, new LoginRedirectListener(this))
                .create();
        sessionInvalidDialog.show();
    }

    /**
     * 提示登录的对话框：去登录（FlagClickListener）与关闭（closeListener）。
     */
    public void showLoginLimitDialog(String message, View.OnClickListener closeListener) {
        // Any earlier dialog is closed first, because the field is about to be replaced and that
        // dialog could no longer be dismissed.
        dismissConfirmDialog();
        loginLimitDialog = new Dialog(this, R.style.LoadingDialog);
        loginLimitDialog.setContentView(R.layout.common_login_limit_dialog);
        loginLimitDialog.setCancelable(false);
        ((TextView) loginLimitDialog.findViewById(R.id.tvLimitMessage)).setText(message);
        // The login button goes through FlagClickListener. The dialog is non-cancelable, so the
        // caller's close listener must dismiss it itself, e.g. by calling dismissConfirmDialog.
        loginLimitDialog.findViewById(R.id.btnLimitLogin).setOnClickListener(new FlagClickListener(this));
        loginLimitDialog.findViewById(R.id.btnLimitClose).setOnClickListener(closeListener);
        loginLimitDialog.show();
    }

    public void dismissConfirmDialog() {
        if (loginLimitDialog != null && loginLimitDialog.isShowing()) {
            loginLimitDialog.dismiss();
        }
    }

    // ---------------- 供监听器使用 ----------------

    public static String getLogTag(BaseActivity activity) {
        // Static accessors let listener classes reach this state through the activity.
        return activity.logTag;
    }

    public static int getSelectedIndex(BaseActivity activity) {
        return activity.selectedIndex;
    }

    public static void setSelectedIndex(BaseActivity activity, int index) {
        activity.selectedIndex = index;
    }

    /**
     * These getters return the descriptive fields, not the same-named ones. getNian gives
     * birthYear, not nian; getHour gives selectedHour, not birthHour or hour; getFuxing gives
     * compoundSurname, not fuxing.
     */
    public int getNian() {
        return birthYear;
    }

    public int getYue() {
        return birthMonth;
    }

    public int getRi() {
        return birthDay;
    }

    public int getHour() {
        return selectedHour;
    }

    public int getFen() {
        return birthMinute;
    }

    public int getXingbie() {
        return sex;
    }

    public int getFuxing() {
        return compoundSurname;
    }

    public String getDingwuxing1() {
        return dingwuxing1;
    }

    public String getDingwuxing2() {
        return dingwuxing2;
    }

    public String getDingbihua1() {
        return dingbihua1;
    }

    public String getDingbihua2() {
        return dingbihua2;
    }

    public String getDingzi1() {
        return dingzi1;
    }

    public String getDingzi2() {
        return dingzi2;
    }

    public String getDingjingdian() {
        return dingjingdian;
    }

    public String getDingqiwang() {
        return dingqiwang;
    }

    public String getDingshili() {
        return dingshili;
    }
}
