/*
 * Runs a name-analysis screen for the name, sex and birth time passed in the launching Intent.
 * initListeners builds five result fragments into a ViewPager, and initViews copies the Intent
 * values into them and either sends the analysis request or, when the Intent flags a usage limit,
 * shows a login dialog and defers the request to onResume. onRequestResult feeds a successful
 * analysis into every fragment and keeps the scores for the favorite request. It also handles the
 * favorite toggle, which it mirrors into a "|"-separated name list stored in PrefsStore. The
 * static accessors expose fields and private calls to the listener classes, which each receive
 * this activity.
 */
package com.nn17.fatemaster.m02_name;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiEndpoints;
import app.fortune.naming.TabPagerAdapter;
import app.fortune.core.common.ui.blur.BlurManager;
import app.util.CommonUtils;
import app.util.PrefsStore;
import app.listener.MingziCeshiCloseClickListener;
import app.listener.MingziCeshiHideResultListener;
import app.listener.MingziCeshiLayoutListener;
import app.listener.MingziCeshiLoginClickListener;
import app.listener.MingziCeshiPageChangeListener;
import app.listener.MingziCeshiRadioListener;
import app.listener.MingziCeshiShowResultClickListener;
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

public class MingziCeshiActivity extends BaseActivity {

    /**
     * True when the current full name is in favoriteNames. sendFavoriteRequest sends its negation,
     * and only a successful favorite response flips it.
     */
    public boolean isFavorite = false;
    public TextView favoriteText;
    public TextView tabTipsText;
    public TextView tabKnowButton;
    public LinearLayout favoriteTipLayout;
    public LinearLayout favoriteLayout;
    public TextView favoriteKnowButton;
    public RadioGroup tabGroup;
    public ViewPager viewPager;
    public ZongpingFragment overallFragment;
    public CultureFragment culturalFragment;
    public MingrenFragment famousFragment;
    public WuxingBaziFragment baziFragment;
    public WugeFragment strokeFragment;
    public TabPagerAdapter pagerAdapter;
    public RelativeLayout tipsLayout;
    public LinearLayout tabLayout;
    /**
     * Set when hasCachedData reports cached data for these birth parameters; a successful analysis
     * then does not raise the stored usage count.
     */
    public boolean isLimited;
    /**
     * Full names each followed by "|", loaded from PrefsStore in initViews and written back after
     * every successful favorite toggle.
     */
    public String favoriteNames;
    /**
     * The five scores are filled by applyAnalysisResult from the response's "defen" object and are
     * sent back unchanged in the favorite request.
     */
    public int culturalScore;
    public int baziScore;
    public int totalScore;
    public int famousScore;
    public int strokeScore;

    /**
     * Scores and birthShichen come from the last analysis result. Before that result arrives,
     * the scores are 0 and birthShichen has not been set by this screen.
     */
    private void sendFavoriteRequest() {
        showNonCancelableLoading();
        JSONObject request = new JSONObject();
        request.put("mingzi", surname + givenName);
        // Sends the requested new state rather than the current one. isFavorite itself only
        // changes once the server answers "0000".
        request.put("isShoucang", !isFavorite);
        request.put("xing", surname);
        request.put("ming", givenName);
        request.put("laiyuanType", 0);
        request.put("laiyuan", "名字测试");
        request.put("nian", birthYear);
        request.put("yue", birthMonth);
        request.put("ri", birthDay);
        request.put("hour", selectedHour);
        // Joins year, month and day with the localized unit strings between the numbers.
        request.put("shengri", birthYear + getString(R.string.nian) + birthMonth + getString(R.string.yue) + birthDay + getString(R.string.ri));
        request.put("shichen", birthShichen);
        request.put("sex", sex);
        request.put("fuxing", compoundSurname);
        request.put("gengduotiaojian", "");
        request.put("wenhuadefen", culturalScore);
        request.put("wuxingbazidefen", baziScore);
        request.put("mingrendefen", famousScore);
        request.put("wugeshulidefen", strokeScore);
        request.put("zongpingdefen", totalScore);
        // The request type must match the favorite branch in onRequestResult.
        sendRequest(ApiEndpoints.API_SHOUCANG, request);
    }

    /**
     * Sends the name and birth time for analysis; the loading dialog cannot be cancelled and is
     * dismissed in the type-6 branch of onRequestResult.
     */
    private void sendAnalysisRequest() {
        showNonCancelableLoading();
        JSONObject request = new JSONObject();
        request.put("xing", surname);
        request.put("ming", givenName);
        // fullName holds surname + givenName (see initViews), so the full name is sent under
        // "name".
        request.put("name", fullName);
        request.put("sex", sex);
        request.put("nian", birthYear);
        request.put("yue", birthMonth);
        request.put("ri", birthDay);
        request.put("hour", selectedHour);
        request.put("fen", birthMinute);
        request.put("fuxing", compoundSurname);
        Log.i(logTag, "查询分析结果 " + request.toJSONString());
        // Request type 6 is the value onRequestResult and handleRequestError test to recognise the
        // analysis reply.
        sendRequest(6, request);
    }

    @Override
    public void initViews() {
        favoriteNames = PrefsStore.getShoucang(getApplicationContext());
        Log.i(logTag, "initDefaultValue " + favoriteNames);
        // Missing extras fall back to 0 for sex and compound surname, and to the current date and
        // time for the birth fields below.
        sex = getIntent().getIntExtra("key_xingbie", 0);
        overallFragment.setSex(sex);
        surname = getIntent().getStringExtra("key_xing");
        givenName = getIntent().getStringExtra("key_ming");
        fullName = surname + givenName;
        // A one-character given name sets only firstGivenChar, and secondGivenChar keeps its previous
        // value. For longer names only the first two characters are used, and a null givenName
        // throws here.
        if (givenName.length() == 1) {
            firstGivenChar = givenName;
        } else {
            firstGivenChar = String.valueOf(givenName.charAt(0));
            secondGivenChar = String.valueOf(givenName.charAt(1));
        }
        // A plain substring test on the stored list, so it matches any stored text that contains
        // fullName.
        if (favoriteNames.contains(fullName)) {
            isFavorite = true;
            favoriteText.setText(getString(R.string.quxiaoshoucang));
        } else {
            isFavorite = false;
            favoriteText.setText(getString(R.string.shoucangciming));
        }
        Calendar calendar = Calendar.getInstance();
        birthYear = getIntent().getIntExtra("key_nian", calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so the default adds 1; in March the raw value 2 becomes
        // month 3.
        birthMonth = getIntent().getIntExtra("key_yue", calendar.get(Calendar.MONTH) + 1);
        birthDay = getIntent().getIntExtra("key_ri", calendar.get(Calendar.DAY_OF_MONTH));
        selectedHour = getIntent().getIntExtra("key_hour", calendar.get(Calendar.HOUR_OF_DAY));
        birthMinute = getIntent().getIntExtra("key_fen", calendar.get(Calendar.MINUTE));
        compoundSurname = getIntent().getIntExtra("key_fuxing", 0);
        strokeFragment.setFuxing(compoundSurname);
        overallFragment.setNameCharacters(fullName, surname, givenName);
        strokeFragment.setNames(fullName, surname, givenName);
        baziFragment.setBirthTime(birthYear, birthMonth, birthDay, selectedHour, birthMinute);
        setTitleText(getString(R.string.mingzijiexi));
        // When the Intent sets the limit flag, no request is sent now. The close listener handles
        // the dialog, and onResume sends the analysis once the user is logged in.
        isLoading = getIntent().getBooleanExtra("intent_key_ceshi_limit", false);
        if (isLoading) {
            showLoginLimitDialog(getString(R.string.denglujiechumingziceshixianzhi), new MingziCeshiCloseClickListener(this));
        } else {
            isLimited = hasCachedData(buildBirthParams(selectedHour, compoundSurname));
            sendAnalysisRequest();
        }
    }

    @Override
    public void initListeners() {
        favoriteText = findViewById(R.id.tvshoucangciming);
        viewPager = findViewById(R.id.viewpager);
        tabGroup = findViewById(R.id.rdoTab);
        // Checking the default tab here, before initData installs the checked-change listener,
        // means this initial selection triggers no listener.
        tabGroup.check(R.id.rdoZongpingdefen);
        tipsLayout = findViewById(R.id.rltips);
        tabLayout = findViewById(R.id.lltab);
        tabTipsText = findViewById(R.id.tvtabtips);
        tabKnowButton = findViewById(R.id.tvtabwozhidaole);
        favoriteLayout = findViewById(R.id.llshoucangciming);
        favoriteTipLayout = findViewById(R.id.llshoucangtip);
        favoriteKnowButton = findViewById(R.id.tvtshoucangwozhidaole);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Clears the adapter before the five pages are added, then notifyDataSetChanged publishes
        // them.
        pagerAdapter.clearFragments();
        // With five pages, a limit of 5 keeps every page attached, so fragments that already
        // received result data are not destroyed when the user swipes away.
        viewPager.setOffscreenPageLimit(5);
        overallFragment = new ZongpingFragment();
        culturalFragment = new CultureFragment();
        famousFragment = new MingrenFragment();
        baziFragment = new WuxingBaziFragment();
        strokeFragment = new WugeFragment();
        // The order of these calls fixes the page indices: overall 0, culture 1, famous 2, stroke
        // 3, bazi 4.
        pagerAdapter.addFragment(overallFragment, getString(R.string.zongpingdefen));
        pagerAdapter.addFragment(culturalFragment, getString(R.string.wenhuaneihan));
        pagerAdapter.addFragment(famousFragment, getString(R.string.mingrenyongzi));
        pagerAdapter.addFragment(strokeFragment, getString(R.string.wugeshuli));
        pagerAdapter.addFragment(baziFragment, getString(R.string.wuxingbazi));
        pagerAdapter.notifyDataSetChanged();
        // The layout listener receives the activity and runs each time favoriteText's view tree
        // lays out.
        favoriteText.getViewTreeObserver().addOnGlobalLayoutListener(new MingziCeshiLayoutListener(this));
    }

    @Override
    public void initData() {
        // Listeners are attached only after initListeners has found every view they reference.
        viewPager.addOnPageChangeListener(new MingziCeshiPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new MingziCeshiRadioListener(this));
        favoriteText.setOnClickListener(new MingziCeshiLoginClickListener(this));
        tabKnowButton.setOnClickListener(new MingziCeshiShowResultClickListener(this));
        favoriteKnowButton.setOnClickListener(new MingziCeshiHideResultListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        BlurManager.clear();
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m02_activity_mingziceshi);
        initListeners();
        initData();
        showBackArrow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when isDestroyed was set. If the user is now logged in, the confirm dialog is
        // closed, and an analysis deferred by the limit flag in initViews is sent once, since
        // isLoading is cleared first.
        if (isDestroyed) {
            isDestroyed = false;
            if (isLoggedIn()) {
                dismissConfirmDialog();
                if (isLoading) {
                    isLoading = false;
                    sendAnalysisRequest();
                }
            }
        }
    }

    @Override
    public void onRequestResult(int requestType, String responseBody) {
        // Parses the reply before branching, so both branches read rspCode and rspInfo from it and
        // show rspInfo as a toast on any code other than "0000".
        JSONObject response = JSON.parseObject(responseBody);
        Log.i(logTag, "onDataReceived " + responseBody);
        String code = response.getString("rspCode");
        String message = response.getString("rspInfo");
        if (requestType == 6) {
            dismissLoadingDialog();
            if ("0000".equals(code)) {
                // Count the query against the free limit unless it was already cached
                if ((!isLoggedIn() || isTypeZero()) && !isLimited) {
                    int usageCount = PrefsStore.getCeshiUseCount(getActivity());
                    // The two steps cancel out, so the stored count becomes the old count plus
                    // one: a count of 3 gives remaining 7, and 10 - 7 + 1 = 4 is stored.
                    int remaining = 10 - usageCount;
                    Log.i(logTag, "剩余查询次数 " + remaining);
                    PrefsStore.setCeshiUseCount(getActivity(), (10 - remaining) + 1);
                }
                // The fragments receive data only on success; a failure code leaves them
                // unchanged.
                applyAnalysisResult(response.getJSONObject("data"));
                showTipLayout();
            } else {
                showToast(message);
            }
        } else if (requestType == ApiEndpoints.API_SHOUCANG) {
            dismissLoadingDialog();
            if ("0000".equals(code)) {
                // Flips first, then updates the list and label to match the new state: adding
                // appends "name|", and removing goes through CommonUtils.removeEntry.
                isFavorite = !isFavorite;
                if (isFavorite) {
                    favoriteNames = favoriteNames + surname + givenName + "|";
                    favoriteText.setText(getString(R.string.quxiaoshoucang));
                } else {
                    favoriteNames = CommonUtils.removeEntry(favoriteNames, surname + givenName);
                    favoriteText.setText(getString(R.string.shoucangciming));
                }
                PrefsStore.setShoucang(getApplicationContext(), favoriteNames);
            } else {
                showToast(message);
            }
        }
        // Called for every request type after the local handling, including types this class does
        // not branch on.
        super.onRequestResult(requestType, responseBody);
    }

    /**
     * Fills the overall fragment first, then reads the nested "defen" and "wuxingbazi" objects.
     * fastjson's getIntValue yields 0 for a missing score, and birthShichen takes the lunar hour
     * string that sendFavoriteRequest later sends.
     */
    private void applyAnalysisResult(JSONObject data) {
        Log.i(logTag, "416");
        overallFragment.setMingziInfo(data);
        Log.i(logTag, "418");
        JSONObject scoreData = data.getJSONObject("defen");
        culturalScore = scoreData.getIntValue("wenhuadefen");
        baziScore = scoreData.getIntValue("wuxingbazidefen");
        totalScore = scoreData.getIntValue("zongpingdefen");
        famousScore = scoreData.getIntValue("mingrendefen");
        strokeScore = scoreData.getIntValue("wugeshulidefen");
        JSONObject baziData = data.getJSONObject("wuxingbazi");
        birthShichen = baziData.getString("nonglishichen");
        // The culture fragment gets the one or two given-name characters split out in initViews,
        // and the famous fragment gets the whole given name.
        culturalFragment.setData(data, firstGivenChar, secondGivenChar);
        famousFragment.setData(data, givenName);
        baziFragment.showWuxingBazi(data);
        strokeFragment.loadData(data);
    }

    private void showTipLayout() {
        // The shown flag is persisted, so the tips layout appears after the first successful
        // analysis only, across all later launches.
        if (PrefsStore.isShowedQiehuanneirongTip(getApplicationContext())) {
            return;
        }
        tipsLayout.setVisibility(View.VISIBLE);
        PrefsStore.markQiehuanneirongShown(getApplicationContext());
    }

    @Override
    public void handleRequestError(int requestType, IOException e) {
        Log.i(logTag, "onErrorReceived " + requestType + " " + e.toString());
        // On a failed analysis the culture and famous fragments are given null data and empty
        // characters instead of a result.
        if (requestType == 6) {
            culturalFragment.setData(null, "", "");
            famousFragment.setData(null, "");
        }
        super.handleRequestError(requestType, e);
    }

    @Override
    public void onBackPressed() {
        // While the login-limit dialog is showing, Back is swallowed, so the user can only leave
        // through the dialog's own close listener.
        if (loginLimitDialog != null && loginLimitDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    public static TextView getFavoriteText(MingziCeshiActivity activity) {
        return activity.favoriteText;
    }

    public static String getLogTag(MingziCeshiActivity activity) {
        return activity.logTag;
    }

    public static TextView getTabTipsText(MingziCeshiActivity activity) {
        return activity.tabTipsText;
    }

    public static TextView getTabKnowButton(MingziCeshiActivity activity) {
        return activity.tabKnowButton;
    }

    public static LinearLayout getFavoriteTipLayout(MingziCeshiActivity activity) {
        return activity.favoriteTipLayout;
    }

    public static LinearLayout getFavoriteLayout(MingziCeshiActivity activity) {
        return activity.favoriteLayout;
    }

    public static TextView getFavoriteKnowButton(MingziCeshiActivity activity) {
        return activity.favoriteKnowButton;
    }

    /**
     * Returns the login-limit dialog; getDialogHolder returns the same field.
     */
    public static Dialog getDialog(MingziCeshiActivity activity) {
        return activity.loginLimitDialog;
    }

    public static RadioGroup getTabGroup(MingziCeshiActivity activity) {
        return activity.tabGroup;
    }

    public static ViewPager getViewPager(MingziCeshiActivity activity) {
        return activity.viewPager;
    }

    /**
     * Returns isTypeZero(), not isLoggedIn().
     */
    public static boolean checkLoginState(MingziCeshiActivity activity) {
        return activity.isTypeZero();
    }

    public static Dialog getDialogHolder(MingziCeshiActivity activity) {
        return activity.loginLimitDialog;
    }

    /**
     * Gives the listener classes access to the private favorite request; it shows a non-cancelable
     * loading dialog before sending.
     */
    public static void invokeSendFavorite(MingziCeshiActivity activity) {
        activity.sendFavoriteRequest();
    }

    /**
     * Passes the message and close listener to showLoginLimitDialog, the same call initViews makes
     * for the usage limit.
     */
    public static void showMessageDialog(MingziCeshiActivity activity, String message, View.OnClickListener closeListener) {
        activity.showLoginLimitDialog(message, closeListener);
    }

    public static RelativeLayout getTipsLayout(MingziCeshiActivity activity) {
        return activity.tipsLayout;
    }

    public static LinearLayout getTabLayout(MingziCeshiActivity activity) {
        return activity.tabLayout;
    }
}
