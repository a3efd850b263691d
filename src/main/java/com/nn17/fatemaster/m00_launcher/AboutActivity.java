/*
 * The About screen shows the app version, the qq, weixin and website contact rows, and the terms
 * links, asks the server for version and contact data, and offers an upgrade. The order in
 * onCreate matters: initListeners looks up the views, initData attaches click listeners to them,
 * and initViews fills them and starts the app-info request and the cache-size calculation.
 * onRequestResult parses the app-info reply and refreshes the contact rows. It then either toggles
 * the new-version label or, for an explicit check, shows a toast or UpgradeDialog. The public
 * static accessors let the listener and handler classes elsewhere read fields and call the private
 * methods through an activity reference.
 */
package com.nn17.fatemaster.m00_launcher;

import androidx.annotation.Nullable;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.activity.cachesize.CacheManager;
import app.api.ApiEndpoints;
import app.util.DeviceUtils;
import app.util.PathUtil;
import app.ui.upgrade.UpgradeDialog;
import app.common.base.launcher.AboutInstallListener;
import app.common.base.launcher.AboutVersionHandler;
import app.common.base.launcher.AboutWebsiteClickListener;
import app.common.base.launcher.QqCopyClickListener;
import app.common.base.launcher.WeixinCopyClickListener;
import app.common.base.launcher.AboutUpdateClickListener;
import app.common.base.launcher.AboutMarketClickListener;
import app.common.base.launcher.UserAgreementClickListener;
import app.common.base.launcher.MembershipClickListener;
import app.common.base.launcher.PrivacyClickListener;
import app.common.base.launcher.CacheClearClickListener;
import app.config.AppConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.UpgradeInfo;

import java.io.File;
import java.io.IOException;

public class AboutActivity extends BaseActivity {

    public TextView versionText;
    public LinearLayout websiteItem, qqItem, weixinItem;
    public LinearLayout websiteValueItem, qqValueItem, weixinValueItem;//官网、QQ、微信
    public TextView weixinText;
    public TextView qqText;
    public TextView linkUrlText;

    public LinearLayout checkUpdateItem, ratingItem, clearCacheItem;
    public TextView serviceTermsText, memberTermsText, privacyText;
    public TextView cacheSizeText, newVersionText;
    /**
     * This value is shown until the server reply replaces it. Because it is non-empty, the qq row
     * starts visible while the weixin and website rows start hidden.
     */
    public String qq = "123456789";
    public String weixin = "";
    public String linkUrl = "";
    public int latestVersionCode;
    public boolean fromMarket;
    public boolean forceUpdate;
    /**
     * Filled from the reply's versionInfo object, then copied into UpgradeInfo by
     * showUpgradeDialog.
     */
    public String latestVersionName, updateInstruction, downloadUrl, apkSize;
    public UpgradeDialog upgradeDialog;
    public String apkFileName;
    /**
     * When true, the next app-info reply or error is reported to the user; both result handlers
     * reset it to false.
     */
    public boolean checkingUpdate = false;
    /**
     * Placeholder text until the asynchronous cache calculation reports back.
     */
    public String cacheSize = "0KB";
    public DownloadManager downloadManager;
    public long downloadId;
    /**
     * Handed to CacheManager so that the computed size can come back through this handler, not
     * through a return value.
     */
    public Handler cacheSizeHandler = new AboutVersionHandler(this);

    private void requestUpgradeInfo() {
        JSONObject param = new JSONObject();
        param.put("brand", DeviceUtils.getBrand());
        // The reply arrives in onRequestResult under API_GET_APP_INFO, and a failure arrives in
        // handleRequestError.
        sendRequest(ApiEndpoints.API_GET_APP_INFO, param);
    }

    private void showUpgradeDialog() {
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setDownloadUrl(downloadUrl);
        upgradeInfo.setForceUpdate(forceUpdate);
        upgradeInfo.setFromMarket(fromMarket);
        upgradeInfo.setLatestVersionName(latestVersionName);
        upgradeInfo.setUpdateInstrution(updateInstruction);
        upgradeInfo.setSize(apkSize);
        // The last path segment of the download URL becomes the local file name; for example, a
        // URL ending in /app-2.apk gives app-2.apk.
        apkFileName = PathUtil.lastSegment(downloadUrl);
        upgradeDialog = new UpgradeDialog(getActivity(), upgradeInfo, new AboutInstallListener(this));
        upgradeDialog.show();
    }

    public static UpgradeDialog getUpgradeDialog(AboutActivity activity) {
        return activity.upgradeDialog;
    }

    public static String getLatestVersionName(AboutActivity activity) {
        return activity.latestVersionName;
    }

    public static int getLatestVersionCode(AboutActivity activity) {
        return activity.latestVersionCode;
    }

    public static void requestUpgradeInfo(AboutActivity activity) {
        activity.requestUpgradeInfo();
    }

    public static void showUpgradeDialog(AboutActivity activity) {
        activity.showUpgradeDialog();
    }

    public static String setCacheSize(AboutActivity activity, String value) {
        // Returns the value it stored, so a caller can assign and use it in one expression.
        activity.cacheSize = value;
        return value;
    }

    public static String getCacheSize(AboutActivity activity) {
        return activity.cacheSize;
    }

    public static TextView getCacheSizeText(AboutActivity activity) {
        return activity.cacheSizeText;
    }

    public static String getLinkUrl(AboutActivity activity) {
        return activity.linkUrl;
    }

    public static String getQq(AboutActivity activity) {
        return activity.qq;
    }

    public static String getWeixin(AboutActivity activity) {
        return activity.weixin;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initListeners, or its findViewById calls find nothing.
        setContentView(R.layout.m00_activity_about);
        initListeners();
        // initData must follow initListeners because it attaches listeners to the views that
        // initListeners just looked up.
        initData();
        initViews();
        showBackArrow();
        setTitleText(getString(R.string.guanyu));
    }


    @Override
    public void initListeners() {
        versionText = (TextView) findViewById(R.id.tvVersionName);
        websiteItem = (LinearLayout) findViewById(R.id.llguanwang);//官网链接点击布局
        websiteValueItem = (LinearLayout) findViewById(R.id.llguanwang1);//官网链接布局
        qqItem = (LinearLayout) findViewById(R.id.llqq);//QQ号点击布局
        weixinItem = (LinearLayout) findViewById(R.id.llweixin);//微信号点击布局

        qqValueItem = (LinearLayout) findViewById(R.id.llqq1);//QQ号布局
        weixinValueItem = (LinearLayout) findViewById(R.id.llweixin1);//微信号布局

        linkUrlText = (TextView) findViewById(R.id.tvlinkurl);// 官网链接
        qqText = (TextView) findViewById(R.id.tvqq);//QQ
        weixinText = (TextView) findViewById(R.id.tvweixin);//微信号

        checkUpdateItem = (LinearLayout) findViewById(R.id.lljiancegengxin);//检测更新点击布局
        ratingItem = (LinearLayout) findViewById(R.id.llpingfen);//评分点击布局
        serviceTermsText = (TextView) findViewById(R.id.tvfuwutiaokuan);// 服务条款文本
        memberTermsText = (TextView) findViewById(R.id.tvhuiyuanfuwu);//会员条款文本
        privacyText = (TextView) findViewById(R.id.tvyinsizhengce);//隐私政策文本
        newVersionText = (TextView) findViewById(R.id.tvxinbanben);// 检查最新版本文本显示
        clearCacheItem = (LinearLayout) findViewById(R.id.llqingchuhuancun);//清除缓存点击布局
        cacheSizeText = (TextView) findViewById(R.id.tvcachesize);
    }

    @Override
    public void initData() {
        websiteItem.setOnClickListener(new AboutWebsiteClickListener(this));
        qqItem.setOnClickListener(new QqCopyClickListener(this));
        weixinItem.setOnClickListener(new WeixinCopyClickListener(this));
        checkUpdateItem.setOnClickListener(new AboutUpdateClickListener(this));
        ratingItem.setOnClickListener(new AboutMarketClickListener(this));
        serviceTermsText.setOnClickListener(new UserAgreementClickListener(this));
        memberTermsText.setOnClickListener(new MembershipClickListener(this));
        privacyText.setOnClickListener(new PrivacyClickListener(this));
        clearCacheItem.setOnClickListener(new CacheClearClickListener(this));


    }


    @Override
    public void initViews() {
        versionText.setText(AppConfig.VERSION_NAME);
        // Both branches set the text; only visibility depends on emptiness, so an empty weixin
        // value hides its whole row.
        if(TextUtils.isEmpty(weixin)) {
            weixinText.setText(weixin);
            weixinValueItem.setVisibility(View.GONE);
        }else{
            weixinText.setText(weixin);
            weixinValueItem.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(linkUrl)) {
            linkUrlText.setText(linkUrl);
            websiteValueItem.setVisibility(View.GONE);
        }else{
            linkUrlText.setText(linkUrl);
            websiteValueItem.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(qq)){
            qqText.setText(qq);
            qqValueItem.setVisibility(View.GONE);
        }else{
            qqText.setText(qq);
            qqValueItem.setVisibility(View.VISIBLE);
        }

        // This runs on every open without setting checkingUpdate, so its reply only toggles the
        // new-version label.
        requestUpgradeInfo();

        // Returns "0KB" immediately; the real size arrives later through cacheSizeHandler.
        cacheSize = requestCacheSize();
    }

    @Override
    public void onRequestResult(int requestCode, String result) {
        // Every reply is parsed as a JSON object before the request code is checked.
        JSONObject jsonObject = JSON.parseObject(result);
        String rspCode = jsonObject.getString("rspCode");
        String rspInfo = jsonObject.getString("rspInfo");
        switch (requestCode) {
            case ApiEndpoints.API_GET_APP_INFO:
                dismissLoadingDialog();
                // "0000" marks success; any other code skips the parsing but still dismisses the
                // loading dialog and reaches super.
                if ("0000".equals(rspCode)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject versionInfo = data.getJSONObject("versionInfo");
                    latestVersionName = versionInfo.getString("latestVersionName");
                    latestVersionCode = versionInfo.getIntValue("latestVersionCode");
                    updateInstruction = versionInfo.getString("updateInstrution");
                    downloadUrl = versionInfo.getString("downloadUrl");
                    fromMarket = versionInfo.getBoolean("fromMarket");
                    forceUpdate = versionInfo.getBoolean("forceUpdate");
                    apkSize = versionInfo.getString("size");
                    JSONObject aboutInfo = data.getJSONObject("aboutInfo");

                    qq = aboutInfo.getString("qq");
                    weixin = aboutInfo.getString("weixin");
                    linkUrl = aboutInfo.getString("linkurl");
                    // The same visibility rule as in initViews, now applied to the server's
                    // values.
                    if(TextUtils.isEmpty(weixin)) {
                        weixinText.setText(weixin);
                        weixinValueItem.setVisibility(View.GONE);
                    }else{
                        weixinText.setText(weixin);
                        weixinValueItem.setVisibility(View.VISIBLE);
                    }
                    if(TextUtils.isEmpty(linkUrl)) {
                        linkUrlText.setText(linkUrl);
                        websiteValueItem.setVisibility(View.GONE);
                    }else{
                        linkUrlText.setText(linkUrl);
                        websiteValueItem.setVisibility(View.VISIBLE);
                    }
                    if(TextUtils.isEmpty(qq)){
                        qqText.setText(qq);
                        qqValueItem.setVisibility(View.GONE);
                    }else{
                        qqText.setText(qq);
                        qqValueItem.setVisibility(View.VISIBLE);
                    }

                    // 与当前版本号比较
                    if (checkingUpdate) {
                        // An explicit check always gets feedback. With VERSION_CODE 5, a latest
                        // code of 5 or lower gives the up-to-date toast and 6 opens UpgradeDialog.
                        // The flag is cleared first so later background replies stay silent.
                        checkingUpdate = false;
                        if (latestVersionCode <= AppConfig.VERSION_CODE) {
                            showToast(getString(R.string.dangqianbanbenyishizuixin));
                        } else if (latestVersionCode > AppConfig.VERSION_CODE) {
                            showUpgradeDialog();
                        }
                    } else if (AppConfig.VERSION_CODE >= latestVersionCode) {
                        // A background reply only shows or hides the label; for example, the label
                        // appears when the server reports 6 and this build is 5.
                        newVersionText.setVisibility(View.GONE);
                    } else {
                        newVersionText.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // super runs for every request code, after this class has done its own handling.
        super.onRequestResult(requestCode, result);
    }


    @Override
    public void handleRequestError(int requestCode, IOException e) {
        switch (requestCode) {
            case ApiEndpoints.API_GET_APP_INFO:
                // A background failure stays silent; only a check the user started shows the
                // exception text.
                dismissLoadingDialog();
                if (checkingUpdate) {
                    showToast(e.toString());
                    checkingUpdate = false;
                }
                break;
            default:
                super.handleRequestError(requestCode, e);
                break;
        }
    }

    /**
     * Starts an asynchronous size calculation and returns the placeholder at once; the real value
     * never comes from this return value.
     */
    private String requestCacheSize() {
        Context context = getActivity();
        CacheManager.getInstance(context).calculateCacheSize(cacheSizeHandler);
        return "0KB";
    }

    public class DownLoadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // The value is -1 when the broadcast carries no id; the query then matches no
                // download, and nothing is installed.
                long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // The toast comes before any status check, so it appears for every completion
                // broadcast that reaches this receiver.
                showToast(getString(R.string.xiazaiwancheng));

                DownloadManager.Query query = new DownloadManager.Query();//创建DownloadManager.Query对象
                DownloadManager systemService = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                query.setFilterById(completeDownLoadId);//根据id过滤设置DownloadManager.Query对象
                Cursor cursor = systemService.query(query);//创建一个cursor来获得所要下载的文件的相关信息，通过cursor可以获取文件名称，文件保存路径，文件下载状态等
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            //获取下载的文件的的路径
                            String fileUriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            //获取下载的文件的状态
                            int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                            int status = cursor.getInt(columnIndex);
                            // Only a successful download launches the installer; any other status
                            // just leads to the cursor being closed.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                Intent install = new Intent(Intent.ACTION_VIEW);
                                Uri downloadFileUri;
                                if (Build.VERSION.SDK_INT < 24) {
                                    downloadFileUri = Uri.fromFile(new File(fileUriString));
                                } else { //判断版本大于等于7.0
                                    File file = (new File(fileUriString));
                                    downloadFileUri = FileProvider.getUriForFile(getApplicationContext(), "com.nn17.fatemaster.fileProvider", file);//参数二 要和 清单文件中的 android:authorities 一致
                                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
                                }
                                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                                // Required because the receiver's context need not be an Activity,
                                // and starting an activity from a non-Activity context needs a new
                                // task.
                                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中启动安装界面
                                context.startActivity(install);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while reading the cursor or starting the installer is only
                        // logged; finally still closes the cursor.
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }
        }
    }


}
