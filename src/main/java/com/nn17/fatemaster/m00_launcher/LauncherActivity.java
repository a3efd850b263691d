/*
 * A splash screen that shows a randomly chosen cached ad with a skip countdown, while it refreshes
 * the ad cache and the stored membership fields from the server. loadAdConfig uses only the ad
 * list saved on an earlier launch, so a fresh reply appears on a later launch. It starts the
 * countdown whether or not an ad is shown. The countdown posts countDownRunnable one second later
 * through scheduleTick. The static accessors give helper classes the counter, views, resumed flag
 * and private methods through an activity reference.
 */
package com.nn17.fatemaster.m00_launcher;

import androidx.annotation.Nullable;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.util.DensityUtil;
import app.util.PrefsStore;
import app.common.base.launcher.LauncherSkipClickListener;
import app.common.base.launcher.LauncherAdClickListener;
import app.common.base.launcher.LauncherLayoutListener;
import app.common.base.launcher.LauncherStartTask;
import app.ad.AdItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Random;

public class LauncherActivity extends BaseActivity {

    public RelativeLayout adLayout;
    public ImageView adImage;
    public LinearLayout countDownLayout;//倒计时布局
    public TextView countDownText;
    public String coverUrl, linkUrl;
    public int jumpType;
    public AdItem adItem;
    /**
     * Seconds remaining. postDecrementCountDown returns the old value, so starting from 3 the
     * first call yields 3 and leaves 2.
     */
    public int countDown = 3;
    /**
     * Set true in onResume and false in onPause.
     */
    public boolean resumed = false;
    public Handler handler = new Handler();
    public Runnable countDownRunnable = new LauncherStartTask(this);//启动定时器

    private void scheduleTick() {
        // Posts a single run one second later; this method itself does not repeat it.
        handler.postDelayed(countDownRunnable, 1000);
    }


    private void loadAdConfig() {
        // The cache is read before the request is sent; the reply overwrites the stored list for
        // later launches only.
        String adInfo = PrefsStore.getAdInfo(getApplicationContext());
        JSONObject param = new JSONObject();
        param.put("isFullScreen", isTallScreen());
        sendRequest(ApiEndpoints.API_GET_AD_INFO, param);
        if (!TextUtils.isEmpty(adInfo)) {
            JSONArray array = JSON.parseArray(adInfo);
            if (array != null && array.size() != 0) {
                // Picks one ad uniformly; for example, with three ads nextInt(3) yields 0, 1 or 2.
                JSONObject jsonObject = array.getJSONObject(new Random().nextInt(array.size()));
                coverUrl = jsonObject.getString("coverUrl");
                linkUrl = jsonObject.getString("linkUrl");
                jumpType = jsonObject.getIntValue("jumpType");
                // Converts the whole entry to an AdItem, then sets its image URL to coverUrl.
                adItem = JSON.toJavaObject(jsonObject, AdItem.class);
                adItem.setImageUrl(coverUrl);
                // fit() scales the image to the ImageView's measured size and waits for layout if
                // the view has not been measured yet.
                Picasso.with(getActivity()).load(coverUrl).fit().into(adImage);
                countDownLayout.setVisibility(View.VISIBLE);//倒计时布局
                startCountDown();
                // Below API 19 the countdown block gets a 16dp margin. setMargins takes left, top,
                // right and bottom, so leftPadding is applied to the top and right sides.
                if (Build.VERSION.SDK_INT < 19/*Build.VERSION_CODES.KITKAT*/) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) countDownLayout.getLayoutParams();
                    int leftPadding = DensityUtil.dpToPx(this, 16f);
                    layoutParams.setMargins(0, leftPadding, leftPadding, 0);
                }
            } else {
                // A cached list that parses to null or to no entries still starts the countdown,
                // with no ad image loaded.
                startCountDown();
            }
        } else {
            startCountDown();
        }
    }

    private void startCountDown() {
        scheduleTick();
    }

    public static AdItem getAdItem(LauncherActivity activity) {
        return activity.adItem;
    }

    public static Runnable getCountDownRunnable(LauncherActivity activity) {
        return activity.countDownRunnable;
    }

    public static int getCountDown(LauncherActivity activity) {
        return activity.countDown;
    }

    public static TextView getCountDownText(LauncherActivity activity) {
        return activity.countDownText;
    }

    public static void startCountDown(LauncherActivity activity) {
        activity.startCountDown();
    }

    public static RelativeLayout getAdLayout(LauncherActivity activity) {
        return activity.adLayout;
    }

    public static void loadAdConfig(LauncherActivity activity) {
        activity.loadAdConfig();
    }

    public static boolean isResumed(LauncherActivity activity) {
        return activity.resumed;
    }

    public static int postDecrementCountDown(LauncherActivity activity) {
        // Post-decrement: returns the value before subtracting one.
        return activity.countDown--;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set on the window before super.onCreate and setContentView attach any
        // content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m00_activity_launcher);
        // initListeners must run first, because initData and initViews use the views it looks up.
        initListeners();
        initData();
        initViews();
    }

    @Override
    public void onBackPressed() {

    }


    @Override
    public void initViews() {
        // The listener is called on every global layout pass of adLayout, not just once.
        adLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LauncherLayoutListener(this));
        // The reply to request code 28 is handled in onRequestResult, and its errors are dropped
        // in handleRequestError.
        sendEmptyRequest(28);
    }


    @Override
    public void initData() {
        countDownLayout.setOnClickListener(new LauncherSkipClickListener(this));
        adImage.setOnClickListener(new LauncherAdClickListener(this));

    }

    @Override
    public void initListeners() {
        adLayout = (RelativeLayout) findViewById(R.id.rlad);
        adImage = (ImageView) findViewById(R.id.ivad);
        countDownLayout = (LinearLayout) findViewById(R.id.llCountDown);
        countDownText = (TextView) findViewById(R.id.tvCountDown);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onRequestResult(int requestCode, String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        String rspCode = jsonObject.getString("rspCode");
        if (requestCode == ApiEndpoints.API_GET_AD_INFO) {
            if ("0000".equals(rspCode)) {
                JSONArray data = jsonObject.getJSONArray("data");
                // A successful ad reply is cached as a JSON string, the form that loadAdConfig
                // parses on the next launch.
                PrefsStore.setAdInfo(getApplicationContext(), data.toJSONString());
            }
        } else if (requestCode == 28 && "0000".equals(rspCode)) {
            // For request 28, userInfo's status and two membership values are copied into
            // PrefsStore; fastjson's getIntValue and getLongValue give 0 for missing keys.
            JSONObject userInfo = jsonObject.getJSONObject("data").getJSONObject("userInfo");
            int status = userInfo.getIntValue("status");
            long memberEffectiveTime = userInfo.getLongValue("huiyuanshengxiao");
            int memberValidity = userInfo.getIntValue("huiyuanyouxiaoqi");
            PrefsStore.setUserType(getApplicationContext(), status);
            PrefsStore.setHuiyuanShengxiao(getApplicationContext(), memberEffectiveTime);
            PrefsStore.setHuiyuanYouxiaoqi(getApplicationContext(), memberValidity);
        }
        super.onRequestResult(requestCode, result);
    }

    @Override
    public void handleRequestError(int requestCode, IOException e) {
        // Errors for the ad request and request 28 are dropped, so the splash carries on with
        // cached data; all other codes reach super.
        if (requestCode == ApiEndpoints.API_GET_AD_INFO) {
            return;
        }
        if (requestCode == 28) {
            return;
        }
        super.handleRequestError(requestCode, e);
    }


}
