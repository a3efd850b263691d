/*
 * Hosts a WebView page opened through the static start methods, which pack the URL, title,
 * wenzhang flags, id and tag into Intent extras that initViews reads back. When the screen is
 * opened with isFromZixun, a header text view shows and toggles the collected state. That state is
 * kept on the server and also in a '|'-separated id list in PrefsStore. Listeners in app.h5.click
 * reach the private methods through the static accessors: parseName splits a name text, then
 * checkLoginAndJump either opens the date-time picker or calls jumpToCeshi, which may show a
 * use-limit dialog before starting MingziCeshiActivity with the birth fields.
 */
package com.nn17.fatemaster.m20_h5;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.h5.click.BirthInfoConfirmClickListener;
import app.h5.click.BrowserBackClickListener;
import app.h5.click.BrowserChromeClient;
import app.h5.click.BrowserViewClient;
import app.h5.click.DialogDismissClickListener;
import app.h5.click.NameTestJumpClickListener;
import app.dialog.picker.DateTimePickerDialog;
import app.util.CommonUtils;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

import java.io.IOException;

public class BrowserActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the start methods and initViews; a key that is not put comes
     * back as null, false or 0.
     */
    public static final String EXTRA_URL = "extra.url";
    public static final String EXTRA_TITLE = "extra.title";
    public static final String EXTRA_IS_WENZHANG = "extra.isWenzhang";
    public static final String EXTRA_WENZHANG_ID = "extra.wenzhangid";
    public static final String EXTRA_IS_FROM_ZIXUN = "extra.isfromzixun";
    public static final String EXTRA_TAG = "extra.tag";
    public static final String EXTRA_TAG_TYPE = "extra.tag.type";

    public WebView webView;
    public TextView noDataView;
    public TextView collectTextView;
    public DateTimePickerDialog ceshiDialog;

    public String url = "";
    public String pageTitle = "";
    /**
     * 0 means no id was passed (only startWenzhangBrowser passes one), and then reportView and
     * isCollectedLocally do nothing.
     */
    public int wenzhangId = 0;
    public boolean isWenzhang = false;
    public boolean isFromZixun = false;
    /**
     * Changes only after the server confirms a toggle, so between the request and its result it
     * still holds the old state.
     */
    public boolean isCollected = false;

    public int tagType = 0;
    public String tag = "";

    public String ming = "";
    /**
     * Replaced by the stored PrefsStore value in initViews before any dialog or jump reads it.
     */
    public int hour = 24;
    public int minute = 0;
    public String selectedShichen;
    /**
     * 1 when parseName took a two-character surname, 0 otherwise; passed on as "key_fuxing".
     */
    public int fuxing = 0;

    public AlertDialog alertDialog;

    private void checkLoginAndJump() {
        // Jumps straight on only when a surname is known and PrefsStore reports the default bazi
        // as set; either gap opens the picker, which is told whether the bazi part is already set.
        boolean isSetShuzi = PrefsStore.isHasSetDefaultBazi(this.getActivity());
        if (!TextUtils.isEmpty(surname) && isSetShuzi) {
            jumpToCeshi();
        } else {
            showCeshiDialog(isSetShuzi);
        }
    }

    /**
     * 对文章设置已读，只能由未读变成已读，不能由已读变成未读
     */
    private void reportView() {
        if (wenzhangId == 0)
            return;
        // Marked locally before sending, so each id is reported at most once per install; the
        // request outcome is ignored, so a failed request is not retried.
        boolean isRead = PrefsStore.isWenzhangRead(this.getActivity(), wenzhangId);
        if (isRead)
            return;
        PrefsStore.markWenzhangRead(this.getActivity(), wenzhangId);

        JSONObject jo = new JSONObject();
        jo.put("wenzhangId", wenzhangId);
        sendRequest(ApiEndpoints.API_INCREASE_READ_COUNT, jo);
    }

    /**
     * 收藏文章，或取消收藏文章。
     */
    private void toggleCollect() {
        // The loading dialog cannot be cancelled by the user; onRequestResult or
        // handleRequestError dismisses it. The request asks for the opposite of the current state.
        this.showNonCancelableLoading();
        JSONObject jo = new JSONObject();
        jo.put("wenzhangId", wenzhangId);
        jo.put("isShoucang", !isCollected);
        sendRequest(ApiEndpoints.API_SHOUCANG_WENZHANG, jo);
    }

    private boolean isCollectedLocally() {
        if (wenzhangId == 0)
            return false;
        String localText = PrefsStore.getWenzhangShoucangIds(getApplicationContext());
        // Stored text looks like "12|34|"; split drops the trailing empty piece, giving
        // ["12","34"], so id 34 matches and id 3 does not. An empty store gives [""], which
        // matches nothing.
        String[] idArray = localText.split("\\|");
        for (String s : idArray) {
            if (s.equals("" + wenzhangId)) {
                return true;
            }
        }
        return false;
    }

    private void jumpToCeshi() {
        Intent cIntent = new Intent(this.getActivity(), MingziCeshiActivity.class);
        // buildBirthParams reads the shared fields; this screen keeps the given name and minute in its own.
        givenName = ming;
        birthMinute = minute;
        JSONObject paramsJson = buildBirthParams(hour, fuxing);
        // The limit applies to users who are not logged in, or for whom isTypeZero holds, and only
        // when no cached result exists for these params.
        if ((!isLoggedIn() || isTypeZero()) && !hasCachedData(paramsJson)) {
            // Worked example: with a stored count of 3 this is 7, so the dialog shows and nothing
            // starts; at 10 or more it is 0 or negative, so the activity starts with the limit
            // flag set.
            int surplusCishu = 10 - PrefsStore.getCeshiUseCount(getActivity());
            if (surplusCishu > 0) {
                // 下一次，也有机会可以提交的。
                showLimitDialog(surplusCishu);
                return;
            } else {
                cIntent.putExtra("intent_key_ceshi_limit", true);
            }
        }

        Log.i(logTag, "jumpToCeshi xing = " + surname);
        // Empty values are not saved, so an earlier stored surname or given name is kept.
        if (!TextUtils.isEmpty(surname))
            PrefsStore.setXing(this.getActivity(), surname);
        if (!TextUtils.isEmpty(ming))
            PrefsStore.setMing(this.getActivity(), ming);

        cIntent.putExtra("key_xing", surname);
        cIntent.putExtra("key_ming", ming);
        cIntent.putExtra("key_nian", birthYear);
        cIntent.putExtra("key_yue", birthMonth);
        cIntent.putExtra("key_ri", birthDay);
        cIntent.putExtra("key_hour", hour);
        cIntent.putExtra("key_fen", minute);
        cIntent.putExtra("key_xingbie", sex);
        cIntent.putExtra("key_fuxing", fuxing);
        startActivity(cIntent);
    }

    @Override
    public void initViews() {
        // A missing title or tag extra leaves these fields null, which replaces their "" defaults.
        url = getIntent().getStringExtra(EXTRA_URL);
        pageTitle = getIntent().getStringExtra(EXTRA_TITLE);
        isWenzhang = getIntent().getBooleanExtra(EXTRA_IS_WENZHANG, false);
        isFromZixun = getIntent().getBooleanExtra(EXTRA_IS_FROM_ZIXUN, false);
        wenzhangId = getIntent().getIntExtra(EXTRA_WENZHANG_ID, 0);
        tagType = getIntent().getIntExtra(EXTRA_TAG_TYPE, 0);
        tag = getIntent().getStringExtra(EXTRA_TAG);

        // The birth date and time start from PrefsStore, so the picker and jumpToCeshi use stored
        // values until a listener sets new ones.
        birthYear = PrefsStore.getNian(this.getActivity());
        birthMonth = PrefsStore.getYue(this.getActivity());
        birthDay = PrefsStore.getRi(this.getActivity());
        hour = PrefsStore.getHour(this.getActivity());
        minute = PrefsStore.getFen(this.getActivity());


        // The client is set before loadUrl so that it sees this first load.
        webView.setWebViewClient(new BrowserViewClient(this));
        webView.loadUrl(url);

        if (!TextUtils.isEmpty(pageTitle)) {
            setTitleText(pageTitle);
        } else {
            setTitleText(this.getString(R.string.jiazaizhong));
        }

        // The collect view is shown only here; its label follows the locally stored id list, not a
        // server check.
        if (isFromZixun) {
            collectTextView.setVisibility(View.VISIBLE);
            isCollected = isCollectedLocally();
            if (isCollected) {
                collectTextView.setText(this.getString(R.string.quxiaoshoucang));
            } else {
                collectTextView.setText(this.getString(R.string.shoucangciwen));
            }
        }
    }

    @Override
    public void initData() {
        // Uses collectTextView, so initListeners must already have looked it up.
        collectTextView.setOnClickListener(new BrowserBackClickListener(this));
    }

    @Override
    public void initListeners() {
        // Finds every view the other init methods use, which is why onCreate calls this first.
        webView = (WebView) findViewById(R.id.webview);
        noDataView = (TextView) findViewById(R.id.tvnodata);
        collectTextView = (TextView) findViewById(R.id.tvshoucangciwen);
        webView.setWebChromeClient(new BrowserChromeClient(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m20_browser_activity);

        // Order matters: initData and initViews would dereference null views if they ran before
        // initListeners.
        initListeners();
        initData();
        initViews();

        showBackArrow();
    }

    private void showLimitDialog(int surplusCishu) {
        // The negative button has no listener and only closes the dialog; the other two buttons
        // pass this activity to listeners in app.h5.click.
        alertDialog = new AlertDialog.Builder(this.getActivity())
                .setTitle(this.getString(R.string.shiyongcishuxianzhi_title))
                .setMessage(this.getString(R.string.shiyongcishuxianzhi_message, "" + surplusCishu))
                .setCancelable(false)
                .setNegativeButton(this.getString(R.string.quxiao), null)
                .setNeutralButton(this.getString(R.string.qudenglu), new DialogDismissClickListener(this))
                .setPositiveButton(this.getString(R.string.quedingchakan), new NameTestJumpClickListener(this))
                .create();
        alertDialog.show();
    }

    private void showCeshiDialog(boolean isSetShuzi) {
        // Built once and reused; later calls only refresh its values, and a dialog that is already
        // showing is left alone.
        if (ceshiDialog == null) {
            ceshiDialog = new DateTimePickerDialog(this.getActivity(), surname, isSetShuzi);
            ceshiDialog.setCancelable(false);
            ceshiDialog.setCanceledOnTouchOutside(false);
            ceshiDialog.setOnConfirmListener(new BirthInfoConfirmClickListener(this));
        }
        if (ceshiDialog.isShowing()) {
            return;
        }
        // Pushes the current fields in each time, so the picker opens on the latest values set by
        // listeners or prefs.
        ceshiDialog.setDateTime(birthYear, birthMonth, birthDay, hour, minute, sex);
        ceshiDialog.show();
    }

    private void parseName(String text, String flag) {
        // 如果是复姓，用 flag = 1，传递过来。
        if ("1".equals(flag)) {
            fuxing = 1;
            surname = text.substring(0, 2);
            ming = text.substring(2);
        } else {
            fuxing = 0;
            // For tagType 3 the tag acts as the surname. "ABC" with tag "A" gives "A" and "BC";
            // "XY" with tag "A" gives surname "A" and ming "XY". Only one leading character is
            // cut, whatever the tag length.
            if (tagType == 3 && text.startsWith(tag)) {
                surname = text.substring(0, 1);
                ming = text.substring(1);
            } else if (tagType == 3 && !text.startsWith(tag)) {
                surname = tag;
                ming = text;
            } else if (text.length() == 3) {
                surname = text.substring(0, 1);
                ming = text.substring(1);
            } else {
                ming = text;
            }
        }
        checkLoginAndJump();
    }

    @Override
    public void onRequestResult(int reqCode, String resultText) {
        if (reqCode == ApiEndpoints.API_SHOUCANG_WENZHANG) {
            this.dismissLoadingDialog();
            JSONObject jo = JSON.parseObject(resultText);
            String rspCode = jo.getString("rspCode");
            String rspInfo = jo.getString("rspInfo");
            // "0000" is taken as success. Only then do the flag, label and stored id list change;
            // on any other code the server's message is shown as a toast and the state stays as it
            // was.
            if ("0000".equals(rspCode)) {
                isCollected = !isCollected;
                String ids = PrefsStore.getWenzhangShoucangIds(getApplicationContext());
                if (isCollected) {
                    collectTextView.setText(this.getString(R.string.quxiaoshoucang));
                    // Appends "id|", matching the format isCollectedLocally splits on.
                    ids = ids + wenzhangId + "|";
                } else {
                    collectTextView.setText(this.getString(R.string.shoucangciwen));
                    ids = CommonUtils.removeEntry(ids, String.valueOf(wenzhangId));
                }
                PrefsStore.setWenzhangShoucangIds(getApplicationContext(), ids);
            } else {
                showToast(rspInfo);
            }
        } else if (reqCode == ApiEndpoints.API_INCREASE_READ_COUNT) {
            // 忽略服务器返回的结果。可以不进行回调处理。
            return;
        }
        // Reached by the collect result as well as by other codes; only the read-count result
        // skips the base handling.
        super.onRequestResult(reqCode, resultText);
    }

    @Override
    public void handleRequestError(int reqCode, IOException e) {
        if (reqCode == ApiEndpoints.API_SHOUCANG_WENZHANG) {
            // Dismisses the loading shown by toggleCollect; isCollected stays unchanged, so the
            // label still matches the last confirmed state.
            this.dismissLoadingDialog();
            showToast(e.toString());
            return;
        } else if (reqCode == ApiEndpoints.API_INCREASE_READ_COUNT) {
            // 忽略服务器返回的错误。可以不进行回调处理。
            return;
        }
        super.handleRequestError(reqCode, e);
    }

    // 供 app.h5.click 中的监听器访问的静态方法
    public static DateTimePickerDialog getCeshiDialog(BrowserActivity activity) { return activity.ceshiDialog; }
    public static void setYear(BrowserActivity activity, Integer year) { activity.birthYear = year; }
    public static int getYear(BrowserActivity activity) { return activity.birthYear; }
    public static int getYearAlt(BrowserActivity activity) { return activity.birthYear; }
    public static void setMonth(BrowserActivity activity, Integer month) { activity.birthMonth = month; }
    public static int getMonth(BrowserActivity activity) { return activity.birthMonth; }
    public static int getMonthAlt(BrowserActivity activity) { return activity.birthMonth; }
    public static void setDay(BrowserActivity activity, Integer day) { activity.birthDay = day; }
    public static int getDay(BrowserActivity activity) { return activity.birthDay; }
    public static int getDayAlt(BrowserActivity activity) { return activity.birthDay; }
    public static void setHour(BrowserActivity activity, Integer hour) { activity.hour = hour; }
    public static int getHour(BrowserActivity activity) { return activity.hour; }
    public static void setMinute(BrowserActivity activity, Integer minute) { activity.minute = minute; }
    public static int getMinute(BrowserActivity activity) { return activity.minute; }
    public static void setSelectedShichen(BrowserActivity activity, String shichen) { activity.selectedShichen = shichen; }
    public static String getSelectedShichen(BrowserActivity activity) { return activity.selectedShichen; }
    public static void setSurname(BrowserActivity activity, String surname) { activity.surname = surname; }
    public static String getSurname(BrowserActivity activity) { return activity.surname; }
    public static String getSurnameAlt(BrowserActivity activity) { return activity.surname; }
    public static String getSurnameSecond(BrowserActivity activity) { return activity.surname; }
    public static String getSurnameThird(BrowserActivity activity) { return activity.surname; }
    public static String getMing(BrowserActivity activity) { return activity.ming; }
    public static void setGender(BrowserActivity activity, int sex) { activity.sex = sex; }
    public static void setGenderAlt(BrowserActivity activity, int sex) { activity.sex = sex; }
    public static int getGender(BrowserActivity activity) { return activity.sex; }
    public static int getGenderAlt(BrowserActivity activity) { return activity.sex; }
    public static int getFuxing(BrowserActivity activity) { return activity.fuxing; }
    public static String getPageTitle(BrowserActivity activity) { return activity.pageTitle; }
    public static void invokeSetPageTitle(BrowserActivity activity, String title) { activity.setTitleText(title); }
    public static void invokeSetPageTitleAlt(BrowserActivity activity, String title) { activity.setTitleText(title); }
    public static void invokeParseResult(BrowserActivity activity, String text, String flag) { activity.parseName(text, flag); }
    public static void invokeReportView(BrowserActivity activity) { activity.reportView(); }
    public static void invokeToggleCollect(BrowserActivity activity) { activity.toggleCollect(); }
    public static void invokeJumpToCeshi(BrowserActivity activity) { activity.jumpToCeshi(); }

    // ----------------------------------------------------------------------------------------
    // 启动浏览器的入口。
    // ----------------------------------------------------------------------------------------

    /**
     * 启动浏览器，使用网址的标题。
     */
    public static void startBrowser(Context context, String url) {
        // Passing "" leaves the title extra unset, so initViews shows the loading text until the
        // page sets a title.
        startBrowserWithTitle(context, url, "");
    }

    /**
     * 启动浏览器，并显示标题。
     */
    public static void startBrowserWithTitle(Context context, String url, String title) {
        startBrowserWithWenzhang(context, url, title, false);
    }

    /**
     * 启动浏览器，并显示标题。并告知是否为文章类型。
     */
    public static void startBrowserWithWenzhang(Context context, String url, String title, boolean isWenzhang) {
        // No wenzhang id is passed here, so read reporting and the local collected check are
        // skipped.
        startBrowserFull(context, url, title, isWenzhang, false);
    }

    /**
     * 启动浏览器，并显示标题。并告知是否为文章类型。
     */
    public static void startBrowserFull(Context context, String url, String title, boolean isWenzhang, boolean isFromZixun) {
        Intent bIntent = new Intent(context, BrowserActivity.class);
        if (url.startsWith("file://")) {
            // file:// 开头的网址改用 goFile:// 打开
            url = url.replaceFirst("file://", "goFile://");
        }
        bIntent.putExtra(EXTRA_URL, url);
        bIntent.putExtra(EXTRA_IS_WENZHANG, isWenzhang);
        bIntent.putExtra(EXTRA_IS_FROM_ZIXUN, isFromZixun);
        if (!TextUtils.isEmpty(title)) {
            bIntent.putExtra(EXTRA_TITLE, title);
        }
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the call is retried with that flag; setFlags replaces any flags already on the
        // intent.
        try {
            context.startActivity(bIntent);
        } catch (Throwable e) {
            try {
                bIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(bIntent);
            } catch (Throwable e2) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动浏览器，并显示标题。并告知是否为文章类型。
     */
    public static void startWenzhangBrowser(Context context, String url, String title, boolean isWenzhang, boolean isFromZixun, int wenzhangId, String tag, int tagType) {
        Intent bIntent = new Intent(context, BrowserActivity.class);
        bIntent.putExtra(EXTRA_URL, url);
        bIntent.putExtra(EXTRA_IS_WENZHANG, isWenzhang);
        bIntent.putExtra(EXTRA_IS_FROM_ZIXUN, isFromZixun);
        bIntent.putExtra(EXTRA_WENZHANG_ID, wenzhangId);
        bIntent.putExtra(EXTRA_TAG, tag);
        bIntent.putExtra(EXTRA_TAG_TYPE, tagType);
        if (!TextUtils.isEmpty(title)) {
            bIntent.putExtra(EXTRA_TITLE, title);
        }
        try {
            context.startActivity(bIntent);
        } catch (Throwable e) {
            // Same retry as startBrowserFull: a second try with FLAG_ACTIVITY_NEW_TASK, and a
            // stack trace is printed if that also fails.
            try {
                bIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(bIntent);
            } catch (Throwable e2) {
                e.printStackTrace();
            }
        }
    }
}
