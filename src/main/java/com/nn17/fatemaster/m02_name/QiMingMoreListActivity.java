/*
 * Shows one page at a time of name suggestions fetched from the server for a person whose surname,
 * birth time and fixed name conditions arrive in the launching Intent. onCreate finds the views,
 * attaches listeners and then runs initData, which fills the condition summary, loads the saved
 * favorites string and sends the first list request. Every server reply comes back through
 * onRequestResult, which uses the request type to choose a branch: refill mingziList for
 * MingziAdapter, apply a favorite toggle, or open the payment screen for a membership order. The
 * listener classes in app.listener read and change this screen's state only through the static
 * accessors at the end of the class. Paging works by changing pageIndex and sending the list
 * request again, and lastPageIndex is kept so that a failed request can roll the page back.
 */
package com.nn17.fatemaster.m02_name;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.kaitong.KaitongDialog;
import app.listener.ColorToggleCheckListener;
import app.listener.DismissPopupClickListener;
import app.listener.MoreListCheckedListener;
import app.listener.MoreListItemSelectListener;
import app.listener.QiMingMoreListCheckListener;
import app.listener.QiMingMoreListClickListener;
import app.listener.QiMingMoreListColorCheckListener;
import app.listener.QiMingMoreListDialogListener;
import app.listener.QiMingMoreListFavoriteListener;
import app.listener.QiMingMoreListFinishListener;
import app.listener.QiMingMoreListFlagListener;
import app.listener.QiMingMoreListItemClickListener;
import app.listener.QiMingMoreListItemListener;
import app.listener.QiMingMoreListNextListener;
import app.listener.QiMingMoreListOptionListener;
import app.listener.QiMingMoreListPagingListener;
import app.listener.QiMingMoreListSortListener;
import app.listener.QiMingMoreListStateListener;
import app.listener.QiMingMoreListSwitchListener;
import app.listener.QiMingMoreListToggleListener;
import app.listener.QiMingMoreListToggleListener2;
import app.listener.StartNameTestFromMoreListListener;
import app.listener.VipCheckClickListener;
import app.util.CommonUtils;
import app.util.GreetingBuilder;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Fuwu;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The person fields that initData fills (surname, sex, birth date, compoundSurname and so on) are
 * not declared in this class, so they and the request, toast and dialog helpers it calls come from
 * BaseActivity.
 */
public class QiMingMoreListActivity extends BaseActivity {

    /**
     * Has both a click listener and a checked-change listener, and showHighScores reads its
     * checked state before it opens the high-score list.
     */
    public CheckBox jinkangaofenCheck;
    public LinearLayout conditionLayout;
    public CheckBox tipCheck;
    public LinearLayout tiaozhengLayout;

    public ImageView triangleImage;
    public Button prePageButton;
    public Button nextPageButton;
    public TextView pageText;
    public CheckBox checkDingzi;
    public CheckBox checkShili;
    public CheckBox checkQiwang;
    public CheckBox checkChuchu;
    public CheckBox checkWuxing1;
    public CheckBox checkWuxing2;
    public CheckBox checkBihua1;
    public CheckBox checkBihua2;
    public LinearLayout dingziLayout;
    public LinearLayout shiliLayout;
    public LinearLayout qiwangLayout;
    public LinearLayout chuchuLayout;
    public LinearLayout wuxingLayout;
    public LinearLayout bihuaLayout;
    public TextView dingziText;
    public TextView shiliText;
    public TextView qiwangText;
    public TextView chuchuText;
    public TextView wuxingText;
    public TextView wuxing1Text;
    public TextView wuxing2Text;
    public TextView bihuaText;
    public TextView bihua1Text;
    public TextView bihua2Text;
    public LinearLayout tiaojianTipLayout;
    public LinearLayout tiaojianTipsLayout;
    public LinearLayout gaofenTipLayout;
    public TextView tiaojianKnownText;
    public TextView haomingKnownText;
    public RelativeLayout tipsRelativeLayout;

    public LinearLayout pageLayout;
    public LinearLayout noDataLayout;
    public LinearLayout qimingListLayout;
    public Button rebuildConditionButton;
    public ListView mingziListView;
    public MingziAdapter mingziAdapter;

    /**
     * Sent as "huanshouzi" in the list request and overwritten from the Intent in initData; true
     * is the default when the extra is absent.
     */
    public boolean huanziFirst = true;
    /**
     * Comes from the Intent, and showHuanLeixingDialog replaces it with one character of the
     * chosen name before it forwards it.
     */
    public String huanzi;
    /**
     * Set through setFuwu, and it must be non-null before requestOrder runs and before the type 13
     * reply arrives, because both read its price and getTianshu.
     */
    public Fuwu service;
    /**
     * Zero-based page number sent as "page"; the listeners move it with incrementPage and
     * decrementPage before they ask for a reload.
     */
    public int pageIndex = 0;
    /**
     * The last page that loaded successfully, copied from pageIndex on each good list reply and
     * written back into pageIndex when the list request fails.
     */
    public int lastPageIndex = 0;
    /**
     * Exposed to the listeners through getTotalPages.
     */
    public int totalPages = 100;
    public boolean requesting = false;
    /**
     * Rows of the page on screen and the only data source of MingziAdapter; it is cleared and
     * refilled on every successful list reply that reaches the parsing loop.
     */
    public List<MingZi> mingziList = new ArrayList<>();
    /**
     * These filter flags all start true and are read and flipped only through the static accessors
     * used by the checkbox listeners.
     */
    public boolean dingziFilter = true;
    public boolean ciziFilter = true;
    public boolean shiliFilter = true;
    public boolean qiwangFilter = true;
    public boolean chuchuFilter = true;
    public boolean wuxing1Filter = true;
    public boolean wuxing2Filter = true;
    public boolean bihuaFilter = true;
    public HashMap<Integer, List<MingZi>> pageMap = new HashMap<>();
    public AlertDialog messageDialog;
    /**
     * Favorite names, each followed by '|', loaded from PrefsStore in initData, changed on each
     * successful favorite reply and written back straight away.
     */
    public String shoucangList = "";
    /**
     * Row index of the favorite request in flight, or -1 when none has been sent yet; the favorite
     * reply reads the row name at this index.
     */
    public int selectedIndex3 = -1;
    /**
     * Created on the first showLoading call and reused after that; onActivityResult dismisses it
     * after a successful payment.
     */
    public KaitongDialog loadingDialog3;
    public boolean adjustShown = false;
    /**
     * Set to false by refreshConditionViews when no condition is given at all, which keeps
     * refreshTips from showing the adjust-conditions tip.
     */
    public boolean hasConditions = true;
    /**
     * Sent as "payment" in the order request and replaced by the value in the order reply; only 0
     * leads on to the payment screen.
     */
    public int paymentType = 0;
    public String orderNumber = "";

    /**
     * initData overwrites this default with the "moreType" extra, which becomes null when the
     * Intent lacks it.
     */
    public String moreType = "huanzi_bihua";

    /**
     * The favorite state the request in flight asks for, which is the opposite of the row's state
     * when the request was sent; the reply either appends the name to shoucangList or removes it,
     * depending on this value.
     */
    public boolean shoucangPending = false;
    private void placeholder() {}

    /**
     * Request code 999 belongs to the DaizhifuActivity started in the type 13 reply; only
     * RESULT_OK is handled, by a toast, dismissing loadingDialog3 and storing user type 2, and
     * every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            showToast("支付成功");
            dismissLoadingDialog3();
            PrefsStore.setUserType(getApplicationContext(), 2);
        }
    }

    /**
     * Order matters: initListeners attaches to the views that initViews found, and initData needs
     * both because refreshConditionViews writes into those views and the list reply fills the
     * adapter set there.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m02_activity_huanzi_qiming_more_list);
        initViews();
        initListeners();
        initData();

        showBackArrow();

        setTitleText(getString(R.string.huanziqiming));

    }

    /**
     * Reads every input from the Intent, updates the condition views, loads favorites and sends
     * the first list request, in that order.
     */
    @Override
    public void initData() {

        // sex defaults to 0 and charCount to 2 when the extras are absent.
        sex = getIntent().getIntExtra("key_xingbie", 0);
        charCount = getIntent().getIntExtra("key_geshu", 2);
        surname = getIntent().getStringExtra("key_xing");
        ming = getIntent().getStringExtra("key_ming");
        Calendar calendar = Calendar.getInstance();
        // Missing birth fields default to the current date and time.
        birthYear = getIntent().getIntExtra("key_nian", calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1; in March the default is 2 + 1 = 3.
        birthMonth = getIntent().getIntExtra("key_yue", calendar.get(Calendar.MONTH) + 1);
        birthDay = getIntent().getIntExtra("key_ri", calendar.get(Calendar.DAY_OF_MONTH));
        selectedHour = getIntent().getIntExtra("key_hour", calendar.get(Calendar.HOUR_OF_DAY));
        birthShichen = getIntent().getStringExtra("key_shichen");
        birthMinute = getIntent().getIntExtra("key_fen", calendar.get(Calendar.MINUTE));
        compoundSurname = getIntent().getIntExtra("key_fuxing", 0);

        // String extras that are absent become null, and every later check uses TextUtils.isEmpty,
        // so null and "" count the same as no condition.
        dingwuxing1 = getIntent().getStringExtra("dingwuxing1");
        dingwuxing2 = getIntent().getStringExtra("dingwuxing2");

        dingbihua1  = getIntent().getStringExtra("dingbihua1");
        dingbihua2 = getIntent().getStringExtra("dingbihua2");

        dingzi1 = getIntent().getStringExtra("dingzi1");
        dingzi2 = getIntent().getStringExtra("dingzi2");

        dingjingdian = getIntent().getStringExtra("dingjingdian");
        dingqiwang = getIntent().getStringExtra("dingqiwang");
        dingshili = getIntent().getStringExtra("dingshili");

        huanzi = getIntent().getStringExtra("intent_key_huanzi");
        huanziFirst = getIntent().getBooleanExtra("intent_key_huan_first", true);

        moreType = getIntent().getStringExtra("moreType");

        // Needs the condition strings read above; running it earlier would leave every condition
        // row empty.
        refreshConditionViews();

        shoucangList = PrefsStore.getShoucang(getApplicationContext());

        // The loading dialog this opens is closed in onRequestResult or in handleRequestError.
        requestMingziList();

    }

    /**
     * Builds one JSON request from the person data, the current page, the huanzi settings and all
     * nine condition strings, and sends it as API_QIMING_MORE_LIST; the reply goes to
     * onRequestResult and a network failure to handleRequestError.
     */
    private void requestMingziList() {

        showNonCancelableLoading();
        // Both parts are sent a second time below as "xing" and "ming"; this line builds only the
        // joined "name" field.
        String name = this.surname + this.ming;
        JSONObject reqJson = new JSONObject();

        reqJson.put("xing", this.surname);
        reqJson.put("ming", this.ming);
        reqJson.put("name", name);
        reqJson.put("sex", this.sex);
        reqJson.put("nian", this.birthYear);
        reqJson.put("yue", this.birthMonth);
        reqJson.put("ri", this.birthDay);
        reqJson.put("hour", this.selectedHour);
        reqJson.put("fen", this.birthMinute);
        reqJson.put("fuxing", this.compoundSurname);
        reqJson.put("geshu", this.charCount);
        // pageIndex is zero-based, so the first page goes out as 0.
        reqJson.put("page", pageIndex);
        reqJson.put("huanzi", huanzi);
        reqJson.put("huanshouzi", this.huanziFirst);
        reqJson.put("moreType", moreType);

        reqJson.put("dingbihua1", this.dingbihua1);
        reqJson.put("dingbihua2", this.dingbihua2);
        reqJson.put("dingwuxing1", this.dingwuxing1);
        reqJson.put("dingwuxing2", this.dingwuxing2);

        reqJson.put("dingzi1", this.dingzi1);
        reqJson.put("dingzi2", this.dingzi2);

        reqJson.put("dingjingdian", this.dingjingdian);

        reqJson.put("dingshili", this.dingshili);
        reqJson.put("dingqiwang", this.dingqiwang);

        sendRequest(ApiEndpoints.API_QIMING_MORE_LIST, reqJson);

    }

    /**
     * The dialog is built only once, so the message counts only on the first call; later calls
     * show the same dialog with its first text.
     */
    private void showLoading(String message) {
        if (loadingDialog3 == null) {
            loadingDialog3 = new KaitongDialog(getActivity(), message, new MoreListItemSelectListener(this));
        }
        loadingDialog3.show();
    }

    /**
     * Orders one unit of the service picked by setFuwu as request type 13; the reply opens the
     * payment screen in onRequestResult.
     */
    private void requestOrder() {

        showNonCancelableLoading();

        JSONObject reqJson = new JSONObject();

        // service must already be set here, because all four service fields are read from it.
        reqJson.put("danjia", service.getJiage());
        reqJson.put("fuwuId", service.getFuwuId());
        reqJson.put("tian", service.getTian());
        reqJson.put("shuliang", 1);
        reqJson.put("payment", paymentType);
        reqJson.put("dingdanleixing", service.getTianshu());
        reqJson.put("chanpinleixing", "会员");

        int payment = paymentType;

        // The channel name sent comes from the same paymentType value as "payment".
        reqJson.put("zhifuleixing", CommonUtils.payChannelName(payment));

        sendRequest(13, reqJson);

    }

    /**
     * Every listener gets this activity and reaches back through its public fields and static
     * accessors; the views must already have been found by initViews.
     */
    @Override
    public void initListeners() {

        // The click listener and the checked-change listener both fire for one tap, so both can
        // react to the same change.
        jinkangaofenCheck.setOnClickListener(new VipCheckClickListener(this));
        jinkangaofenCheck.setOnCheckedChangeListener(new QiMingMoreListCheckListener(this));
        prePageButton.setOnClickListener(new QiMingMoreListPagingListener(this));
        nextPageButton.setOnClickListener(new QiMingMoreListNextListener(this));
        rebuildConditionButton.setOnClickListener(new QiMingMoreListFinishListener(this));
        mingziListView.setOnItemClickListener(new QiMingMoreListItemListener(this));
        tiaojianKnownText.setOnClickListener(new QiMingMoreListSortListener(this));
        haomingKnownText.setOnClickListener(new QiMingMoreListClickListener(this));
        conditionLayout.setOnClickListener(new QiMingMoreListToggleListener2(this));
        checkDingzi.setOnCheckedChangeListener(new MoreListCheckedListener(this));
        checkShili.setOnCheckedChangeListener(new QiMingMoreListColorCheckListener(this));
        checkQiwang.setOnCheckedChangeListener(new QiMingMoreListToggleListener(this));
        checkChuchu.setOnCheckedChangeListener(new QiMingMoreListSwitchListener(this));
        checkWuxing1.setOnCheckedChangeListener(new QiMingMoreListOptionListener(this));
        checkWuxing2.setOnCheckedChangeListener(new QiMingMoreListFlagListener(this));
        checkBihua1.setOnCheckedChangeListener(new QiMingMoreListStateListener(this));
        checkBihua2.setOnCheckedChangeListener(new ColorToggleCheckListener(this));

    }

    /**
     * Acts only once for each time the inherited isDestroyed flag is raised: it clears the flag
     * and, if the user is logged in by then, dismisses the confirm dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDestroyed) {
            isDestroyed = false;
            if (isLoggedIn()) {
                dismissConfirmDialog();
            }
        }
    }

    /**
     * Shows at most one tip per call and marks it as shown in PrefsStore, so each tip appears
     * once: on the first good load with conditions the adjust tip, on the next the high-score tip,
     * and after that the tip area stays hidden.
     */
    private void refreshTips() {

        boolean tiaozhengShowed = PrefsStore.isShowedTiaozhengtiaojianTip(getApplicationContext());
        boolean jinkangaofenShowed = PrefsStore.isShowedJinkangaofenTip(getApplicationContext());

        // Without conditions the adjust tip is skipped and the high-score tip can show on the
        // first load.
        if (!tiaozhengShowed && hasConditions) {
            //显示调整条件的提示
            tiaojianTipLayout.setVisibility(View.VISIBLE);
            tiaojianTipsLayout.setVisibility(View.VISIBLE);
            tipsRelativeLayout.setVisibility(View.VISIBLE);

            // Marked straight away, so even if the user leaves without reading it, it will not
            // come back.
            PrefsStore.markTiaozhengtiaojianShown(getApplicationContext());

        } else if (!jinkangaofenShowed) {
            //显示高分的提示
            tiaojianTipLayout.setVisibility(View.GONE);
            tiaojianTipsLayout.setVisibility(View.GONE);
            tipCheck.setVisibility(View.VISIBLE);
            gaofenTipLayout.setVisibility(View.VISIBLE);
            tipsRelativeLayout.setVisibility(View.VISIBLE);

            PrefsStore.markJinkangaofenShown(getApplicationContext());

        } else {
            tipsRelativeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * position goes into the message text as a string, and the dialog can't be cancelled, so one
     * of the three buttons must be pressed; the negative button has no listener and just closes
     * it.
     */
    private void showLimitDialog(final int position, final String name, final String huanzi) {
        // Kept in messageDialog, so a later call replaces the reference with the new dialog.
        messageDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.shiyongcishuxianzhi_title))
                .setMessage(getString(R.string.shiyongcishuxianzhi_message, position + ""))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.quxiao), null)
                .setNeutralButton(getString(R.string.qudenglu), new QiMingMoreListDialogListener(this))
                .setPositiveButton(getString(R.string.quedingchakan), new StartNameTestFromMoreListListener(this, position, name, huanzi))
                .create();
        messageDialog.show();
    }

    /**
     * Only finds views and creates the adapter; the list starts empty because mingziList is empty
     * until the first reply is parsed.
     */
    @Override
    public void initViews() {

        jinkangaofenCheck = (CheckBox) findViewById(R.id.tvjinkangaofen);
        mingziListView = (ListView) findViewById(R.id.lvmingzi);

        // The adapter reads mingziList directly, so a refill only needs notifyDataSetChanged and
        // never a new adapter.
        mingziAdapter = new MingziAdapter();
        mingziListView.setAdapter(mingziAdapter);

        conditionLayout = (LinearLayout) findViewById(R.id.lltiaojian);
        tiaozhengLayout = (LinearLayout) findViewById(R.id.lltiaozheng);
        triangleImage = (ImageView) findViewById(R.id.ivsanjiaoxing);

        tipsRelativeLayout = (RelativeLayout) findViewById(R.id.rltips);
        tiaojianTipLayout = (LinearLayout) findViewById(R.id.lltiaojiantip);
        tipCheck = (CheckBox) findViewById(R.id.checkboxtip);
        tiaojianTipsLayout = (LinearLayout) findViewById(R.id.lltiaojiantips);
        gaofenTipLayout = (LinearLayout) findViewById(R.id.llgaofentip);
        tiaojianKnownText = (TextView) findViewById(R.id.tvtiaojianwozhidaole);
        haomingKnownText = (TextView) findViewById(R.id.tvhaomingwozhidaole);

        dingziLayout = (LinearLayout) findViewById(R.id.lldingzi);
        shiliLayout = (LinearLayout) findViewById(R.id.llshili);
        qiwangLayout = (LinearLayout) findViewById(R.id.llqiwang);
        chuchuLayout = (LinearLayout) findViewById(R.id.llchuchu);
        wuxingLayout = (LinearLayout) findViewById(R.id.llwuxing);
        bihuaLayout = (LinearLayout) findViewById(R.id.llbihua);

        dingziText = (TextView) findViewById(R.id.tvdingzi);
        shiliText = (TextView) findViewById(R.id.tvshili);
        qiwangText = (TextView) findViewById(R.id.tvqiwang);
        chuchuText = (TextView) findViewById(R.id.tvchuchu);
        wuxingText = (TextView) findViewById(R.id.tvwuxing);
        wuxing1Text = (TextView) findViewById(R.id.tvwuxing1);
        wuxing2Text = (TextView) findViewById(R.id.tvwuxing2);
        bihuaText = (TextView) findViewById(R.id.tvbihua);
        bihua1Text = (TextView) findViewById(R.id.tvbihua1);
        bihua2Text = (TextView) findViewById(R.id.tvbihua2);

        checkDingzi = (CheckBox) findViewById(R.id.checkdingzi);
        checkShili = (CheckBox) findViewById(R.id.checkshili);
        checkQiwang = (CheckBox) findViewById(R.id.checkqiwang);
        checkChuchu = (CheckBox) findViewById(R.id.checkchuchu);
        checkWuxing1 = (CheckBox) findViewById(R.id.checkwuxing1);
        checkWuxing2 = (CheckBox) findViewById(R.id.checkwuxing2);
        checkBihua1 = (CheckBox) findViewById(R.id.checkbihua1);
        checkBihua2 = (CheckBox) findViewById(R.id.checkbihua2);

        //分页
        pageLayout = (LinearLayout) findViewById(R.id.llpage);
        prePageButton = (Button) findViewById(R.id.brnpre);
        nextPageButton = (Button) findViewById(R.id.btnnext);
        pageText = (TextView) findViewById(R.id.tvpage);

        qimingListLayout = (LinearLayout) findViewById(R.id.llqiminglist);
        pageLayout = (LinearLayout) findViewById(R.id.llpage);
        noDataLayout = (LinearLayout) findViewById(R.id.llnodata);
        rebuildConditionButton = (Button) findViewById(R.id.btnchongshetiaojian);

    }

    /**
     * For each condition the row is hidden when the value is empty, and otherwise its text is set,
     * with the shouzi or cizi prefix telling first from second character.
     */
    private void refreshConditionViews() {

        // Only one dingzi value is shown: when both are set dingzi1 wins and dingzi2 is not
        // displayed.
        if (TextUtils.isEmpty(dingzi1) && TextUtils.isEmpty(dingzi2)) {
            dingziLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingzi1)) {
            dingziText.setText(getString(R.string.shouzi) + dingzi1);
        } else if (!TextUtils.isEmpty(dingzi2)) {
            dingziText.setText(getString(R.string.cizi) + dingzi2);
        }

        if (TextUtils.isEmpty(dingshili)) {
            shiliLayout.setVisibility(View.GONE);
        } else {
            shiliText.setText(dingshili);
        }

        if (TextUtils.isEmpty(dingqiwang)) {
            qiwangLayout.setVisibility(View.GONE);
        } else {
            qiwangText.setText(dingqiwang);
        }

        if (TextUtils.isEmpty(dingjingdian)) {
            chuchuLayout.setVisibility(View.GONE);
        } else {
            chuchuText.setText(dingjingdian);
        }

        // With only dingwuxing1 set, the row shows the prefixed first value and hides the second
        // text and its checkbox; with only dingwuxing2 set it does the mirror image; with both set
        // it shows both.
        if (TextUtils.isEmpty(dingwuxing1) && TextUtils.isEmpty(dingwuxing2)) {
            wuxingLayout.setVisibility(View.GONE);

        } else if (!TextUtils.isEmpty(dingwuxing1) && TextUtils.isEmpty(dingwuxing2)) {
            wuxing1Text.setText(getString(R.string.shouzi) + dingwuxing1);
            wuxing2Text.setVisibility(View.GONE);
            checkWuxing2.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingwuxing2) && TextUtils.isEmpty(dingwuxing1)) {
            wuxing2Text.setText(getString(R.string.cizi) + dingwuxing2);
            wuxing1Text.setVisibility(View.GONE);
            checkWuxing1.setVisibility(View.GONE);
        } else {
            wuxing1Text.setText(getString(R.string.shouzi) + dingwuxing1);
            wuxing2Text.setText(getString(R.string.cizi) + dingwuxing2);
        }

        // Same three cases as the wuxing row, for the stroke conditions.
        if (TextUtils.isEmpty(dingbihua1) && TextUtils.isEmpty(dingbihua2)) {
            bihuaLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingbihua1) && TextUtils.isEmpty(dingbihua2)) {
            bihua1Text.setText(getString(R.string.shouzi) + dingbihua1);
            bihua2Text.setVisibility(View.GONE);
            checkBihua2.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingbihua2) && TextUtils.isEmpty(dingbihua1)) {
            bihua2Text.setText(getString(R.string.cizi) + dingbihua2);
            bihua1Text.setVisibility(View.GONE);
            checkBihua1.setVisibility(View.GONE);
        } else {
            bihua1Text.setText(getString(R.string.shouzi) + dingbihua1);
            bihua2Text.setText(getString(R.string.cizi) + dingbihua2);
        }

        // Runs only when all nine strings are empty; it hides the whole condition area and clears
        // hasConditions for refreshTips.
        if (TextUtils.isEmpty(dingzi1) &&
                TextUtils.isEmpty(dingzi2) &&
                TextUtils.isEmpty(dingshili) &&
                TextUtils.isEmpty(dingqiwang) &&
                TextUtils.isEmpty(dingjingdian) &&
                TextUtils.isEmpty(dingwuxing1) &&
                TextUtils.isEmpty(dingwuxing2) &&
                TextUtils.isEmpty(dingbihua1) &&
                TextUtils.isEmpty(dingbihua2)) {
            hasConditions = false;
            conditionLayout.setVisibility(View.GONE);
            tiaozhengLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Parses the reply once and dispatches on the request type; the list and favorite branches
     * return early, while the order branch and unknown types fall through to the base class
     * handler.
     */
    @Override
    public void onRequestResult(int type, String result) {
        JSONObject jsonObject = JSON.parseObject(result);

        // "0000" in rspCode means success in every branch; any other code shows rspInfo as a toast
        // and changes nothing else.
        String rspCode = jsonObject.getString("rspCode");
        String rspInfo = jsonObject.getString("rspInfo");

        if (type == ApiEndpoints.API_QIMING_MORE_LIST) {

            dismissLoadingDialog();

            if ("0000".equals(rspCode)) {

                // Recorded before parsing, so a page whose data then fails to parse still counts
                // as the last good page when a later request fails.
                lastPageIndex = pageIndex;

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Any exception thrown while parsing shows the no-data layout and skips
                // refreshTips.
                try {
                    parseMingziList(jsonArray);
                    refreshTips();
                } catch(Exception e) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }

            } else {
                showToast(rspInfo);
            }
            return;

        } else if (type == ApiEndpoints.API_SHOUCANG) {

            dismissLoadingDialog();

            if ("0000".equals(rspCode)) {
                // The name is read from the row saved by toggleShoucang, before that row's state
                // is flipped below.
                String shoucangName = mingziList.get(selectedIndex3).getName();
                // Example: with shoucangList "甲|" and the name "乙" pending as a favorite, the list
                // becomes "甲|乙|"; with the pending flag false the name is removed through
                // CommonUtils.removeEntry.
                if (shoucangPending) {
                    shoucangList += shoucangName + "|";
                } else {
                    shoucangList = CommonUtils.removeEntry(shoucangList, shoucangName);
                }
                PrefsStore.setShoucang(getApplicationContext(), shoucangList);

                if (selectedIndex3 != -1) {
                    // The row state is flipped locally and the list redrawn, with no reload of the
                    // page from the server.
                    mingziList.get(selectedIndex3).setYishoucang(!mingziList.get(selectedIndex3).isYishoucang());
                    mingziAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(rspInfo);
            }
            return;

        } else if (type == 13) {

            dismissLoadingDialog();

            if ("0000".equals(rspCode)) {
                JSONObject data = jsonObject.getJSONObject("data");

                // The reply's payment value replaces the one that was sent.
                orderNumber = data.getString("dingdanhao");
                paymentType = data.getIntValue("payment");

                // Only payment 0 carries on; any other value is stored and nothing else happens.
                if (paymentType == 0) {
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String partnerId = data.getString("partnerId");
                    // The "api_key" reply field is passed on under the same key to the payment
                    // screen.
                    String aliPayStr = data.getString("api_key");

                    Intent intent = new Intent(getActivity(), DaizhifuActivity.class);

                    intent.putExtra("intent_key_dingdanhao", orderNumber);
                    intent.putExtra("intent_key_dingdanleixing", service.getTianshu());
                    intent.putExtra("intent_key_chanpinleixing", getString(R.string.baoyuehuiyuan));
                    intent.putExtra("intent_key_dingdanjine", service.getJiage());
                    // The creation time passed on is the local clock at reply time, not a value
                    // from the server.
                    intent.putExtra("intent_key_dingdancreateat", System.currentTimeMillis());

                    intent.putExtra("prepayid", prepayid);
                    intent.putExtra("noncestr", noncestr);
                    intent.putExtra("partnerId", partnerId);
                    intent.putExtra("api_key", aliPayStr);

                    intent.putExtra("payment", paymentType);

                    // 999 is the request code that onActivityResult waits for.
                    startActivityForResult(intent, 999);

                }
            } else {
                showToast(rspInfo);
            }
        }

        // Reached only by the order branch and by types this screen does not handle.
        super.onRequestResult(type, result);
    }

    /**
     * Closes the loading dialog and shows the exception text for the order and list requests, and
     * passes any other type to the base class.
     */
    @Override
    public void handleRequestError(int type, IOException e) {
        if (type == 13) {
            dismissLoadingDialog();
            showToast(e.toString());
        } else if (type == ApiEndpoints.API_QIMING_MORE_LIST) {
            dismissLoadingDialog();
            showToast(e.toString());

            // Undoes the page change made before the request: on index 2, "next" moves to 3, the
            // failure sets it back to 2, so the page label and the next attempt stay in step with
            // the rows on screen.
            pageIndex = lastPageIndex;

        } else {
            super.handleRequestError(type, e);
        }
    }

    /**
     * Safe to call before the dialog exists or after it is closed, because of the null and
     * isShowing checks.
     */
    private void dismissLoadingDialog3() {
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
    }

    /**
     * Takes the character to swap from the chosen name's given part, index 0 when huanFirst is
     * true and index 1 otherwise, so a given part shorter than two characters throws when
     * huanFirst is false; then it opens HuanziQiMingListActivity with the person data and all
     * conditions.
     */
    private void showHuanLeixingDialog(int position, boolean huanFirst, String yuanWuxing, String yuanDuyin) {
        Log.i(logTag, "showHuanLeixingDialog " + position + " " + huanFirst);

        MingZi mingZi = mingziList.get(position);
        String name = mingZi.getMing();

        if (huanFirst) {
            huanzi = name.substring(0, 1);
        } else {
            huanzi = name.substring(1, 2);
        }

        // Every input of this screen is forwarded, together with the chosen name and its original
        // wuxing and duyin.
        Intent intent = new Intent(getActivity(), HuanziQiMingListActivity.class);

        intent.putExtra("key_xing", this.surname);
        intent.putExtra("key_ming", name);
        intent.putExtra("key_name", mingZi.getName());
        intent.putExtra("intent_key_huanzi", huanzi);
        intent.putExtra("intent_key_huan_first", huanFirst);

        intent.putExtra("intent_key_yuan_wuxing", yuanWuxing);
        intent.putExtra("intent_key_yuan_duyin", yuanDuyin);

        intent.putExtra("key_nian", birthYear);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", birthDay);
        intent.putExtra("key_hour", selectedHour);
        intent.putExtra("key_fen", birthMinute);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_fuxing", compoundSurname);
        intent.putExtra("key_geshu", this.charCount);
        intent.putExtra("key_shichen", this.birthShichen);

        intent.putExtra("dingwuxing1", this.dingwuxing1);
        intent.putExtra("dingwuxing2", this.dingwuxing2);

        intent.putExtra("dingbihua1", this.dingbihua1);
        intent.putExtra("dingbihua2", this.dingbihua2);

        intent.putExtra("dingzi1", this.dingzi1);
        intent.putExtra("dingzi2", this.dingzi2);
        intent.putExtra("dingjingdian", this.dingjingdian);

        intent.putExtra("dingshili", this.dingshili);
        intent.putExtra("dingqiwang", this.dingqiwang);

        startActivity(intent);

    }

    /**
     * On page 0 an empty array shows the no-data layout and leaves the list untouched; a non-empty
     * array shows the list and the pager. On later pages an empty array clears the rows and shows
     * an empty page.
     */
    private void parseMingziList(JSONArray jsonArray) {
        if (pageIndex == 0 && jsonArray.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        } else if (pageIndex == 0) {
            qimingListLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.VISIBLE);
        }

        // The list holds one page only; rows of the previous page are dropped here.
        mingziList.clear();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // mingziInfo holds one entry per character, and name, duyin and wuxing are built by
            // concatenating those entries in order.
            JSONArray jsonArray1 = jsonObject.getJSONArray("mingziInfo");

            String xing = jsonObject.getString("xing");
            String ming = jsonObject.getString("ming");
            int fuxing = jsonObject.getIntValue("fuxing");

            MingZi mingZi = new MingZi();
            String name = "";
            String duyin = "";
            String wuxing = "";
            String jieshao = "";
            String shiming = "";
            for (int j = 0; j < jsonArray1.size(); j++) {
                JSONObject object = jsonArray1.getJSONObject(j);
                String hanzi = object.getString("hanzi");
                String duyinstr = object.getString("pinyin");
                String wuxingstr = object.getString("wuxing");

                name += hanzi;
                // Every reading is followed by '|', so two characters give "a|b|"; getView splits
                // on '|' to recover one reading per character.
                duyin += duyinstr + "|";
                wuxing += wuxingstr;

                // A character's own jieshao, when present, is appended as it stands; otherwise the
                // first zuci entry builds a phrase. Example: zuci "春天|春风" for 春 as the first of
                // two characters adds "春天的春，", and the last character ends with "。".
                jieshao = object.getString("jieshao");
                if (TextUtils.isEmpty(jieshao)) {
                    String zuci = object.getString("zuci");
                    if (!TextUtils.isEmpty(zuci)) {
                        String[] zucis = zuci.split("\\|");
                        if (zucis.length != 0) {
                            String ci = zucis[0];
                            shiming += ci + "的" + hanzi + (j == jsonArray1.size() - 1 ? "。" : "，");
                        }
                    }
                } else {
                    shiming += jieshao;
                }
            }
            // Every score field is read with getIntValue.
            JSONObject defenJson = jsonObject.getJSONObject("defen");

            int pingfen = defenJson.getIntValue("zongpingdefen");
            int wenhuadefen = defenJson.getIntValue("wenhuadefen");
            int mingrendefen = defenJson.getIntValue("mingrendefen");
            int wugeshulidefen = defenJson.getIntValue("wugeshulidefen");
            int wuxingbaziDefen = defenJson.getIntValue("wuxingbazidefen");

            // If the reply has no usable yishoucang value, the exception path falls back to the
            // local favorites check on the built name.
            boolean yishoucang = false;
            try {
                yishoucang = jsonObject.getBoolean("yishoucang");
            } catch (Exception e) {
                //未返回收藏状态时查本地收藏记录
                yishoucang = isInSavedList(name);
            }

            mingZi.setName(name);
            // Every row gets this screen's compoundSurname, whatever the reply's own fuxing field
            // says.
            mingZi.setFuxing(compoundSurname);
            mingZi.setXing(xing);
            mingZi.setMing(ming);
            Log.i(logTag, "name " + name + " " + xing + " " + ming);
            mingZi.setDuyin(duyin);
            mingZi.setWuxing(wuxing);
            // The score label adds the unit to the total, so 92 becomes "92分"; the numeric total
            // is kept as well for the favorite request.
            mingZi.setPingfen(pingfen + "分");
            mingZi.setZongpingdefen(pingfen);
            mingZi.setWenhuadefen(wenhuadefen);
            mingZi.setMingrendefen(mingrendefen);
            mingZi.setWugeshulidefen(wugeshulidefen);
            mingZi.setWuxingbazidefen(wuxingbaziDefen);
            mingZi.setYishoucang(yishoucang);

            mingZi.setShiming(shiming);

            mingziList.add(mingZi);

        }

        mingziAdapter.notifyDataSetChanged();
        // The label counts from one, so pageIndex 0 shows "第1页"; the total printed is fixed text.
        pageText.setText("第" + (pageIndex + 1) + "页， 共100页");

    }

    /**
     * Guests and users of type zero get the login dialog and no request. For everyone else the row
     * index and the wanted state are saved in fields, because the reply in onRequestResult needs
     * them to update shoucangList and the row.
     */
    private void toggleShoucang(final int position) {

        if (!isLoggedIn() || isTypeZero()) {
            showLoginLimitDialog(getString(R.string.dengluhoushoucang), new DismissPopupClickListener(this));
            return;
        }

        selectedIndex3 = position;
        MingZi mingZi = mingziList.get(position);
        String name = mingZi.getName();
        // The request asks for the opposite of the row's current state, so one tap adds a favorite
        // and the next removes it.
        shoucangPending = !mingZi.isYishoucang();
        showNonCancelableLoading();

        JSONObject reqJson = new JSONObject();

        reqJson.put("isShoucang", shoucangPending);
        reqJson.put("mingzi", name);
        reqJson.put("xing", mingZi.getXing());
        reqJson.put("ming", mingZi.getMing());
        reqJson.put("laiyuanType", 1);
        reqJson.put("laiyuan", "名字推荐");
        reqJson.put("nian", birthYear);
        reqJson.put("yue", birthMonth);
        reqJson.put("ri", birthDay);
        reqJson.put("hour", selectedHour);
        // The birthday text joins the numbers with resource suffixes, so 2020, 3 and 5 become
        // 2020, 3 and 5 each followed by the year, month and day strings.
        reqJson.put("shengri", birthYear + getString(R.string.nian) +
                        birthMonth + getString(R.string.yue) +
                        birthDay + getString(R.string.ri));
        reqJson.put("shichen", birthShichen);
        reqJson.put("sex", sex);
        // The condition summary built by buildConditionText is stored together with the favorite.
        reqJson.put("gengduotiaojian", buildConditionText());

        reqJson.put("wenhuadefen", mingZi.getWenhuadefen());
        reqJson.put("wuxingbazidefen", mingZi.getWuxingbazidefen());
        reqJson.put("mingrendefen", mingZi.getMingrendefen());
        reqJson.put("wugeshulidefen", mingZi.getWugeshulidefen());
        reqJson.put("zongpingdefen", mingZi.getZongpingdefen());

        sendRequest(ApiEndpoints.API_SHOUCANG, reqJson);

    }

    /**
     * Joins the non-empty conditions in a fixed order with their Chinese labels: dingzi1 "甲" and
     * dingqiwang "好" alone give "首字定字：甲，期望：好", and with no conditions the result is an empty
     * string.
     */
    private String buildConditionText() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(dingzi1)) {
            builder.append("首字定字：" + dingzi1 + "，");
        }
        if (!TextUtils.isEmpty(dingzi2)) {
            builder.append("次字定字：" + dingzi2 + "；");
        }

        if (!TextUtils.isEmpty(dingwuxing1)) {
            builder.append("首字五行：" + dingwuxing1 + "，");
        }
        if (!TextUtils.isEmpty(dingwuxing2)) {
            builder.append("次字五行：" + dingwuxing2 + "；");
        }

        if (!TextUtils.isEmpty(dingbihua1)) {
            builder.append("首字笔画：" + dingbihua1 + "，");
        }
        if (!TextUtils.isEmpty(dingbihua2)) {
            builder.append("次字笔画：" + dingbihua2 + "；");
        }

        if (!TextUtils.isEmpty(dingjingdian)) {
            builder.append("出处：" + dingjingdian + "；");
        }

        if (!TextUtils.isEmpty(dingshili)) {
            builder.append("示例：" + dingshili + "；");
        }

        if (!TextUtils.isEmpty(dingqiwang)) {
            builder.append("期望：" + dingqiwang);
        }

        return builder.toString();
    }

    /**
     * Renders mingziList rows; the item id is just the position, so ids change whenever the page
     * is refilled.
     */
    public class MingziAdapter extends BaseAdapter {
        /**
         * Gives the row listeners, which get the adapter, a way to reach the activity.
         */
        public final QiMingMoreListActivity activity = QiMingMoreListActivity.this;

        @Override
        public int getCount() {
            return mingziList.size();
        }

        @Override
        public Object getItem(int position) {
            return mingziList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds the row's views after the first lookup, so recycled rows skip findViewById.
         */
        class ViewHolder {
            public LinearLayout llMingzi;
            public ImageButton shoucangButton;
            public TextView xing1Text;
            public TextView xing2Text;
            public TextView ming1Text;
            public TextView ming2Text;
            public TextView huan1Text;
            public TextView huan2Text;
            public TextView wuxing1ViewText;
            public TextView wuxing2ViewText;
            public TextView wuxing3ViewText;
            public TextView wuxing4ViewText;
            public TextView duyin1Text;
            public TextView duyin2Text;
            public TextView duyin3Text;
            public TextView duyin4Text;
            public TextView shimingText;
            public TextView pingfenText;
            public RelativeLayout ming1Layout;
            public RelativeLayout ming2Layout;
        }

        /**
         * Inflates a row only when no recycled view is given, and then fills the slots for surname
         * characters, given characters, wuxing and readings according to the name's length.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_mingzi, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.llMingzi = (LinearLayout) convertView.findViewById(R.id.llmingzi);
                viewHolder.shoucangButton = (ImageButton) convertView.findViewById(R.id.tvshoucangciming);
                viewHolder.xing1Text = (TextView) convertView.findViewById(R.id.tvxing1);
                viewHolder.xing2Text = (TextView) convertView.findViewById(R.id.tvxing2);
                viewHolder.ming1Text = (TextView) convertView.findViewById(R.id.tvming1);
                viewHolder.ming2Text = (TextView) convertView.findViewById(R.id.tvming2);
                viewHolder.huan1Text = (TextView) convertView.findViewById(R.id.tvhuan1);
                viewHolder.huan2Text = (TextView) convertView.findViewById(R.id.tvhuan2);
                viewHolder.wuxing1ViewText = (TextView) convertView.findViewById(R.id.tvwuxing1);
                viewHolder.duyin1Text = (TextView) convertView.findViewById(R.id.tvduyin1);
                viewHolder.wuxing2ViewText = (TextView) convertView.findViewById(R.id.tvwuxing2);
                viewHolder.duyin2Text = (TextView) convertView.findViewById(R.id.tvduyin2);
                viewHolder.wuxing3ViewText = (TextView) convertView.findViewById(R.id.tvwuxing3);
                viewHolder.duyin3Text = (TextView) convertView.findViewById(R.id.tvduyin3);
                viewHolder.wuxing4ViewText = (TextView) convertView.findViewById(R.id.tvwuxing4);
                viewHolder.duyin4Text = (TextView) convertView.findViewById(R.id.tvduyin4);
                viewHolder.shimingText = (TextView) convertView.findViewById(R.id.tvshiming);
                viewHolder.pingfenText = (TextView) convertView.findViewById(R.id.tvpingfen);

                viewHolder.ming1Layout = (RelativeLayout) convertView.findViewById(R.id.rlming1);
                viewHolder.ming2Layout = (RelativeLayout) convertView.findViewById(R.id.rlming2);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Listeners are created again on every bind because a recycled row can now stand for
            // another position.
            viewHolder.shoucangButton.setOnClickListener(new QiMingMoreListFavoriteListener(this, position));
            viewHolder.llMingzi.setOnClickListener(new QiMingMoreListItemClickListener(this, position));

            MingZi mingZi = mingziList.get(position);
            String wuxing = mingZi.getWuxing();
            // String.split drops trailing empty strings, so "chun|feng|" gives two readings, one
            // per character of the name.
            String[] duyins = mingZi.getDuyin().split("\\|");
            char[] mingziArray = mingZi.getName().toCharArray();

            // A 2-character name is a single surname with one given character: only slots 1 and 3
            // are used for readings and wuxing, and all second-character slots are hidden.
            if (mingziArray.length == 2) {
                String duyin1 = CommonUtils.firstSegment(duyins[0]);
                String duyin2 = CommonUtils.firstSegment(duyins[1]);
                viewHolder.duyin1Text.setText(duyin1);
                viewHolder.duyin3Text.setText(duyin2);

                viewHolder.xing2Text.setVisibility(View.GONE);
                viewHolder.ming2Layout.setVisibility(View.GONE);
                viewHolder.wuxing2ViewText.setVisibility(View.GONE);
                viewHolder.wuxing4ViewText.setVisibility(View.GONE);
                viewHolder.duyin2Text.setVisibility(View.GONE);
                viewHolder.duyin4Text.setVisibility(View.GONE);

                String ming22 = String.valueOf(mingziArray[1]);
                viewHolder.ming1Text.setText(ming22);

                viewHolder.wuxing1ViewText.setText(wuxing.substring(0, 1));
                viewHolder.wuxing3ViewText.setText(wuxing.substring(1, 2));

            } else if (mingziArray.length == 3 && mingZi.getXing().length() == 1) {

                viewHolder.xing2Text.setVisibility(View.GONE);

                viewHolder.wuxing2ViewText.setVisibility(View.GONE);
                viewHolder.duyin2Text.setVisibility(View.GONE);

                String ming1 = String.valueOf(mingziArray[1]);
                String ming2 = String.valueOf(mingziArray[2]);

                viewHolder.ming1Text.setText(ming1);
                viewHolder.ming2Text.setText(ming2);

                String duyin1 = CommonUtils.firstSegment(duyins[0]);
                String duyin2 = CommonUtils.firstSegment(duyins[1]);
                String duyin3 = CommonUtils.firstSegment(duyins[2]);

                viewHolder.duyin1Text.setText(duyin1);
                viewHolder.duyin3Text.setText(duyin2);
                viewHolder.duyin4Text.setText(duyin3);

                viewHolder.wuxing1ViewText.setText(wuxing.substring(0, 1));
                viewHolder.wuxing3ViewText.setText(wuxing.substring(1, 2));
                viewHolder.wuxing4ViewText.setText(wuxing.substring(2, 3));

            } else if (mingziArray.length == 3 && mingZi.getXing().length() == 2) {

                viewHolder.ming2Layout.setVisibility(View.GONE);
                viewHolder.wuxing4ViewText.setVisibility(View.GONE);
                viewHolder.duyin4Text.setVisibility(View.GONE);

                String xing2 = String.valueOf(mingziArray[1]);
                viewHolder.xing2Text.setText(xing2);

                String ming1 = String.valueOf(mingziArray[2]);
                viewHolder.ming1Text.setText(ming1);

                String duyin1 = CommonUtils.firstSegment(duyins[0]);
                String duyin2 = CommonUtils.firstSegment(duyins[1]);
                String duyin3 = CommonUtils.firstSegment(duyins[2]);

                viewHolder.duyin1Text.setText(duyin1);
                viewHolder.duyin2Text.setText(duyin2);
                viewHolder.duyin3Text.setText(duyin3);

                viewHolder.wuxing1ViewText.setText(wuxing.substring(0, 1));
                viewHolder.wuxing2ViewText.setText(wuxing.substring(1, 2));
                viewHolder.wuxing3ViewText.setText(wuxing.substring(2, 3));

            } else {

                String duyin1 = CommonUtils.firstSegment(duyins[0]);
                String duyin2 = CommonUtils.firstSegment(duyins[1]);
                String duyin3 = CommonUtils.firstSegment(duyins[2]);
                String duyin4 = CommonUtils.firstSegment(duyins[3]);

                viewHolder.duyin1Text.setText(duyin1);
                viewHolder.duyin2Text.setText(duyin2);
                viewHolder.duyin3Text.setText(duyin3);
                viewHolder.duyin4Text.setText(duyin4);

                String ming2 = String.valueOf(mingziArray[2]);
                String ming1 = String.valueOf(mingziArray[3]);
                String xing2 = String.valueOf(mingziArray[1]);

                viewHolder.xing2Text.setText(xing2);
                viewHolder.ming1Text.setText(ming2);
                viewHolder.ming2Text.setText(ming1);

                viewHolder.wuxing1ViewText.setText(wuxing.substring(0, 1));
                viewHolder.wuxing2ViewText.setText(wuxing.substring(1, 2));
                viewHolder.wuxing3ViewText.setText(wuxing.substring(2, 3));
                viewHolder.wuxing4ViewText.setText(wuxing.substring(3, 4));

            }
            // The first surname character always goes in the first slot, whatever the branch
            // above.
            String xing1 = String.valueOf(mingZi.getXing().charAt(0));

            viewHolder.xing1Text.setText(xing1);

            // With no shiming text a grey placeholder is shown instead of the built description.
            if (!TextUtils.isEmpty(mingZi.getShiming())) {
                viewHolder.shimingText.setText(GreetingBuilder.buildGreeting(mingZi.getName(),
                        mingZi.getShiming()));
                viewHolder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_normal));
            } else {
                viewHolder.shimingText.setText("暂无名字介绍");
                viewHolder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_secondary));
            }

            viewHolder.pingfenText.setText(mingZi.getPingfen());

            // The star image follows the row's yishoucang flag, which the favorite reply flips.
            if (mingZi.isYishoucang()) {
                viewHolder.shoucangButton.setImageResource(R.mipmap.shoucang_ed);
            } else {
                viewHolder.shoucangButton.setImageResource(R.mipmap.shoucang_not);
            }

            // The swap markers are always hidden on this screen.
            viewHolder.huan1Text.setVisibility(View.GONE);
            viewHolder.huan2Text.setVisibility(View.GONE);

            return convertView;

        }

    }

    // A service picked in the membership dialog is ordered (request 13).
    public void setFuwu(Fuwu fuwu) { service = fuwu; }
    /**
     * Sends the order for the service stored by setFuwu, which must be called first.
     */
    public void handleFuwuSelected() { requestOrder(); }
    /**
     * Shows the shared KaitongDialog; the message only counts the first time the dialog is built.
     */
    public void showVipDialog(String message) { showLoading(message); }

    // A member ticking 仅看高分 opens the high-score list (QiMingListActivity with only-high-score on).
    public void showHighScores() {
        // Unticking does nothing; only a ticked box stores the preference and opens the list.
        if (!jinkangaofenCheck.isChecked()) {
            return;
        }
        // The preference is saved before QiMingListActivity starts, so that screen can read it on
        // creation.
        PrefsStore.setJinkangaofen(getApplicationContext(), true);
        // Forwards the person data and all conditions, but no given name or huanzi values.
        Intent intent = new Intent(getActivity(), QiMingListActivity.class);
        intent.putExtra("key_xing", surname);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_nian", birthYear);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", birthDay);
        intent.putExtra("key_shichen", birthShichen);
        intent.putExtra("key_hour", selectedHour);
        intent.putExtra("key_fen", birthMinute);
        intent.putExtra("key_fuxing", compoundSurname);
        intent.putExtra("key_geshu", charCount);
        intent.putExtra("dingbihua1", dingbihua1);
        intent.putExtra("dingbihua2", dingbihua2);
        intent.putExtra("dingwuxing1", dingwuxing1);
        intent.putExtra("dingwuxing2", dingwuxing2);
        intent.putExtra("dingzi1", dingzi1);
        intent.putExtra("dingzi2", dingzi2);
        intent.putExtra("dingjingdian", dingjingdian);
        intent.putExtra("dingshili", dingshili);
        intent.putExtra("dingqiwang", dingqiwang);
        startActivity(intent);
    }

    // Accessors used by the listeners in app.listener.
    public static void decrementPage(QiMingMoreListActivity a) { a.pageIndex--; }
    /**
     * These accessors only read or write fields of the given activity; paging listeners change
     * pageIndex with incrementPage or decrementPage and then must call requestMingziListFor to
     * load it.
     */
    public static String getBihua1(QiMingMoreListActivity a) { return a.dingbihua1; }
    public static TextView getBihua1Text(QiMingMoreListActivity a) { return a.bihua1Text; }
    public static String getBihua1Text2(QiMingMoreListActivity a) { return a.dingbihua1; }
    public static String getBihua2(QiMingMoreListActivity a) { return a.dingbihua2; }
    public static String getBihua2Text2(QiMingMoreListActivity a) { return a.dingbihua2; }
    public static TextView getChuchuText(QiMingMoreListActivity a) { return a.chuchuText; }
    public static int getDay(QiMingMoreListActivity a) { return a.birthDay; }
    public static int getDayNumber(QiMingMoreListActivity a) { return a.birthDay; }
    public static TextView getDingziText(QiMingMoreListActivity a) { return a.dingziText; }
    public static int getFuxingAlt(QiMingMoreListActivity a) { return a.compoundSurname; }
    public static int getFuxingNumber(QiMingMoreListActivity a) { return a.compoundSurname; }
    public static int getHourAlt(QiMingMoreListActivity a) { return a.selectedHour; }
    public static int getHourNumber(QiMingMoreListActivity a) { return a.selectedHour; }
    public static String getJingdian(QiMingMoreListActivity a) { return a.dingjingdian; }
    public static String getJingdianText(QiMingMoreListActivity a) { return a.dingjingdian; }
    public static CheckBox getJinkangaofenBox(QiMingMoreListActivity a) { return a.jinkangaofenCheck; }
    public static String getMing(QiMingMoreListActivity a) { return a.givenName; }
    public static String getMingRaw(QiMingMoreListActivity a) { return a.givenName; }
    public static String getMingText(QiMingMoreListActivity a) { return a.givenName; }
    public static List<MingZi> getMingziList(QiMingMoreListActivity a) { return a.mingziList; }
    public static int getMinute(QiMingMoreListActivity a) { return a.birthMinute; }
    public static int getMinuteNumber(QiMingMoreListActivity a) { return a.birthMinute; }
    public static int getMonth(QiMingMoreListActivity a) { return a.birthMonth; }
    public static int getMonthNumber(QiMingMoreListActivity a) { return a.birthMonth; }
    /**
     * Returns the zero-based index, which is one less than the page number in the label.
     */
    public static int getPage(QiMingMoreListActivity a) { return a.pageIndex; }
    public static String getQiwang(QiMingMoreListActivity a) { return a.dingqiwang; }
    public static String getQiwangRaw(QiMingMoreListActivity a) { return a.dingqiwang; }
    public static TextView getQiwangText(QiMingMoreListActivity a) { return a.qiwangText; }
    public static int getSex(QiMingMoreListActivity a) { return a.sex; }
    public static int getSexNumber(QiMingMoreListActivity a) { return a.sex; }
    public static String getShili(QiMingMoreListActivity a) { return a.dingshili; }
    public static String getShiliRaw(QiMingMoreListActivity a) { return a.dingshili; }
    public static TextView getShiliText(QiMingMoreListActivity a) { return a.shiliText; }
    public static String getTag(QiMingMoreListActivity a) { return a.logTag; }
    public static String getTagText(QiMingMoreListActivity a) { return a.logTag; }
    public static String getTagValue(QiMingMoreListActivity a) { return a.logTag; }
    public static LinearLayout getTiaozhengLayout(QiMingMoreListActivity a) { return a.tiaozhengLayout; }
    public static int getTotalPages(QiMingMoreListActivity a) { return a.totalPages; }
    public static ImageView getTriangleImage(QiMingMoreListActivity a) { return a.triangleImage; }
    public static String getWuxing1(QiMingMoreListActivity a) { return a.dingwuxing1; }
    public static TextView getWuxing1Text(QiMingMoreListActivity a) { return a.wuxing1Text; }
    public static String getWuxing1Text2(QiMingMoreListActivity a) { return a.dingwuxing1; }
    public static String getWuxing2(QiMingMoreListActivity a) { return a.dingwuxing2; }
    public static TextView getWuxing2Text(QiMingMoreListActivity a) { return a.wuxing2Text; }
    public static String getWuxing2Text2(QiMingMoreListActivity a) { return a.dingwuxing2; }
    public static String getXing(QiMingMoreListActivity a) { return a.surname; }
    public static String getXingRaw(QiMingMoreListActivity a) { return a.surname; }
    public static String getXingText(QiMingMoreListActivity a) { return a.surname; }
    public static int getYear(QiMingMoreListActivity a) { return a.birthYear; }
    public static int getYearNumber(QiMingMoreListActivity a) { return a.birthYear; }
    public static String getZi1(QiMingMoreListActivity a) { return a.dingzi1; }
    public static String getZi1Text(QiMingMoreListActivity a) { return a.dingzi1; }
    public static String getZi2(QiMingMoreListActivity a) { return a.dingzi2; }
    public static String getZi2Text(QiMingMoreListActivity a) { return a.dingzi2; }
    /**
     * No bound is checked here; callers compare with getTotalPages before they load.
     */
    public static void incrementPage(QiMingMoreListActivity a) { a.pageIndex++; }
    public static boolean isChuchuFilter(QiMingMoreListActivity a) { return a.chuchuFilter; }
    public static boolean isCiziFilter(QiMingMoreListActivity a) { return a.ciziFilter; }
    public static boolean isAdjustShown(QiMingMoreListActivity a) { return a.adjustShown; }
    public static boolean isDingziFilter(QiMingMoreListActivity a) { return a.dingziFilter; }
    /**
     * The isLimited group maps to isTypeOne or isTypeZero depending on the name, and
     * isUnlockedValue is true for type two or three.
     */
    public static boolean isLimited(QiMingMoreListActivity a) { return a.isTypeOne(); }
    public static boolean isLimitedAlt(QiMingMoreListActivity a) { return a.isTypeZero(); }
    public static boolean isLimitedCheck(QiMingMoreListActivity a) { return a.isTypeZero(); }
    public static boolean isLimitedValue(QiMingMoreListActivity a) { return a.isTypeOne(); }
    public static boolean isQiwangFilter(QiMingMoreListActivity a) { return a.qiwangFilter; }
    public static boolean isRestrictedAccess(QiMingMoreListActivity a) { return a.isTypeZero(); }
    public static boolean isShiliFilter(QiMingMoreListActivity a) { return a.shiliFilter; }
    public static boolean isUnlockedValue(QiMingMoreListActivity a) { return a.isTypeTwo() || a.isTypeThree(); }
    public static boolean isWuxing1Filter(QiMingMoreListActivity a) { return a.wuxing1Filter; }
    public static boolean isWuxing2Filter(QiMingMoreListActivity a) { return a.wuxing2Filter; }
    public static void refreshTipsFor(QiMingMoreListActivity a) { a.refreshTips(); }
    /**
     * The request goes out with the current pageIndex, so any page change must come first.
     */
    public static void requestMingziListFor(QiMingMoreListActivity a) { a.requestMingziList(); }
    public static void setChuchuFilter(QiMingMoreListActivity a, boolean v) { a.chuchuFilter = v; }
    public static void setCiziFilter(QiMingMoreListActivity a, boolean v) { a.ciziFilter = v; }
    public static void setAdjustShown(QiMingMoreListActivity a, boolean v) { a.adjustShown = v; }
    public static void setDingziFilter(QiMingMoreListActivity a, boolean v) { a.dingziFilter = v; }
    public static void setMing(QiMingMoreListActivity a, String v) { a.givenName = v; }
    public static void setQiwangFilter(QiMingMoreListActivity a, boolean v) { a.qiwangFilter = v; }
    public static void setRequesting(QiMingMoreListActivity a, boolean v) { a.requesting = v; }
    public static void setShiliFilter(QiMingMoreListActivity a, boolean v) { a.shiliFilter = v; }
    public static void setWuxing1Filter(QiMingMoreListActivity a, boolean v) { a.wuxing1Filter = v; }
    public static void setWuxing2Filter(QiMingMoreListActivity a, boolean v) { a.wuxing2Filter = v; }
    public static void setXing(QiMingMoreListActivity a, String v) { a.surname = v; }
    public static void showLoadingFor(QiMingMoreListActivity a, String message) { a.showLoading(message); }
    public static void showLimitDialogFor(QiMingMoreListActivity a, int count, String name, String huanzi) { a.showLimitDialog(count, name, huanzi); }
    /**
     * Goes through the login gate in toggleShoucang, so a tap by a guest opens the login dialog.
     */
    public static void toggleShoucangFor(QiMingMoreListActivity a, int position) { a.toggleShoucang(position); }
}
