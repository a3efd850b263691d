/*
 * Hosts the main three-page screen: a view pager with the name-test, article and person fragments,
 * kept in step with a radio-button tab bar through listeners. On the first launch it shows a
 * one-time notice dialog. On later launches it asks the server for the latest version and may
 * offer an upgrade dialog. A one-time tips overlay is also shown. Setup must run in the order
 * initListeners, initData, initViews, because the later two use views that the first one looks up.
 */
package com.nn17.fatemaster.m01_home;

import androidx.annotation.Nullable;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.util.DeviceUtils;
import app.util.PrefsStore;
import app.update.dialog.UserPromptDialog;
import app.ui.upgrade.UpgradeDialog;
import app.fortune.naming.ApkInstallListener;
import app.fortune.naming.ArticleFragment;
import app.fortune.naming.HideViewListener;
import app.fortune.naming.HomeDialogListener;
import app.fortune.naming.HomeNavCallback;
import app.fortune.naming.HomePageChangeListener;
import app.fortune.naming.HomeTabCheckListener;
import app.fortune.naming.NameTestFragment;
import app.fortune.naming.TabPagerAdapter;
import app.person.PersonFragment;
import app.config.AppConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.UpgradeInfo;

import java.io.IOException;

public class HomeActivity extends BaseActivity {
    public RadioGroup tabGroup;
    public HomeViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Time of the last Back press that showed the exit toast; it starts at 0, so the first press
     * never exits.
     */
    public long lastBackPressTime = 0;

    /**
     * Version details copied from the last successful version response and handed to the upgrade
     * dialog.
     */
    public String updateInstruction, downloadUrl, latestVersionName, size;
    public boolean forceUpdate, fromMarket;
    public int latestVersionCode;
    public RelativeLayout tipsLayout;
    public TextView tipsCloseText;
    public UpgradeDialog upgradeDialog;
    public UserPromptDialog noticeDialog;
    public NameTestFragment homeFragment;

    public static HomeViewPager getViewPager(HomeActivity activity) {
        return activity.viewPager;
    }

    public static RadioGroup getTabGroup(HomeActivity activity) {
        return activity.tabGroup;
    }

    public static RelativeLayout getTipsLayout(HomeActivity activity) {
        return activity.tipsLayout;
    }

    public static UpgradeDialog getUpgradeDialog(HomeActivity activity) {
        return activity.upgradeDialog;
    }

    public static UserPromptDialog getNoticeDialog(HomeActivity activity) {
        return activity.noticeDialog;
    }

    public static void requestVersionInfo(HomeActivity activity) {
        activity.requestVersionInfo();
    }

    @Override
    public void initViews() {

        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen",
                "android");
        // Both bar heights are only written to the log; nothing else here uses them.
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        Log.i(logTag, "status bar height = " + statusBarHeight);

        resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.i(logTag, "height:" + height);


        // The notice dialog and the version check exclude each other here: the first launch shows
        // the notice, and later launches request version info.
        boolean showPointed = PrefsStore.isUserPrompt(getApplicationContext());
        if (!showPointed) {
            showNoticeDialog();
        } else {
            requestVersionInfo();
        }
        showTips();
    }

    @Override
    public void initData() {
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new HomeTabCheckListener(this));
        tipsCloseText.setOnClickListener(new HideViewListener(this));
    }

    @Override
    public void initListeners() {
        viewPager = (HomeViewPager) findViewById(R.id.viewpager);
        tabGroup = (RadioGroup) findViewById(R.id.rdoTab);
        // The tab is checked before initData attaches HomeTabCheckListener, so this first
        // selection does not trigger that listener.
        tabGroup.check(R.id.rdoShouye);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Empties the adapter so that the three pages added below are its only pages, in the order
        // they are added.
        pagerAdapter.clearFragments();

        // With three pages, a limit of 2 keeps every fragment alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);

        homeFragment = new NameTestFragment();
        homeFragment.setLoginCallback(new HomeNavCallback(this));
        pagerAdapter.addFragment(homeFragment, "首页");
        pagerAdapter.addFragment(new ArticleFragment(), "发现");
        pagerAdapter.addFragment(new PersonFragment(), "我的");

        // Tells the pager that its page set changed after the adapter was cleared and refilled.
        pagerAdapter.notifyDataSetChanged();

        tipsLayout = (RelativeLayout) findViewById(R.id.rltips);
        tipsCloseText = (TextView) findViewById(R.id.tvwozhidaole);

    }

    private void showTips() {
        // The overlay appears once: when the flag is unset, the overlay is shown and the flag is
        // set at once, so later launches skip it even if the user never closed it.
        boolean showTips = PrefsStore.isShowedGengduotiaojianTip(getApplicationContext());

        Log.i(logTag, "showTips " + showTips);

        if (showTips) {
            return;
        }
        tipsLayout.setVisibility(View.VISIBLE);
        PrefsStore.markGengduotiaojianShown(getApplicationContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        initListeners();
        initData();
        initViews();

    }

    @Override
    public void onRequestResult(int requestCode, String result) {
        JSONObject root = JSON.parseObject(result);
        String rspCode = root.getString("rspCode");
        root.getString("rspInfo");

        switch (requestCode) {
            // request 18: latest version info
            case ApiEndpoints.API_GET_APP_INFO: {
                dismissLoadingDialog();
                // Failures and codes other than "0000" show nothing here; the response still
                // reaches the base class below.
                if ("0000".equals(rspCode)) {
                    JSONObject rspData = root.getJSONObject("data");
                    JSONObject versionInfo = rspData.getJSONObject("versionInfo");
                    latestVersionName = versionInfo.getString("latestVersionName");
                    latestVersionCode = versionInfo.getIntValue("latestVersionCode");
                    updateInstruction = versionInfo.getString("updateInstrution");
                    downloadUrl = versionInfo.getString("downloadUrl");
                    fromMarket = versionInfo.getBoolean("fromMarket");
                    forceUpdate = versionInfo.getBoolean("forceUpdate");
                    size = versionInfo.getString("size");


                    // The flag is stored under the version name itself, so each new version name
                    // is offered once. For example, with VERSION_CODE 10, a server code of 12 and
                    // no flag, the flag is set and the dialog shows; on the next launch the flag
                    // blocks it. forceUpdate shows the dialog every time, whatever the code or the
                    // flag.
                    boolean compareShown = PrefsStore.readBoolean(getApplicationContext(), latestVersionName);

                    Log.i(logTag, "forceUpdate = " + forceUpdate);
                    if ((latestVersionCode > AppConfig.VERSION_CODE && !compareShown) || forceUpdate) {
                        PrefsStore.markFlag(getApplicationContext(), latestVersionName);
                        showUpgradeDialog();
                    }
                }
                break;
            }
        }
        // Runs for every request code after the local handling, so the base class also sees this
        // response.
        super.onRequestResult(requestCode, result);
    }

    @Override
    public void handleRequestError(int requestCode, IOException e) {
        switch (requestCode) {
            case ApiEndpoints.API_GET_APP_INFO:
                // A failed version check is dropped without a toast, so startup is not
                // interrupted; other codes go to the base class.
                break;

            default:
                super.handleRequestError(requestCode, e);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void showUpgradeDialog() {
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setDownloadUrl(downloadUrl);
        upgradeInfo.setForceUpdate(forceUpdate);
        upgradeInfo.setFromMarket(fromMarket);
        upgradeInfo.setLatestVersionName(latestVersionName);
        upgradeInfo.setUpdateInstrution(updateInstruction);
        upgradeInfo.setSize(size);
        // Kept in a field so code outside the class can reach the open dialog through
        // getUpgradeDialog.
        upgradeDialog = new UpgradeDialog(getActivity(), upgradeInfo, new ApkInstallListener(this));
        upgradeDialog.show();
    }

    private void requestVersionInfo() {
        JSONObject json = new JSONObject();
        // Sends only the device brand; the reply is handled under API_GET_APP_INFO in
        // onRequestResult.
        String brand = DeviceUtils.getBrand();
        json.put("brand", brand);
        sendRequest(ApiEndpoints.API_GET_APP_INFO, json);
    }

    @Override
    public void onBackPressed() {

        // Leaving takes two Back presses within 2000 ms. A press at t=0 shows the toast and
        // records the time. A second press at 1500 ms finishes the activity, while one at 2500 ms
        // shows the toast again and starts a new window.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            showToast(getString(R.string.zaianyicituichu));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    private void showNoticeDialog() {


        noticeDialog = new UserPromptDialog(this, new HomeDialogListener(this));
        noticeDialog.show();
        // Marked as shown right after show(), so the notice never comes back on a later launch,
        // even if the app closes while it is open.
        PrefsStore.markUserPrompt(getApplicationContext());
    }
}
