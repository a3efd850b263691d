/*
 * Shows the result of testing one name from the naming guide across five pager tabs, and lets the
 * user favourite or unfavourite that name. initListeners finds the views and fills the adapter
 * with the five fragments. initData then attaches the listener classes. initViews uses the
 * fragments and views that initListeners creates, so it must run after it; it reads the name and
 * birth data from the intent and either sends request 6 or shows the limit dialog. onRequestResult
 * handles both replies: a test reply fills the score fields and the fragments through parseResult,
 * and a favourite reply stores the new list and flips isFavorite.
 */
package com.nn17.fatemaster.m02_name;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiEndpoints;
import app.fortune.naming.TabPagerAdapter;
import app.util.PrefsStore;
import app.listener.MingziCeshiFromTuijianLayoutListener;
import app.listener.MingziCeshiFromTuijianPageChangeListener;
import app.listener.TuijianDismissFinishClickListener;
import app.listener.TuijianFavoriteClickListener;
import app.listener.TuijianHideBannerClickListener;
import app.listener.TuijianRefreshClickListener;
import app.listener.TuijianTabCheckedListener;
import app.fortune.wuxingbazi.CultureFragment;
import app.fortune.wuxingbazi.MingrenFragment;
import app.fortune.wuxingbazi.WugeFragment;
import app.fortune.wuxingbazi.WuxingBaziFragment;
import app.fortune.wuxingbazi.ZongpingFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;

import java.io.IOException;
import java.util.Calendar;

/**
 * 取名向导中的“名字测试”界面
 */

public class MingziCeshiFromTuijianActivity extends BaseActivity {
    /**
     * Holds the five fragment pages, in the order they are added in initListeners.
     */
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public TextView favoriteButton;
    public RadioGroup tabGroup;
    public LinearLayout tabLayout, favoriteLayout, favoriteTipLayout;
    public RelativeLayout tipsLayout;
    public TextView tabTipsText, tabKnowText, favoriteKnowText;

    public ZongpingFragment overviewFragment;
    public CultureFragment cultureFragment;
    public MingrenFragment famousFragment;
    public WuxingBaziFragment wuxingFragment;
    public WugeFragment strokeFragment;

    public boolean isFavorite = false; // 是否已收藏
    public boolean isCached; // 测名结果已有缓存，不计次数
    /**
     * Favourites list loaded from PrefsStore in initViews. It is only tested with contains, and a
     * successful favourite reply replaces it with the server's value.
     */
    public String favoriteList;

    /**
     * The five scores stay 0 until parseResult reads a "defen" object. submitFavorite sends
     * whatever values they hold at that moment.
     */
    public int cultureScore;
    public int wuxingScore;
    public int famousScore;
    public int strokeScore;
    public int totalScore;

    // 供监听类访问本界面成员的静态方法
    public static TextView accessFavoriteButton(MingziCeshiFromTuijianActivity activity) {
        return activity.favoriteButton;
    }

    public static String accessLogTag(MingziCeshiFromTuijianActivity activity) {
        return activity.logTag;
    }

    public static TextView accessTabTipsText(MingziCeshiFromTuijianActivity activity) {
        return activity.tabTipsText;
    }

    public static TextView accessTabKnowText(MingziCeshiFromTuijianActivity activity) {
        return activity.tabKnowText;
    }

    public static LinearLayout accessFavoriteTipLayout(MingziCeshiFromTuijianActivity activity) {
        return activity.favoriteTipLayout;
    }

    public static LinearLayout accessFavoriteLayout(MingziCeshiFromTuijianActivity activity) {
        return activity.favoriteLayout;
    }

    public static TextView accessFavoriteKnowText(MingziCeshiFromTuijianActivity activity) {
        return activity.favoriteKnowText;
    }

    /**
     * Returns the same loginLimitDialog as accessCurrentDialog.
     */
    public static Dialog accessDialog(MingziCeshiFromTuijianActivity activity) {
        return activity.loginLimitDialog;
    }

    public static RadioGroup accessTabGroup(MingziCeshiFromTuijianActivity activity) {
        return activity.tabGroup;
    }

    public static ViewPager accessViewPager(MingziCeshiFromTuijianActivity activity) {
        return activity.viewPager;
    }

    public static boolean accessIsTypeZero(MingziCeshiFromTuijianActivity activity) {
        return activity.isTypeZero();
    }

    public static Dialog accessCurrentDialog(MingziCeshiFromTuijianActivity activity) {
        return activity.loginLimitDialog;
    }

    /**
     * Lets the favourite click listener start the request. Its reply arrives in onRequestResult
     * under ApiEndpoints.API_SHOUCANG.
     */
    public static void accessSubmitFavorite(MingziCeshiFromTuijianActivity activity) {
        activity.submitFavorite();
    }

    public static RelativeLayout accessTipsLayout(MingziCeshiFromTuijianActivity activity) {
        return activity.tipsLayout;
    }

    public static LinearLayout accessTabLayout(MingziCeshiFromTuijianActivity activity) {
        return activity.tabLayout;
    }

    /**
     * Passes the listener through, so the caller decides what a click on the dialog does.
     */
    public static void accessShowLoginLimitDialog(MingziCeshiFromTuijianActivity activity, String s,
            View.OnClickListener listener) {
        activity.showLoginLimitDialog(s, listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m02_activity_mingziceshi);
        // Views and fragments must exist before initData attaches listeners to them and before
        // initViews hands data to the fragments.
        initListeners();
        initData();
        showBackArrow();
    }

    // 读取上个页面传入的参数并初始化默认值
    @Override
    public void initViews() {
        Log.i(logTag, "initDefaultValue");
        favoriteList = PrefsStore.getShoucang(getApplicationContext());

        // 获取上个页面传递过来的各项参数，如性别、姓名、生辰等
        sex = getIntent().getIntExtra("key_xingbie", 0);
        // sex defaults to 0 when the intent carries no key_xingbie.
        overviewFragment.setSex(sex);
        surname = getIntent().getStringExtra("key_xing");
        givenName = getIntent().getStringExtra("key_ming");
        fullName = surname + givenName; // 待测的名字的汉字
        // The given name's characters, which the culture tab marks with 【】.
        firstGivenChar = String.valueOf(givenName.charAt(0));
        secondGivenChar = givenName.length() > 1 ? String.valueOf(givenName.charAt(1)) : "";
        // This is a substring test, so a stored entry that merely contains fullName also marks the
        // name as favourited.
        if (favoriteList.contains(fullName)) {
            isFavorite = true;
            favoriteButton.setText(getString(R.string.quxiaoshoucang));
        } else {
            isFavorite = false;
            favoriteButton.setText(getString(R.string.shoucangciming));
        }

        Calendar birthday = Calendar.getInstance();
        birthYear = getIntent().getIntExtra("key_nian", birthday.get(Calendar.YEAR));
        // The default adds one to Calendar.MONTH, so the month is on a 1-12 scale. The same value
        // is sent as yue in both requests.
        birthMonth = getIntent().getIntExtra("key_yue", birthday.get(Calendar.MONTH) + 1); // 0-11
        birthDay = getIntent().getIntExtra("key_ri", birthday.get(Calendar.DAY_OF_MONTH));
        // Missing time extras fall back to the current hour (0-23) and minute, so an absent birth
        // time is tested as "now".
        selectedHour = getIntent().getIntExtra("key_hour", birthday.get(Calendar.HOUR_OF_DAY));
        birthMinute = getIntent().getIntExtra("key_fen", birthday.get(Calendar.MINUTE));
        compoundSurname = getIntent().getIntExtra("key_fuxing", 0);

        dingwuxing1 = getIntent().getStringExtra("dingwuxing1"); // 期望意为：首字五行
        dingwuxing2 = getIntent().getStringExtra("dingwuxing2");
        dingbihua1 = getIntent().getStringExtra("dingbihua1");
        dingbihua2 = getIntent().getStringExtra("dingbihua2");

        dingzi1 = getIntent().getStringExtra("dingzi1");
        dingzi2 = getIntent().getStringExtra("dingzi2");
        dingjingdian = getIntent().getStringExtra("dingjingdian");
        dingqiwang = getIntent().getStringExtra("dingqiwang");
        dingshili = getIntent().getStringExtra("dingshili");

        // The fragments receive their inputs here, before any reply arrives. parseResult later
        // gives them the server data.
        strokeFragment.setFuxing(compoundSurname);
        overviewFragment.setNameCharacters(fullName, surname, givenName);
        strokeFragment.setNames(fullName, surname, givenName);
        wuxingFragment.setBirthTime(birthYear, birthMonth, birthDay, selectedHour, birthMinute);

        setTitleText(getString(R.string.mingzijiexi));
        isLoading = getIntent().getBooleanExtra("intent_key_ceshi_limit", false);
        // When the limit was already reached at login, the request is held back and isLoading
        // stays true. onResume then sends it once the user is logged in.
        if (isLoading) { // 之前登录时已经达到测试上限
            showLoginLimitDialog(getString(R.string.denglujiechumingziceshixianzhi),
                    new TuijianDismissFinishClickListener(this));
        } else {
            requestNameTest();
        }
    }

    // 设置各控件的监听
    @Override
    public void initData() {
        viewPager.addOnPageChangeListener(new MingziCeshiFromTuijianPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new TuijianTabCheckedListener(this));

        favoriteButton.setOnClickListener(new TuijianFavoriteClickListener(this));
        tabKnowText.setOnClickListener(new TuijianRefreshClickListener(this));
        favoriteKnowText.setOnClickListener(new TuijianHideBannerClickListener(this));
    }

    // 初始化控件对象
    @Override
    public void initListeners() {
        favoriteButton = (TextView) findViewById(R.id.tvshoucangciming);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabGroup = (RadioGroup) findViewById(R.id.rdoTab);
        // The default tab is checked before initData attaches TuijianTabCheckedListener, so this
        // initial check does not reach that listener.
        tabGroup.check(R.id.rdoZongpingdefen);
        tipsLayout = (RelativeLayout) findViewById(R.id.rltips);
        tabLayout = (LinearLayout) findViewById(R.id.lltab);
        tabTipsText = (TextView) findViewById(R.id.tvtabtips);
        tabKnowText = (TextView) findViewById(R.id.tvtabwozhidaole);
        favoriteLayout = (LinearLayout) findViewById(R.id.llshoucangciming);
        favoriteTipLayout = (LinearLayout) findViewById(R.id.llshoucangtip);
        favoriteKnowText = (TextView) findViewById(R.id.tvtshoucangwozhidaole);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Empties the adapter so that it holds exactly the five fragments added below.
        pagerAdapter.clearFragments();
        // A limit of 5 covers all four pages beside the current one, so every fragment stays alive
        // and can show the data that parseResult hands it.
        viewPager.setOffscreenPageLimit(5);

        overviewFragment = new ZongpingFragment();
        cultureFragment = new CultureFragment();
        famousFragment = new MingrenFragment();
        wuxingFragment = new WuxingBaziFragment();
        strokeFragment = new WugeFragment();

        pagerAdapter.addFragment(overviewFragment, getString(R.string.zongpingdefen));
        pagerAdapter.addFragment(cultureFragment, getString(R.string.wenhuaneihan));
        pagerAdapter.addFragment(famousFragment, getString(R.string.mingrenyongzi));
        pagerAdapter.addFragment(wuxingFragment, getString(R.string.wuxingbazi));
        pagerAdapter.addFragment(strokeFragment, getString(R.string.wugeshuli));
        pagerAdapter.notifyDataSetChanged();

        // 监听收藏按钮的布局完成事件
        ViewTreeObserver vto = favoriteButton.getViewTreeObserver();
        // Registered on the favourite button's view tree. What runs after layout is decided in
        // MingziCeshiFromTuijianLayoutListener.
        vto.addOnGlobalLayoutListener(new MingziCeshiFromTuijianLayoutListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the base-class isDestroyed flag is set, and clears it first. If the user
        // is still not logged in, a held-back test stays pending with isLoading true.
        if (isDestroyed) {
            isDestroyed = false;
            if (isLoggedIn()) {
                dismissConfirmDialog();
                if (isLoading) {
                    isLoading = false; // 避免重复
                    requestNameTest();
                }
            }
        }
    }

    /**
     * 请求测名接口
     */
    private void requestNameTest() {
        // The non-cancelable loading dialog is closed in onRequestResult when reply 6 arrives.
        showNonCancelableLoading();
        JSONObject param = new JSONObject();
        param.put("xing", surname);
        param.put("ming", givenName);
        param.put("name", fullName);
        param.put("sex", sex);
        param.put("nian", birthYear);
        param.put("yue", birthMonth);
        param.put("ri", birthDay);
        param.put("hour", selectedHour);
        param.put("fen", birthMinute);
        param.put("fuxing", compoundSurname);
        // Computed before sendRequest with the same parameters. onRequestResult reads it to decide
        // whether this test counts toward the usage total.
        isCached = hasCachedData(param);
        // Request id 6 is the value matched by the first case in onRequestResult.
        sendRequest(6, param);
    }

    // 拼接期望条件：首字定字;次字定字;首字五行;次字五行;首字笔画;次字笔画;出处;示例;期望
    private String buildExtraCondition() {
        // Each non-empty field adds a label, its value and a separator, and empty or null fields
        // are skipped. For example, dingzi1 "安" and dingwuxing2 "木" give "首字定字：安，次字五行：木；". If
        // every field is empty, the result is "".
        StringBuilder expectRemark = new StringBuilder();
        if (!TextUtils.isEmpty(dingzi1))
            expectRemark.append("首字定字：" + dingzi1 + "，");
        if (!TextUtils.isEmpty(dingzi2))
            expectRemark.append("次字定字：" + dingzi2 + "；");
        if (!TextUtils.isEmpty(dingwuxing1))
            expectRemark.append("首字五行：" + dingwuxing1 + "，");
        if (!TextUtils.isEmpty(dingwuxing2))
            expectRemark.append("次字五行：" + dingwuxing2 + "；");
        if (!TextUtils.isEmpty(dingbihua1))
            expectRemark.append("首字笔画：" + dingbihua1 + "，");
        if (!TextUtils.isEmpty(dingbihua2))
            expectRemark.append("次字笔画：" + dingbihua2 + "；");
        if (!TextUtils.isEmpty(dingjingdian))
            expectRemark.append("出处：" + dingjingdian + "；");
        if (!TextUtils.isEmpty(dingshili))
            expectRemark.append("示例：" + dingshili + "；");
        if (!TextUtils.isEmpty(dingqiwang))
            expectRemark.append("期望：" + dingqiwang + "。");
        return expectRemark.toString();
    }

    // 提示只显示一次
    private void showTips() {
        // The preference is set right after the tips first become visible, so later successful
        // tests leave tipsLayout as it is.
        if (PrefsStore.isShowedQiehuanneirongTip(getApplicationContext())) {
            return;
        }
        tipsLayout.setVisibility(View.VISIBLE);
        PrefsStore.markQiehuanneirongShown(getApplicationContext());
    }

    /**
     * 有新的请求应答事件
     */
    @Override
    public void onRequestResult(int where, String response) {
        // Both replies share the rspCode/rspInfo envelope. Only "0000" counts as success, and any
        // other code just shows rspInfo as a toast.
        JSONObject jsonObject = JSON.parseObject(response);
        String rspCode = jsonObject.getString("rspCode");
        String rspInfo = jsonObject.getString("rspInfo");
        switch (where) {
            case 6:
                dismissLoadingDialog();
                // A failed test neither counts toward the usage total nor updates the fragments.
                if ("0000".equals(rspCode)) {
                    if ((isTypeZero() || !isLoggedIn()) && !isCached) { // 累加测试次数
                        // The two steps net out to count + 1. For example, a stored count of 3
                        // gives remainingCount 7, and 10 - 7 + 1 stores 4. Only users for whom
                        // isTypeZero() is true, or who are not logged in, are counted, and a cached
                        // reply costs nothing. The count only increases after a "0000" reply.
                        int remainingCount = 10 - PrefsStore.getCeshiUseCount(getActivity());
                        PrefsStore.setCeshiUseCount(getActivity(), 10 - remainingCount + 1);
                    }
                    parseResult(jsonObject.getJSONObject("data"));
                    showTips();
                } else {
                    showToast(rspInfo);
                }
                break;
            case ApiEndpoints.API_SHOUCANG:
                dismissLoadingDialog();
                if ("0000".equals(rspCode)) {
                    // The server returns the whole updated favourites list. It replaces the local
                    // copy and the stored preference, so later contains checks see it.
                    favoriteList = jsonObject.getJSONObject("data")
                            .getString("shoucang");
                    PrefsStore.setShoucang(getApplicationContext(), favoriteList);
                    // The state flips only after a "0000" reply, so a failed request leaves the
                    // button text and isFavorite unchanged.
                    isFavorite = !isFavorite;
                    if (isFavorite) { // 已经收藏
                        favoriteButton.setText(getString(R.string.quxiaoshoucang));
                    } else { // 尚未收藏
                        favoriteButton.setText(getString(R.string.shoucangciming));
                    }
                } else {
                    showToast(rspInfo);
                }
                break;
        }
        // Runs after the local handling for every request id, including ids that neither case
        // matches.
        super.onRequestResult(where, response);
    }

    // 请求数据失败
    @Override
    public void handleRequestError(int where, IOException e) {
        // Only logs the failure before the base class handles it. Neither the usage count nor
        // isFavorite changes.
        Log.i(logTag, "onErrorReceived " + where + " " + e.toString());
        super.handleRequestError(where, e);
    }

    // 解析服务器端响应的 测名结果
    private void parseResult(JSONObject jsonObject) {
        Log.i(logTag, "parseCemingjieguo data = " + jsonObject);
        // The overview tab receives the whole data object, while the other tabs are filled after
        // the scores and shichen are read.
        overviewFragment.setMingziInfo(jsonObject);
        JSONObject defenobj = jsonObject.getJSONObject("defen");
        // If "defen" is missing, the scores keep their previous values. fastjson's getIntValue
        // returns 0 for a missing key inside "defen".
        if (null != defenobj) {
            cultureScore = defenobj.getIntValue("wenhuadefen");
            wuxingScore = defenobj.getIntValue("wuxingbazidefen");
            totalScore = defenobj.getIntValue("zongpingdefen");
            famousScore = defenobj.getIntValue("mingrendefen");
            strokeScore = defenobj.getIntValue("wugeshulidefen");
        }
        JSONObject baziobj = jsonObject.getJSONObject("wuxingbazi");
        if (null != baziobj) {
            // nongliShichen keeps its earlier value when "wuxingbazi" is absent. submitFavorite
            // sends it as shichen.
            nongliShichen = baziobj.getString("nonglishichen");
        }
        Log.i(logTag, "parseCemingjieguo " + nongliShichen);
        // The culture tab receives both given-name characters; secondGivenChar is "" for a
        // one-character given name.
        cultureFragment.setData(jsonObject, firstGivenChar, secondGivenChar);
        famousFragment.setData(jsonObject, givenName);
        wuxingFragment.showWuxingBazi(jsonObject);
        strokeFragment.loadData(jsonObject);
    }

    /**
     * 收藏或取消收藏
     */
    private void submitFavorite() {
        showNonCancelableLoading();
        JSONObject param = new JSONObject();
        param.put("mingzi", surname + givenName);
        // 当前的状态，执行相反的动作：如果当前已经收藏，是真的，那么就执行取消收藏
        param.put("isShoucang", !isFavorite);
        param.put("laiyuanType", 0);
        param.put("laiyuan", "名字测试");
        param.put("nian", birthYear);
        param.put("yue", birthMonth);
        param.put("ri", birthDay);
        param.put("hour", selectedHour);
        // Joins year, month and day with the nian, yue and ri string resources. The month is the
        // same 1-12 value sent as yue.
        param.put("shengri", birthYear + getString(R.string.nian) + birthMonth
                + getString(R.string.yue) + birthDay + getString(R.string.ri));
        param.put("shichen", nongliShichen);
        param.put("sex", sex);
        param.put("gengduotiaojian", buildExtraCondition()); // 将各条期望条件重新整合在一起，构建出“更多条件”参数值
        // These scores come from the last parseResult. If the test reply has not arrived yet, they
        // are still 0.
        param.put("wenhuadefen", cultureScore);
        param.put("wuxingbazidefen", wuxingScore);
        param.put("mingrendefen", famousScore);
        param.put("wugeshulidefen", strokeScore);
        param.put("zongpingdefen", totalScore);
        param.put("dingbihua1", dingbihua1);
        param.put("dingbihua2", dingbihua2);
        param.put("dingwuxing1", dingwuxing1);
        param.put("dingwuxing2", dingwuxing2);
        param.put("dingzi1", dingzi1);
        param.put("dingzi2", dingzi2);
        param.put("dingjingdian", dingjingdian);
        param.put("dingshili", dingshili);
        param.put("dingqiwang", dingqiwang);
        sendRequest(ApiEndpoints.API_SHOUCANG, param);
    }
}
