/*
 * Shows a paged list of suggested names that match fixed naming conditions, such as fixed
 * characters, five-element types, stroke counts, source, example and hope. The conditions and
 * birth data arrive as intent extras. requestNameList sends them to the server, and
 * onRequestResult routes each reply by request id. Name-list replies go to parseNameList, which
 * fills nameList for NameListAdapter; favorite replies update the row and the saved favorite
 * string; order replies open the payment screen, whose result comes back through onActivityResult.
 * onCreate must find the views first, then attach listeners, then read the extras. Listener
 * classes in app.listener call back through the public fields and the static accessors at the
 * bottom.
 */
package com.nn17.fatemaster.m02_name;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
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
import app.util.GreetingBuilder;
import app.util.CommonUtils;
import app.util.PrefsStore;
import app.kaitong.KaitongDialog;
import app.listener.ConditionCheckListener;
import app.listener.DingtiaojianFirstCheckListener;
import app.listener.DingtiaojianSecondCheckListener;
import app.listener.DingtiaojianThirdCheckListener;
import app.listener.DingtiaojianFourthCheckListener;
import app.listener.DingtiaojianFifthCheckListener;
import app.listener.DingtiaojianSixthCheckListener;
import app.listener.QimingDingtiaojianColorCheckListener;
import app.listener.QimingDingtiaojianLayoutListener;
import app.listener.QimingDingtiaojianFuwuListener;
import app.listener.QimingDingtiaojianVipListener;
import app.listener.QimingDingtiaojianDismissListener;
import app.listener.StartNameTestIntentListener;
import app.listener.DialogConfirmListener;
import app.listener.ExclusiveCheckListener;
import app.listener.PrevPageClickListener;
import app.listener.NextPageClickListener;
import app.listener.QimingListDingtiaojianBackListener;
import app.listener.QimingListDingtiaojianItemListener;
import app.listener.QimingListDingtiaojianLoadListener;
import app.listener.QimingListDingtiaojianReloadListener;
import app.listener.QimingListDingtiaojianToggleListener;
import app.listener.QimingListDingtiaojianFavoriteListener;
import app.listener.QimingListDingtiaojianItemClickListener;
import app.listener.QimingDingtiaojianAddFavoriteListener;
import app.listener.QimingDingtiaojianRemoveFavoriteListener;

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
import java.util.Random;

/**
 * The fields are public and paired with static accessors so that listener classes in another
 * package can read and change this screen's state. Birth data and condition strings such as
 * surname, dingzi1 and dingbihua1 are not declared here, so they come from BaseActivity. They are
 * filled in initViews and read by every request and by the intents this screen starts.
 */
public class QimingListDingtiaojianActivity extends BaseActivity {

    /**
     * The 仅看高分 checkbox. Its click listener is attached in initData only when isTypeTwo is false.
     * Its checked-change listener is always attached, and setDingqiwangChecked reads isChecked to
     * decide whether to open the high-score list.
     */
    public CheckBox healthScoreCheck;
    /**
     * The product to buy, set through setService. requestOrder and the order branch of
     * onRequestResult dereference it, so it must be set before requestOrderStatic is called.
     */
    public Fuwu service;
    public AlertDialog usageLimitDialog;
    /**
     * Sent as "payment" in the order request, then overwritten by the "payment" value in the
     * server's reply. Only the value 0 leads on to DaizhifuActivity.
     */
    public int paymentType = 0;
    /**
     * Order number taken from "dingdanhao" in a successful order reply and passed to
     * DaizhifuActivity.
     */
    public String orderNo = "";

    public ListView nameListView;
    public NameListAdapter nameAdapter;
    /**
     * The favorite state that the pending API_SHOUCANG request asks for, the inverse of the row's
     * current flag. The reply branch reads it to decide whether to append the name to
     * favoriteCache or remove it.
     */
    public boolean pendingFavorite = false;

    public LinearLayout nameListLayout;
    public LinearLayout pageLayout;
    /**
     * Shown when the first page comes back empty or when parsing a reply throws. It is hidden
     * again when a non-empty first page arrives.
     */
    public LinearLayout noDataLayout;

    public Button prevButton;
    public Button nextButton;
    public Button resetConditionButton;
    public TextView pageText;

    public ImageView triangleImage;
    public LinearLayout conditionLayout;
    public LinearLayout adjustLayout;
    /**
     * Container for the two one-time tips. updateTipsVisibility shows it for the condition tip or
     * the 高分 tip, and hides it once both have been seen.
     */
    public RelativeLayout tipsLayout;
    public LinearLayout conditionTipLayout;
    public CheckBox tipCheck;

    public TextView nameKnownLabel;

    public LinearLayout fixedNameLayout;
    public LinearLayout exampleLayout;
    public LinearLayout hopeLayout;
    public LinearLayout originLayout;
    public LinearLayout wuxingLayout;
    public LinearLayout strokeLayout;

    public TextView fixedNameText;
    public TextView exampleText;
    public TextView hopeText;
    public TextView originText;
    public TextView wuxingText;
    public TextView wuxing1Text;
    public TextView wuxing2Text;
    public TextView strokeText;
    public TextView stroke1Text;
    public TextView stroke2Text;

    /**
     * Each condition checkbox gets its own listener class in initData. When only one side of the
     * five-element or stroke condition is set, updateFixedNameViews hides the second box of the
     * unused side.
     */
    public CheckBox fixedNameCheck;
    public CheckBox exampleCheck;
    public CheckBox hopeCheck;
    public CheckBox originCheck;
    public CheckBox wuxing1Check;
    public CheckBox wuxing2Check;
    public CheckBox stroke1Check;
    public CheckBox stroke2Check;

    public LinearLayout conditionTipsLayout;
    public LinearLayout gaofenTipLayout;

    public TextView conditionKnownLabel;

    /**
     * Zero-based page number, sent as "page" and shown as pageIndex + 1. For example, index 0
     * shows 第1页. previousPage and nextPage change it, and parseNameList treats 0 specially when
     * deciding about the empty-result and layout visibility.
     */
    public int pageIndex = 0;
    public int pendingCount = 0;
    /**
     * Reported by getPageCount. parseNameList writes 共100页 as literal text, so the two have to
     * change together.
     */
    public int maxPages = 100;
    public boolean isRefreshing = false;
    /**
     * KaitongDialog created lazily by showKaitongDialog and reused afterwards.
     * dismissLoadingDialog4 closes it after a successful payment.
     */
    public KaitongDialog loadingDialog5;

    /**
     * Holds only the current page. parseNameList clears it before filling, and row positions index
     * into it for the adapter, favorites and character swapping.
     */
    public List<MingZi> nameList = new ArrayList<MingZi>();
    /**
     * The single character picked in showHuanziDialog and sent as intent_key_huanzi.
     */
    public String huanziChar;

    public boolean hasSetting = false;

    /**
     * The show*Tip flags are read and written only through the static accessors below; nothing in
     * this class reads them.
     */
    public boolean showHealthTip = true;
    public boolean showTipsEnabled = true;
    public boolean showGaofenTip = true;
    public boolean showWuxingTip = true;
    public boolean showHopeTip = true;
    public boolean showExampleTip = true;
    public boolean showOriginTip = true;
    public boolean showStrokeTip = true;

    public HashMap<Integer, List<MingZi>> pageCache = new HashMap<>();
    /**
     * Favorite names joined with a trailing "|" each, for example "甲|乙|". Loaded from PrefsStore
     * in initViews and written back after every successful favorite reply.
     */
    public String favoriteCache = "";
    /**
     * Row index of the last favorite request; -1 until the first one. The reply branch uses it to
     * find the name and flip the row's flag.
     */
    public int selectedIndex6 = -1;
    /**
     * Cleared by updateFixedNameViews when no condition at all is set. Without conditions there is
     * nothing to adjust, so updateTipsVisibility skips the condition tip and goes straight to the
     * 高分 tip.
     */
    public boolean showConditionTips = true;
    /**
     * Drawn once per activity in initViews, in the range 0 to 9999. It is sent as "start" with
     * every page request, so paging back and forth uses the same value within one visit.
     */
    public int randomSeed = 0;

    /**
     * Handles the return from DaizhifuActivity, which is started with request code 999 from the
     * order branch of onRequestResult. Only code 999 with RESULT_OK does anything: a toast,
     * closing the KaitongDialog, and storing user type 2. Cancelled or failed payments leave the
     * screen as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999 && resultCode == RESULT_OK) {
            showToast("支付成功");
            dismissLoadingDialog4();

            // Stored through PrefsStore. The healthScoreCheck click listener was chosen once in
            // initData from isTypeTwo, so this change does not rewire it on this screen.
            PrefsStore.setUserType(this.getApplicationContext(), 2);

        }
    }

    /**
     * The order of the three calls matters despite their names. initListeners looks up the views,
     * initData attaches listeners to those views and would fail on null fields if run first, and
     * initViews reads the extras and calls updateFixedNameViews, which needs both the views and
     * the condition strings.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m02_activity_qiming_list_dingtiaojian);

        initListeners();
        initData();
        initViews();

        showBackArrow();
    }

    /**
     * Only calls super, so returning to this screen does not reload the list.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Blocks input with a non-cancelable loading view, which the API_QIMINGDING_TIAOJIAN branch of
     * onRequestResult dismisses. Every value is read at call time, so paging only has to change
     * pageIndex before calling this.
     */
    private void requestNameList() {
        showNonCancelableLoading();

        JSONObject json = new JSONObject();
        json.put("xing", surname);
        json.put("ming", givenName);
        json.put("sex", sex);
        json.put("nian", birthYear);
        json.put("yue", birthMonth);
        json.put("ri", birthDay);
        json.put("hour", selectedHour);
        json.put("fen", birthMinute);
        json.put("fuxing", compoundSurname);
        json.put("geshu", charCount);
        json.put("page", pageIndex);
        // Uses the same randomSeed for every page of this visit.
        json.put("start", randomSeed);
        // Strips the 画 suffix so that, for example, "12画" is sent as "12". replace is called on
        // dingbihua1 and dingbihua2, so both must be non-null here.
        json.put("dingbihua1", dingbihua1.replace("画", ""));
        json.put("dingbihua2", dingbihua2.replace("画", ""));
        json.put("dingwuxing1", dingwuxing1);
        json.put("dingwuxing2", dingwuxing2);
        json.put("dingzi1", dingzi1);
        json.put("dingzi2", dingzi2);
        json.put("dingjingdian", dingjingdian);
        json.put("dingshili", dingshili);
        json.put("dingqiwang", dingqiwang);
        sendRequest(ApiEndpoints.API_QIMINGDING_TIAOJIAN, json);
    }

    /**
     * Builds a one-item membership order from service and paymentType. Request id 13 is a literal
     * that must match the id 13 branches in onRequestResult and handleRequestError.
     */
    private void requestOrder() {
        showNonCancelableLoading();

        JSONObject json = new JSONObject();
        json.put("danjia", service.getJiage());
        json.put("fuwuId", service.getFuwuId());
        json.put("tian", service.getTian());
        json.put("shuliang", 1);
        json.put("payment", paymentType);
        json.put("dingdanleixing", service.getTianshu());
        json.put("chanpinleixing", "会员");
        json.put("zhifuleixing", CommonUtils.payChannelName(paymentType));

        sendRequest(13, json);
    }


    /**
     * Does nothing when the KaitongDialog was never created or is not showing, so it can be called
     * after any payment result.
     */
    private void dismissLoadingDialog4() {
        if (loadingDialog5 != null && loadingDialog5.isShowing()) {
            loadingDialog5.dismiss();
        }
    }

    // Creates the dialog on first use, afterwards only replaces its message.
    private void showKaitongDialog(String message) {
        KaitongDialog dialog = loadingDialog5;
        if (dialog == null) {
            // The QimingDingtiaojianFuwuListener is bound only here, at creation; later calls keep
            // it and change only the text.
            loadingDialog5 = new KaitongDialog(getActivity(), message, new QimingDingtiaojianFuwuListener(this));
        } else {
            dialog.setMessage(message);
        }
        loadingDialog5.show();
    }

    /**
     * Wires the views found in initListeners. It runs once, so any choice made here from the user
     * type lasts for the life of the activity.
     */
    @Override
    public void initData() {

        // Users for whom isTypeTwo is true get no click listener on the 仅看高分 box, so tapping it
        // only toggles the check.
        if (!isTypeTwo()) {
            healthScoreCheck.setOnClickListener(new QimingDingtiaojianVipListener(this));
        }
        healthScoreCheck.setOnCheckedChangeListener(new ExclusiveCheckListener(this));
        prevButton.setOnClickListener(new PrevPageClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));

        resetConditionButton.setOnClickListener(new QimingListDingtiaojianBackListener(this));

        // Row clicks, as well as the favorite and name-area clicks bound per row in getView, go to
        // listener classes holding this activity or the adapter.
        nameListView.setOnItemClickListener(new QimingListDingtiaojianItemListener(this));

        // The two 我知道了 labels in the tips overlay get separate listeners.
        conditionKnownLabel.setOnClickListener(new QimingListDingtiaojianLoadListener(this));
        nameKnownLabel.setOnClickListener(new QimingListDingtiaojianReloadListener(this));


        conditionLayout.setOnClickListener(new QimingListDingtiaojianToggleListener(this));

        fixedNameCheck.setOnCheckedChangeListener(new ConditionCheckListener(this));
        exampleCheck.setOnCheckedChangeListener(new DingtiaojianFirstCheckListener(this));
        hopeCheck.setOnCheckedChangeListener(new DingtiaojianSecondCheckListener(this));
        originCheck.setOnCheckedChangeListener(new DingtiaojianThirdCheckListener(this));
        wuxing1Check.setOnCheckedChangeListener(new DingtiaojianFourthCheckListener(this));
        wuxing2Check.setOnCheckedChangeListener(new DingtiaojianFifthCheckListener(this));
        stroke1Check.setOnCheckedChangeListener(new DingtiaojianSixthCheckListener(this));
        stroke2Check.setOnCheckedChangeListener(new QimingDingtiaojianColorCheckListener(this));
    }

    @Override
    public void initListeners() {
        // All view lookups and the adapter hookup happen here. The adapter is attached to an empty
        // nameList, so the list shows nothing until parseNameList fills it.
        healthScoreCheck = (CheckBox) findViewById(R.id.tvjinkangaofen);

        nameListView = (ListView) findViewById(R.id.lvmingzi);
        nameAdapter = new NameListAdapter();
        nameListView.setAdapter(nameAdapter);

        conditionLayout = (LinearLayout) findViewById(R.id.lltiaojian);
        adjustLayout = (LinearLayout) findViewById(R.id.lltiaozheng);

        triangleImage = (ImageView) findViewById(R.id.ivsanjiaoxing);

        tipsLayout = (RelativeLayout) findViewById(R.id.rltips);

        conditionTipLayout = (LinearLayout) findViewById(R.id.lltiaojiantip);
        tipCheck = (CheckBox) findViewById(R.id.checkboxtip);
        conditionTipsLayout = (LinearLayout) findViewById(R.id.lltiaojiantips);

        gaofenTipLayout = (LinearLayout) findViewById(R.id.llgaofentip);

        conditionKnownLabel = (TextView) findViewById(R.id.tvtiaojianwozhidaole);

        nameKnownLabel = (TextView) findViewById(R.id.tvhaomingwozhidaole);

        fixedNameLayout = (LinearLayout) findViewById(R.id.lldingzi);
        exampleLayout = (LinearLayout) findViewById(R.id.llshili);
        hopeLayout = (LinearLayout) findViewById(R.id.llqiwang);
        originLayout = (LinearLayout) findViewById(R.id.llchuchu);
        wuxingLayout = (LinearLayout) findViewById(R.id.llwuxing);
        strokeLayout = (LinearLayout) findViewById(R.id.llbihua);

        fixedNameText = (TextView) findViewById(R.id.tvdingzi);
        exampleText = (TextView) findViewById(R.id.tvshili);
        hopeText = (TextView) findViewById(R.id.tvqiwang);
        originText = (TextView) findViewById(R.id.tvchuchu);
        wuxingText = (TextView) findViewById(R.id.tvwuxing);
        wuxing1Text = (TextView) findViewById(R.id.tvwuxing1);
        wuxing2Text = (TextView) findViewById(R.id.tvwuxing2);
        strokeText = (TextView) findViewById(R.id.tvbihua);
        stroke1Text = (TextView) findViewById(R.id.tvbihua1);
        stroke2Text = (TextView) findViewById(R.id.tvbihua2);

        fixedNameCheck = (CheckBox) findViewById(R.id.checkdingzi);
        exampleCheck = (CheckBox) findViewById(R.id.checkshili);
        hopeCheck = (CheckBox) findViewById(R.id.checkqiwang);
        originCheck = (CheckBox) findViewById(R.id.checkchuchu);
        wuxing1Check = (CheckBox) findViewById(R.id.checkwuxing1);
        wuxing2Check = (CheckBox) findViewById(R.id.checkwuxing2);
        stroke1Check = (CheckBox) findViewById(R.id.checkbihua1);
        stroke2Check = (CheckBox) findViewById(R.id.checkbihua2);

        pageLayout = (LinearLayout) findViewById(R.id.llpage);
        prevButton = (Button) findViewById(R.id.brnpre);
        nextButton  = (Button) findViewById(R.id.btnnext);
        pageText = (TextView) findViewById(R.id.tvpage);

        nameListLayout = (LinearLayout) findViewById(R.id.llqiminglist);

        pageLayout = (LinearLayout) findViewById(R.id.llpage);
        noDataLayout = (LinearLayout) findViewById(R.id.llnodata);

        resetConditionButton = (Button) findViewById(R.id.btnchongshetiaojian);
    }

    /**
     * Copies the intent extras into the inherited fields. Missing birth fields fall back to the
     * current date and time, charCount to 2, sex and compoundSurname to 0. Missing string extras
     * stay null.
     */
    @Override
    public void initViews() {


        sex = getIntent().getIntExtra("key_xingbie", 0);
        charCount = getIntent().getIntExtra("key_geshu", 2);

        surname = getIntent().getStringExtra("key_xing");

        Calendar calendar = Calendar.getInstance();
        birthYear = getIntent().getIntExtra("key_nian", calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added. A January default, for example, becomes 0 +
        // 1 = 1, matching the one-based months passed as key_yue.
        birthMonth = getIntent().getIntExtra("key_yue", calendar.get(Calendar.MONTH) + 1);
        birthDay = getIntent().getIntExtra("key_ri", calendar.get(Calendar.DAY_OF_MONTH));
        selectedHour = getIntent().getIntExtra("key_hour", calendar.get(Calendar.HOUR_OF_DAY));
        // Has no fallback, so it is null when the extra is missing. It is forwarded as is in the
        // favorite request and in the intents this screen starts.
        birthShichen = getIntent().getStringExtra("key_shichen");
        birthMinute = getIntent().getIntExtra("key_fen", calendar.get(Calendar.MINUTE));
        compoundSurname = getIntent().getIntExtra("key_fuxing", 0);

        dingwuxing1 = getIntent().getStringExtra("dingwuxing1");
        dingwuxing2 = getIntent().getStringExtra("dingwuxing2");
        dingbihua1 = getIntent().getStringExtra("dingbihua1");
        dingbihua2 = getIntent().getStringExtra("dingbihua2");
        dingzi1 = getIntent().getStringExtra("dingzi1");
        dingzi2 = getIntent().getStringExtra("dingzi2");
        dingjingdian = getIntent().getStringExtra("dingjingdian");
        dingqiwang = getIntent().getStringExtra("dingqiwang");
        dingshili = getIntent().getStringExtra("dingshili");

        // Picked before any request is made, so the first page already uses it.
        randomSeed = new Random().nextInt(10000);

        // Must run after the condition strings above are read, because it hides or fills rows
        // based on whether each string is empty.
        updateFixedNameViews();

        // Loads the saved favorite string used when updating favorites after a favorite reply.
        favoriteCache = PrefsStore.getShoucang(getApplicationContext());

        // No list request is made in this method; the global layout listener is registered on the
        // list view instead.
        nameListView.getViewTreeObserver().addOnGlobalLayoutListener(new QimingDingtiaojianLayoutListener(this));
    }

    /**
     * Shows at most one tip per call, and each tip only once ever, because the PrefsStore flag is
     * set as the tip is shown. With conditions present, the first successful load shows the
     * condition tip, the next shows the 高分 tip, and later loads hide the overlay. Without
     * conditions, the first load goes straight to the 高分 tip. It is called after each successful
     * parseNameList.
     */
    private void updateTipsVisibility() {

        boolean showedTiaozhengtiaojian = PrefsStore.isShowedTiaozhengtiaojianTip(getApplicationContext());
        boolean showedJinkangaofen = PrefsStore.isShowedJinkangaofenTip(getApplicationContext());
        if (!showedTiaozhengtiaojian && showConditionTips) {
            conditionTipLayout.setVisibility(View.VISIBLE);
            conditionTipsLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.VISIBLE);

            // Marked as shown as soon as it is displayed, so it will not return even if the user
            // leaves without tapping 我知道了.
            PrefsStore.markTiaozhengtiaojianShown(getApplicationContext());
            return;
        }

        if (!showedJinkangaofen) {
            // Hides the condition-tip parts, which may still be visible from an earlier call,
            // before showing the 高分 tip in the same overlay.
            conditionTipLayout.setVisibility(View.GONE);
            conditionTipsLayout.setVisibility(View.GONE);

            tipCheck.setVisibility(View.VISIBLE);
            gaofenTipLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.VISIBLE);

            PrefsStore.markJinkangaofenShown(getApplicationContext());
            return;
        }

        tipsLayout.setVisibility(View.GONE);
    }

    /**
     * Each condition row is hidden when its value is empty and otherwise labelled. First-character
     * values get the shouzi prefix and second-character values get the cizi prefix. For the
     * fixed-character row only one value is shown: if both dingzi1 and dingzi2 are set, only
     * dingzi1 appears because of the else-if chain.
     */
    private void updateFixedNameViews() {
        if (TextUtils.isEmpty(dingzi1) && TextUtils.isEmpty(dingzi2) ) {
            fixedNameLayout.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingzi1)) {
            fixedNameText.setText(getString(R.string.shouzi) + dingzi1);
        }else if (!TextUtils.isEmpty(dingzi2)) {
            fixedNameText.setText(getString(R.string.cizi) + dingzi2);
        }

        if (TextUtils.isEmpty(dingshili)) {
            exampleLayout.setVisibility(View.GONE);
        }else {
            exampleText.setText(dingshili);
        }

        if (TextUtils.isEmpty(dingqiwang)) {
            hopeLayout.setVisibility(View.GONE);
        }else {
            hopeText.setText(dingqiwang);
        }

        if (TextUtils.isEmpty(dingjingdian)) {
            originLayout.setVisibility(View.GONE);
        }else{
            originText.setText(dingjingdian);
        }

        // Four cases for the two five-element values. With neither set, the whole row is hidden.
        // With only one set, that side is labelled and the other side's text and checkbox are
        // hidden. With both set, both are labelled. The stroke block below follows the same
        // pattern.
        if (TextUtils.isEmpty(dingwuxing1) && TextUtils.isEmpty(dingwuxing2)) {
            wuxingLayout.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingwuxing1) && TextUtils.isEmpty(dingwuxing2)) {
            wuxing1Text.setText(getString(R.string.shouzi) + dingwuxing1);
            wuxing2Text.setVisibility(View.GONE);
            wuxing2Check.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingwuxing2) && TextUtils.isEmpty(dingwuxing1)) {
            wuxing2Text.setText(getString(R.string.cizi) + dingwuxing2);
            wuxing1Text.setVisibility(View.GONE);
            wuxing1Check.setVisibility(View.GONE);
        }else{
            wuxing1Text.setText(getString(R.string.shouzi) + dingwuxing1);
            wuxing2Text.setText(getString(R.string.cizi) + dingwuxing2);
        }

        if (TextUtils.isEmpty(dingbihua1) && TextUtils.isEmpty(dingbihua2)) {
            strokeLayout.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingbihua1) && TextUtils.isEmpty(dingbihua2)) {
            stroke1Text.setText(getString(R.string.shouzi) + dingbihua1);
            stroke2Text.setVisibility(View.GONE);
            stroke2Check.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingbihua2) && TextUtils.isEmpty(dingbihua1)) {
            stroke2Text.setText(getString(R.string.cizi) + dingbihua2);
            stroke1Text.setVisibility(View.GONE);
            stroke1Check.setVisibility(View.GONE);
        }else{
            stroke1Text.setText(getString(R.string.shouzi) + dingbihua1);
            stroke2Text.setText(getString(R.string.cizi) + dingbihua2);
        }

        // With every condition empty there is nothing to show or adjust. The condition panel and
        // adjust panel are hidden, and the condition tip is turned off through showConditionTips.
        if (TextUtils.isEmpty(dingzi1)
                && TextUtils.isEmpty(dingzi2)
                && TextUtils.isEmpty(dingshili)
                && TextUtils.isEmpty(dingqiwang)
                && TextUtils.isEmpty(dingjingdian)
                && TextUtils.isEmpty(dingwuxing1)
                && TextUtils.isEmpty(dingwuxing2)
                && TextUtils.isEmpty(dingbihua1)
                && TextUtils.isEmpty(dingbihua2)) {
            showConditionTips = false;

            conditionLayout.setVisibility(View.GONE);
            adjustLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does not show a dialog; it starts HuanziQiMingListActivity for the row at huanIndex.
     * huan1or2 true picks the first given-name character and false the second. For a ming of "子轩",
     * true gives "子" and false gives "轩". The false case needs a ming of at least two characters,
     * or substring throws.
     */
    private void showHuanziDialog(int huanIndex, boolean huan1or2) {
        Log.i(logTag, "showHuanLeixingDialog " + huanIndex + " " + huan1or2);
        MingZi mingZi = nameList.get(huanIndex);

        String mingzi = mingZi.getMing();
        if (huan1or2) {
            huanziChar = mingzi.substring(0, 1);
        } else {
            huanziChar = mingzi.substring(1, 2);
        }

        // Forwards the birth data and all conditions under the same keys this activity reads in
        // initViews. key_ming here is the row's given name, not givenName.
        Intent intent = new Intent(getActivity(), HuanziQiMingListActivity.class);
        intent.putExtra("key_xing", surname);
        intent.putExtra("key_ming", mingzi);
        intent.putExtra("key_name", mingZi.getName());
        intent.putExtra("intent_key_huanzi", huanziChar);
        intent.putExtra("intent_key_huan_first", huan1or2);
        intent.putExtra("key_nian", birthYear);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", birthDay);
        intent.putExtra("key_hour", selectedHour);
        intent.putExtra("key_fen", birthMinute);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_fuxing", compoundSurname);
        intent.putExtra("key_geshu", charCount);
        intent.putExtra("key_shichen", birthShichen);
        intent.putExtra("dingwuxing1",dingwuxing1);
        intent.putExtra("dingwuxing2",dingwuxing2);
        intent.putExtra("dingbihua1",dingbihua1);
        intent.putExtra("dingbihua2",dingbihua2);
        intent.putExtra("dingzi1",dingzi1);
        intent.putExtra("dingzi2",dingzi2);
        intent.putExtra("dingjingdian",dingjingdian);
        intent.putExtra("dingshili",dingshili);
        intent.putExtra("dingqiwang",dingqiwang);
        startActivity(intent);
    }

    /**
     * Only a logged-in user for whom isTypeZero is false can favorite. Anyone else gets the
     * login-limit dialog. The request asks for the inverse of the row's current flag. The row
     * itself changes only when the API_SHOUCANG reply succeeds, which uses selectedIndex6 and
     * pendingFavorite set here.
     */
    private void onFavoriteClick(int index) {

        if (isLoggedIn() && !isTypeZero()) {

            this.selectedIndex6 = index;

            MingZi nameInfo = nameList.get(index);
            String name = nameInfo.getName();

            pendingFavorite = !nameInfo.isYishoucang();

            showNonCancelableLoading();

            JSONObject json = new JSONObject();
            json.put("isShoucang", pendingFavorite);
            json.put("mingzi", name);
            json.put("xing", nameInfo.getXing());
            json.put("ming", nameInfo.getMing());
            json.put("laiyuanType", 1);
            json.put("laiyuan", "名字推荐");
            json.put("nian", birthYear);
            json.put("yue", birthMonth);
            json.put("ri", birthDay);
            json.put("hour", selectedHour);
            // Joins the numbers with the localized year, month and day strings, without zero
            // padding. For example, year 2020, month 5, day 3 gives 2020 + nian + 5 + yue + 3 +
            // ri.
            json.put("shengri", birthYear + getString(R.string.nian) + birthMonth + getString(R.string.yue) + birthDay + getString(R.string.ri));
            json.put("shichen", birthShichen);
            json.put("sex", sex);
            json.put("gengduotiaojian", buildConditionSummary());

            json.put("wenhuadefen", nameInfo.getWenhuadefen());
            json.put("wuxingbazidefen", nameInfo.getWuxingbazidefen());
            json.put("mingrendefen", nameInfo.getMingrendefen());
            json.put("wugeshulidefen", nameInfo.getWugeshulidefen());
            json.put("zongpingdefen", nameInfo.getZongpingdefen());
            sendRequest(ApiEndpoints.API_SHOUCANG, json);
        } else {
            showLoginLimitDialog(getString(R.string.dengluhoushoucang), new QimingDingtiaojianDismissListener(this));
        }
    }

    /**
     * Appends one labelled part per non-empty condition in a fixed order. First-character parts
     * end in "，", second-character, source and example parts in "；", and 期望 comes last with no
     * separator. For example, dingzi1 "A" and dingqiwang "B" give "首字定字：A，期望：B". With no
     * conditions it returns an empty string.
     */
    private String buildConditionSummary() {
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
     * Routes each reply by request id, and each branch dismisses the loading view its request
     * showed. "0000" is the success code; any other code shows rspInfo as a toast. The name-list
     * and favorite branches return early, so only id 13 and unknown ids reach super.
     */
    @Override
    public void onRequestResult(int requestId, String jsonResult) {
        JSONObject json = JSON.parseObject(jsonResult);
        String rspCode = json.getString("rspCode");
        String rspInfo = json.getString("rspInfo");

        if (requestId == ApiEndpoints.API_QIMINGDING_TIAOJIAN) {
            dismissLoadingDialog();

            if ("0000".equals(rspCode)) {
                JSONArray data = json.getJSONArray("data");
                // Any exception while parsing, for example a missing "mingziInfo" or a name
                // shorter than the adapter expects, shows the no-data layout. In that case the
                // tips are not updated.
                try {
                    parseNameList(data);
                    updateTipsVisibility();
                } catch (Exception e) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }

            } else {
                showToast(rspInfo);
            }
            return;
        } else if (requestId == ApiEndpoints.API_SHOUCANG) {
            dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
                // Adding appends "name|" to the cached string, and removing goes through
                // CommonUtils.removeEntry. The result is written back to PrefsStore so later
                // visits start from it.
                if (this.pendingFavorite) {
                    this.favoriteCache += nameList.get(selectedIndex6).getName() + "|";
                } else {
                    this.favoriteCache = CommonUtils.removeEntry(this.favoriteCache, nameList.get(selectedIndex6).getName());
                }
                PrefsStore.setShoucang(this.getApplicationContext(), this.favoriteCache);

                // Flips the row's flag to match the completed request and redraws, so the icon in
                // getView changes between shoucang_ed and shoucang_not.
                if (this.selectedIndex6 != -1) {
                    this.nameList.get(this.selectedIndex6).setYishoucang(!this.nameList.get(this.selectedIndex6).isYishoucang());
                    this.nameAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(rspInfo);
            }
            return;
        } else if (requestId == 13) {
            dismissLoadingDialog();

            // Records the order number and the payment type chosen by the server. Only type 0
            // continues here: the prepay fields from the reply are passed to DaizhifuActivity.
            // Other types show no screen from this branch.
            if ("0000".equals(rspCode)) {
                JSONObject data = json.getJSONObject("data");
                orderNo = data.getString("dingdanhao");
                paymentType = data.getIntValue("payment");
                if(paymentType == 0){
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String partnerId = data.getString("partnerId");
                    String api_key = data.getString("api_key");

                    Intent intent = new Intent(getActivity(), DaizhifuActivity.class);
                    intent.putExtra("intent_key_dingdanhao", orderNo);
                    intent.putExtra("intent_key_dingdanleixing", service.getTianshu());
                    intent.putExtra("intent_key_chanpinleixing", getString(R.string.baoyuehuiyuan));
                    intent.putExtra("intent_key_dingdanjine", service.getJiage());
                    intent.putExtra("intent_key_dingdancreateat",System.currentTimeMillis());
                    intent.putExtra("prepayid",prepayid);
                    intent.putExtra("noncestr",noncestr);
                    intent.putExtra("partnerId",partnerId);
                    intent.putExtra("api_key",api_key);
                    intent.putExtra("payment",paymentType);

                    // Request code 999 is what onActivityResult checks for to complete the
                    // upgrade.
                    startActivityForResult(intent,999);
                }
            } else {
                showToast(rspInfo);
            }
        }
        super.onRequestResult(requestId, jsonResult);
    }

    /**
     * Only order requests (id 13) are handled here, by dismissing the loading view and toasting
     * the exception text. Name-list and favorite failures go to BaseActivity's handling.
     */
    @Override
    public void handleRequestError(int requestId, IOException e) {
        if (requestId == 13) {
            dismissLoadingDialog();
            showToast(e.toString());
        } else {
            super.handleRequestError(requestId, e);
        }
    }

    /**
     * Replaces nameList with the names in one server page. An empty first page shows the no-data
     * layout and returns, leaving the list as it was. An empty later page clears the list, so it
     * shows no rows while the page text advances.
     */
    private void parseNameList(JSONArray nameArray) {
        Log.i(logTag, "parseNameList " + nameArray.size());

        if (pageIndex == 0 && nameArray.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Only the first page switches the list and paging layouts on. Later pages rely on them
        // already being visible.
        if (pageIndex == 0) {
            nameListLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }

        nameList.clear();

        for (int i = 0; i < nameArray.size(); i++) {
            JSONObject nameItem = nameArray.getJSONObject(i);
            JSONArray mingziInfoArray = nameItem.getJSONArray("mingziInfo");
            String xing = nameItem.getString("xing");
            String ming = nameItem.getString("ming");
            nameItem.getIntValue("fuxing");

            String name = "";
            String pinyin = "";
            String wuxing = "";
            String shiming = "";

            MingZi MingZi = new MingZi();
            // Builds per-name strings one character entry at a time. name joins the hanzi, pinyin
            // joins each reading with a trailing "|" (for example "zhang|san|"), and wuxing joins
            // one element per character. The adapter later reads these back by position, so each
            // wuxing entry is expected to be a single character.
            for (int j = 0; j < mingziInfoArray.size(); j++) {
                JSONObject mingziInfoObj = mingziInfoArray.getJSONObject(j);
                String hanzi = mingziInfoObj.getString("hanzi");
                String py = mingziInfoObj.getString("pinyin");
                String wx = mingziInfoObj.getString("wuxing");
                name += hanzi;
                pinyin += py + "|";
                wuxing += wx;

                // Without an introduction, the first compound word from the "|"-separated zuci
                // list is used. For example, zuci "春天|春风" for the last character 春 gives "春天的春。",
                // and any earlier character ends in "，". An introduction, when present, is
                // appended as it is.
                String jieshao = mingziInfoObj.getString("jieshao");
                if (TextUtils.isEmpty(jieshao)) {
                    String zuci = mingziInfoObj.getString("zuci");
                    if (!TextUtils.isEmpty(zuci)) {
                        String[] split = zuci.split("\\|");
                        // Guards the case where zuci holds only separators, such as "|", because
                        // then split returns an empty array.
                        if (split.length != 0) {
                            String word = split[0];
                            shiming = shiming + word + "的" + hanzi + (j == mingziInfoArray.size() - 1 ? "。" : "，");
                        }
                    }
                } else {
                    shiming = shiming + jieshao;
                }

            }


            // Scores are read with getIntValue, so a missing score becomes 0.
            JSONObject defenObj = nameItem.getJSONObject("defen");
            int zongpingdefen = defenObj.getIntValue("zongpingdefen");
            int wenhuadefen = defenObj.getIntValue("wenhuadefen");
            int mingrendefen = defenObj.getIntValue("mingrendefen");
            int wugeshulidefen = defenObj.getIntValue("wugeshulidefen");
            int wuxingbazidefen = defenObj.getIntValue("wuxingbazidefen");

            boolean yishoucang = false;
            try {
                // A missing "yishoucang" makes getBoolean return null, and unboxing that into the
                // primitive throws. The catch then falls back to isInSavedList on the joined name.
                yishoucang = nameItem.getBoolean("yishoucang");
            } catch (Exception e) {
                yishoucang = isInSavedList(name);
            }

            MingZi.setName(name);
            // The compound-surname flag comes from this activity's compoundSurname, not from the
            // reply.
            MingZi.setFuxing(compoundSurname);
            MingZi.setXing(xing);
            MingZi.setMing(ming);
            Log.i(logTag, "name " + name + " " + MingZi.getXing() + " " + MingZi.getMing());
            MingZi.setDuyin(pinyin);
            MingZi.setWuxing(wuxing);
            // Display text is the total score followed by 分, for example 88 becomes "88分".
            MingZi.setPingfen(zongpingdefen + "分");
            MingZi.setZongpingdefen(zongpingdefen);
            MingZi.setWenhuadefen(wenhuadefen);
            MingZi.setMingrendefen(mingrendefen);
            MingZi.setWugeshulidefen(wugeshulidefen);
            MingZi.setWuxingbazidefen(wuxingbazidefen);
            MingZi.setYishoucang(yishoucang);
            MingZi.setShiming(shiming);
            nameList.add(MingZi);
        }

        nameAdapter.notifyDataSetChanged();
        pageText.setText("第" + (pageIndex + 1) + "页， 共100页");
    }

    /**
     * Binds nameList from the outer activity directly, so every change to nameList must be
     * followed by notifyDataSetChanged. The row listeners receive this adapter and the position,
     * and reach the activity through the activity field.
     */
    public class NameListAdapter extends BaseAdapter {
        public final QimingListDingtiaojianActivity activity = QimingListDingtiaojianActivity.this;

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem(int i) {
            return nameList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses recycled rows through a ViewHolder kept in the view's tag. The character layout
         * is chosen from the character count of the joined name and the surname length, and each
         * case fills only the pinyin and five-element slots it uses.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_mingzi, viewGroup, false);
                holder = new ViewHolder();

                holder.nameLayout = (LinearLayout) view.findViewById(R.id.llmingzi);
                holder.favoriteButton = (ImageButton) view.findViewById(R.id.tvshoucangciming);

                holder.surname1Text = (TextView) view.findViewById(R.id.tvxing1);
                holder.surname2Text = (TextView) view.findViewById(R.id.tvxing2);

                holder.given1Text = (TextView) view.findViewById(R.id.tvming1);
                holder.given2Text = (TextView) view.findViewById(R.id.tvming2);

                holder.huanzi1Text = (TextView) view.findViewById(R.id.tvhuan1);
                holder.huanzi2Text = (TextView) view.findViewById(R.id.tvhuan2);

                holder.wuxing1Text = (TextView) view.findViewById(R.id.tvwuxing1);
                holder.pinyin1Text = (TextView) view.findViewById(R.id.tvduyin1);

                holder.wuxing2Text = (TextView) view.findViewById(R.id.tvwuxing2);
                holder.pinyin2Text = (TextView) view.findViewById(R.id.tvduyin2);

                holder.wuxing3Text = (TextView) view.findViewById(R.id.tvwuxing3);
                holder.pinyin3Text = (TextView) view.findViewById(R.id.tvduyin3);

                holder.wuxing4Text = (TextView) view.findViewById(R.id.tvwuxing4);
                holder.pinyin4Text = (TextView) view.findViewById(R.id.tvduyin4);

                holder.shimingText = (TextView) view.findViewById(R.id.tvshiming);

                holder.pingfenText = (TextView) view.findViewById(R.id.tvpingfen);

                holder.ming1Layout = (RelativeLayout) view.findViewById(R.id.rlming1);
                holder.ming2Layout = (RelativeLayout) view.findViewById(R.id.rlming2);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // New listeners are bound on every bind, so a recycled row always carries its current
            // position rather than the one it was created for.
            holder.favoriteButton.setOnClickListener(new QimingListDingtiaojianFavoriteListener(this, i));

            holder.nameLayout.setOnClickListener(new QimingListDingtiaojianItemClickListener(this, i));
            MingZi MingZi = nameList.get(i);
            String wuxing = MingZi.getWuxing();
            String pinyin = MingZi.getDuyin();

            // The trailing "|" from parseNameList yields no empty last element, because
            // String.split drops trailing empty strings; "zhang|san|" gives two readings.
            String[] pinyinArr = pinyin.split("\\|");
            char[] nameArr = MingZi.getName().toCharArray();
            // Two characters means a one-character surname and a one-character given name. The
            // surname goes in slot 1, the given name in slot 3, and slots 2 and 4 plus the second
            // surname and second given-name views are hidden.
            if (nameArr.length == 2) {
                String py1 = CommonUtils.firstSegment(pinyinArr[0]);
                String py2 = CommonUtils.firstSegment(pinyinArr[1]);


                holder.pinyin1Text.setText(py1);
                holder.pinyin3Text.setText(py2);

                holder.surname2Text.setVisibility(View.GONE);
                holder.ming2Layout.setVisibility(View.GONE);

                holder.wuxing2Text.setVisibility(View.GONE);
                holder.wuxing4Text.setVisibility(View.GONE);
                holder.pinyin2Text.setVisibility(View.GONE);
                holder.pinyin4Text.setVisibility(View.GONE);

                String s1 = String.valueOf(nameArr[1]);
                holder.given1Text.setText(s1);

                String wuxing1 = wuxing.substring(0, 1);
                String wuxing2 = wuxing.substring(1, 2);
                holder.wuxing1Text.setText(wuxing1);
                holder.wuxing3Text.setText(wuxing2);
            } else if (nameArr.length == 3 && MingZi.getXing().length() == 1) {
                holder.surname2Text.setVisibility(View.GONE);
                holder.wuxing2Text.setVisibility(View.GONE);
                holder.pinyin2Text.setVisibility(View.GONE);

                String s1 = String.valueOf(nameArr[1]);
                String s2 = String.valueOf(nameArr[2]);
                holder.given1Text.setText(s1);
                holder.given2Text.setText(s2);

                String py1 = CommonUtils.firstSegment(pinyinArr[0]);
                String py2 = CommonUtils.firstSegment(pinyinArr[1]);
                String py3 = CommonUtils.firstSegment(pinyinArr[2]);

                holder.pinyin1Text.setText(py1);
                holder.pinyin3Text.setText(py2);
                holder.pinyin4Text.setText(py3);

                String wuxing1 = wuxing.substring(0, 1);
                String wuxing2 = wuxing.substring(1, 2);
                String wuxing3 = wuxing.substring(2, 3);
                holder.wuxing1Text.setText(wuxing1);
                holder.wuxing3Text.setText(wuxing2);
                holder.wuxing4Text.setText(wuxing3);
            } else if (nameArr.length == 3 && MingZi.getXing().length() == 2) {
                holder.ming2Layout.setVisibility(View.GONE);

                holder.wuxing4Text.setVisibility(View.GONE);
                holder.pinyin4Text.setVisibility(View.GONE);

                String s1 = String.valueOf(nameArr[1]);
                holder.surname2Text.setText(s1);

                String s2 = String.valueOf(nameArr[2]);
                holder.given1Text.setText(s2);

                String py1 = CommonUtils.firstSegment(pinyinArr[0]);
                String py2 = CommonUtils.firstSegment(pinyinArr[1]);
                String py3 = CommonUtils.firstSegment(pinyinArr[2]);

                holder.pinyin1Text.setText(py1);
                holder.pinyin2Text.setText(py2);
                holder.pinyin3Text.setText(py3);

                String wuxing1 = wuxing.substring(0, 1);
                String wuxing2 = wuxing.substring(1, 2);
                String wuxing3 = wuxing.substring(2, 3);
                holder.wuxing1Text.setText(wuxing1);
                holder.wuxing2Text.setText(wuxing2);
                holder.wuxing3Text.setText(wuxing3);
            } else {
                String py1 = CommonUtils.firstSegment(pinyinArr[0]);
                String py2 = CommonUtils.firstSegment(pinyinArr[1]);
                String py3 = CommonUtils.firstSegment(pinyinArr[2]);
                String py4 = CommonUtils.firstSegment(pinyinArr[3]);

                holder.pinyin1Text.setText(py1);
                holder.pinyin2Text.setText(py2);
                holder.pinyin3Text.setText(py3);
                holder.pinyin4Text.setText(py4);

                String s1 = String.valueOf(nameArr[2]);
                String s2 = String.valueOf(nameArr[3]);
                holder.surname2Text.setText(String.valueOf(nameArr[1]));
                holder.given1Text.setText(s1);
                holder.given2Text.setText(s2);

                String wuxing1 = wuxing.substring(0, 1);
                String wuxing2 = wuxing.substring(1, 2);
                String wuxing3 = wuxing.substring(2, 3);
                String wuxing4 = wuxing.substring(3, 4);
                holder.wuxing1Text.setText(wuxing1);
                holder.wuxing2Text.setText(wuxing2);
                holder.wuxing3Text.setText(wuxing3);
                holder.wuxing4Text.setText(wuxing4);
            }

            // The first surname character is set in every case, which is why the branches above
            // only fill the second surname slot.
            holder.surname1Text.setText(String.valueOf(MingZi.getXing().charAt(0)));




            // Rows with explanation text get the built greeting in the normal color. Rows without
            // it get the 暂无名字介绍 placeholder in the secondary color.
            if (!TextUtils.isEmpty(MingZi.getShiming())) {
                holder.shimingText.setText(GreetingBuilder.buildGreeting(MingZi.getName(), MingZi.getShiming()));
                holder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_normal));
            } else {
                holder.shimingText.setText("暂无名字介绍");
                holder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_secondary));
            }


            holder.pingfenText.setText(MingZi.getPingfen());

            if (MingZi.isYishoucang()) {
                holder.favoriteButton.setImageResource(R.mipmap.shoucang_ed);
            } else {
                holder.favoriteButton.setImageResource(R.mipmap.shoucang_not);
            }

            // The two 换 labels also get position-bound listeners, created fresh on each bind like
            // the favorite button.
            holder.huanzi1Text.setOnClickListener(new QimingDingtiaojianAddFavoriteListener(this, i));
            holder.huanzi2Text.setOnClickListener(new QimingDingtiaojianRemoveFavoriteListener(this, i));

            return view;
        }

        class ViewHolder {
            public LinearLayout nameLayout;
            public ImageButton favoriteButton;
            public TextView surname1Text;
            public TextView surname2Text;
            public TextView given1Text;
            public TextView given2Text;
            public TextView huanzi1Text;
            public TextView huanzi2Text;
            public TextView wuxing1Text;
            public TextView wuxing2Text;
            public TextView wuxing3Text;
            public TextView wuxing4Text;
            public TextView pinyin1Text;
            public TextView pinyin2Text;
            public TextView pinyin3Text;
            public TextView pinyin4Text;
            public TextView shimingText;
            public TextView pingfenText;
            public RelativeLayout ming1Layout;
            public RelativeLayout ming2Layout;
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call and keeps it in usageLimitDialog.
     * usageCount is formatted into the message resource. Cancel only closes the dialog, the
     * neutral button goes to DialogConfirmListener, and the positive button passes xingParam and
     * nameParam to StartNameTestIntentListener.
     */
    private void showUsageLimitDialog(int usageCount, String xingParam, String nameParam) {

        usageLimitDialog = new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.shiyongcishuxianzhi_title)).setMessage(getString(R.string.shiyongcishuxianzhi_message, usageCount + "")).setCancelable(false).setNegativeButton(getString(R.string.quxiao), null).setNeutralButton(getString(R.string.qudenglu), new DialogConfirmListener(this)).setPositiveButton(getString(R.string.quedingchakan), new StartNameTestIntentListener(this, xingParam, nameParam)).create();
        usageLimitDialog.show();
    }

    // Condition panel open/closed (lltiaojian toggles lltiaozheng) and the 仅看高分 box.
    public boolean adjustShown = false;
    public boolean gaofenChecked = false;

    // A member ticking 仅看高分 opens the high-score list (QiMingListActivity with only-high-score on).
    private void openGaofenList() {
        // The jinkangaofen preference is stored before the intent is started. The intent carries
        // the same birth data and conditions, with givenName as key_ming.
        PrefsStore.setJinkangaofen(getApplicationContext(), true);
        Intent intent = new Intent(getActivity(), QiMingListActivity.class);
        intent.putExtra("key_xing", surname);
        intent.putExtra("key_ming", givenName);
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

    // Used by the paging and high-score listeners.
    public int getPageIndex() { return pageIndex; }
    /**
     * Returns maxPages, which is always 100 because nothing here changes it.
     */
    public int getPageCount() { return maxPages; }
    /**
     * These do not check range and do not load anything. pageIndex stays within 0 to
     * getPageCount() - 1 only if the caller checks first, and the new page appears only after
     * refreshPage.
     */
    public void previousPage() { pageIndex--; }
    public void nextPage() { pageIndex++; }
    /**
     * Loads pageIndex again with the current conditions and the same randomSeed.
     */
    public void refreshPage() { requestNameList(); }
    /**
     * These report the user type from BaseActivity (types three, zero and one) and do not look at
     * any checkbox.
     */
    public boolean isTiaojianVip() { return isTypeThree(); }
    public void showVipDialog(String message) { showKaitongDialog(message); }
    public boolean isDingjingdianChecked() { return isTypeZero(); }
    public boolean isDingshiliChecked() { return isTypeOne(); }
    /**
     * Stores the flag, and opens the high-score list only when it is set and the 仅看高分 box is also
     * ticked. Unchecking never navigates.
     */
    public void setDingqiwangChecked(boolean checked) { gaofenChecked = checked; if (checked && healthScoreCheck.isChecked()) openGaofenList(); }

    // Accessors used by the listeners in app.listener.
    public static String getTag(QimingListDingtiaojianActivity a) { return a.logTag; }
    /**
     * Several accessors in each group below return the same field under different names, so
     * changing what a field holds affects every alias.
     */
    public static String getTagValue(QimingListDingtiaojianActivity a) { return a.logTag; }
    public static String getTagFlag(QimingListDingtiaojianActivity a) { return a.logTag; }
    public static List<MingZi> getNameList(QimingListDingtiaojianActivity a) { return a.nameList; }
    public static ListView getNameListView(QimingListDingtiaojianActivity a) { return a.nameListView; }
    public static LinearLayout getAdjustLayout(QimingListDingtiaojianActivity a) { return a.adjustLayout; }
    public static ImageView getTriangleImage(QimingListDingtiaojianActivity a) { return a.triangleImage; }
    public static String getSurname(QimingListDingtiaojianActivity a) { return a.surname; }
    public static String getSurnameValue(QimingListDingtiaojianActivity a) { return a.surname; }
    public static String getSurnameChar(QimingListDingtiaojianActivity a) { return a.surname; }
    public static String getGivenName(QimingListDingtiaojianActivity a) { return a.givenName; }
    public static String getGivenNameValue(QimingListDingtiaojianActivity a) { return a.givenName; }
    public static String getGivenChar(QimingListDingtiaojianActivity a) { return a.givenName; }
    /**
     * These replace the inherited surname and givenName, which the next requestNameList and
     * openGaofenList send.
     */
    public static void setXing(QimingListDingtiaojianActivity a, String xing) { a.surname = xing; }
    public static void setMing(QimingListDingtiaojianActivity a, String ming) { a.givenName = ming; }
    public static int getYear(QimingListDingtiaojianActivity a) { return a.birthYear; }
    public static int getYearValue(QimingListDingtiaojianActivity a) { return a.birthYear; }
    public static int getMonth(QimingListDingtiaojianActivity a) { return a.birthMonth; }
    public static int getMonthValue(QimingListDingtiaojianActivity a) { return a.birthMonth; }
    public static int getDay(QimingListDingtiaojianActivity a) { return a.birthDay; }
    public static int getDayValue(QimingListDingtiaojianActivity a) { return a.birthDay; }
    public static int getHour(QimingListDingtiaojianActivity a) { return a.selectedHour; }
    public static int getHourValue(QimingListDingtiaojianActivity a) { return a.selectedHour; }
    public static int getHourCopy(QimingListDingtiaojianActivity a) { return a.selectedHour; }
    public static int getMinute(QimingListDingtiaojianActivity a) { return a.birthMinute; }
    public static int getMinuteValue(QimingListDingtiaojianActivity a) { return a.birthMinute; }
    public static int getSex(QimingListDingtiaojianActivity a) { return a.sex; }
    public static int getSexValue(QimingListDingtiaojianActivity a) { return a.sex; }
    public static int getFuxing(QimingListDingtiaojianActivity a) { return a.compoundSurname; }
    public static int getFuxingValue(QimingListDingtiaojianActivity a) { return a.compoundSurname; }
    public static int getFuxingCopy(QimingListDingtiaojianActivity a) { return a.compoundSurname; }
    public static String getDingWuxing1(QimingListDingtiaojianActivity a) { return a.dingwuxing1; }
    public static String getDingWuxing1Copy(QimingListDingtiaojianActivity a) { return a.dingwuxing1; }
    public static String getDingWuxing2(QimingListDingtiaojianActivity a) { return a.dingwuxing2; }
    public static String getWuxing2Value(QimingListDingtiaojianActivity a) { return a.dingwuxing2; }
    public static String getStroke1Value(QimingListDingtiaojianActivity a) { return a.dingbihua1; }
    public static String getDingStroke1(QimingListDingtiaojianActivity a) { return a.dingbihua1; }
    public static String getStroke2Value(QimingListDingtiaojianActivity a) { return a.dingbihua2; }
    public static String getDingStroke2(QimingListDingtiaojianActivity a) { return a.dingbihua2; }
    public static String getFirstChar(QimingListDingtiaojianActivity a) { return a.dingzi1; }
    public static String getFirstCharValue(QimingListDingtiaojianActivity a) { return a.dingzi1; }
    public static String getSecondCharValue(QimingListDingtiaojianActivity a) { return a.dingzi2; }
    public static String getSecondCharCopy(QimingListDingtiaojianActivity a) { return a.dingzi2; }
    public static String getOrigin(QimingListDingtiaojianActivity a) { return a.dingjingdian; }
    public static String getOriginValue(QimingListDingtiaojianActivity a) { return a.dingjingdian; }
    public static String getExample(QimingListDingtiaojianActivity a) { return a.dingshili; }
    public static String getExampleChar(QimingListDingtiaojianActivity a) { return a.dingshili; }
    public static String getHope(QimingListDingtiaojianActivity a) { return a.dingqiwang; }
    public static String getHopeChar(QimingListDingtiaojianActivity a) { return a.dingqiwang; }
    public static boolean getShowHealthTip(QimingListDingtiaojianActivity a) { return a.showHealthTip; }
    public static void setShowHealthTip(QimingListDingtiaojianActivity a, boolean b) { a.showHealthTip = b; }
    public static boolean getShowTipsEnabled(QimingListDingtiaojianActivity a) { return a.showTipsEnabled; }
    public static void setShowTipsEnabled(QimingListDingtiaojianActivity a, boolean b) { a.showTipsEnabled = b; }
    public static boolean getShowGaofenTip(QimingListDingtiaojianActivity a) { return a.showGaofenTip; }
    public static void setShowGaofenTip(QimingListDingtiaojianActivity a, boolean b) { a.showGaofenTip = b; }
    public static boolean getShowWuxingTip(QimingListDingtiaojianActivity a) { return a.showWuxingTip; }
    public static void setShowWuxingTip(QimingListDingtiaojianActivity a, boolean b) { a.showWuxingTip = b; }
    public static boolean getShowHopeTip(QimingListDingtiaojianActivity a) { return a.showHopeTip; }
    public static void setShowHopeTip(QimingListDingtiaojianActivity a, boolean b) { a.showHopeTip = b; }
    public static boolean getShowExampleTip(QimingListDingtiaojianActivity a) { return a.showExampleTip; }
    public static void setShowExampleTip(QimingListDingtiaojianActivity a, boolean b) { a.showExampleTip = b; }
    public static boolean getShowOriginTip(QimingListDingtiaojianActivity a) { return a.showOriginTip; }
    public static void setShowOriginTip(QimingListDingtiaojianActivity a, boolean b) { a.showOriginTip = b; }
    public static boolean getShowStrokeTip(QimingListDingtiaojianActivity a) { return a.showStrokeTip; }
    public static void setShowStrokeTip(QimingListDingtiaojianActivity a, boolean b) { a.showStrokeTip = b; }
    public static TextView getFixedNameText(QimingListDingtiaojianActivity a) { return a.fixedNameText; }
    public static TextView getExampleText(QimingListDingtiaojianActivity a) { return a.exampleText; }
    public static TextView getHopeText(QimingListDingtiaojianActivity a) { return a.hopeText; }
    public static TextView getOriginText(QimingListDingtiaojianActivity a) { return a.originText; }
    public static TextView getWuxing1Text(QimingListDingtiaojianActivity a) { return a.wuxing1Text; }
    public static TextView getWuxing2Text(QimingListDingtiaojianActivity a) { return a.wuxing2Text; }
    public static TextView getStroke1Text(QimingListDingtiaojianActivity a) { return a.stroke1Text; }
    public static TextView getStroke2Text(QimingListDingtiaojianActivity a) { return a.stroke2Text; }
    /**
     * Backs the open/closed state of the adjust panel, which the toggle listener changes together
     * with triangleImage.
     */
    public static boolean isAdjustShown(QimingListDingtiaojianActivity a) { return a.adjustShown; }
    public static void setAdjustShown(QimingListDingtiaojianActivity a, boolean b) { a.adjustShown = b; }
    public static boolean isLoadingFlag(QimingListDingtiaojianActivity a) { return a.isTypeZero(); }
    // List-load gate: 会员 (type 2), 订单客户 (type 3), 用户 (logged in).
    public static boolean checkLoggedIn(QimingListDingtiaojianActivity a) { return a.isTypeTwo(); }
    /**
     * Both aliases return isTypeTwo, the same check initData uses to decide whether the 仅看高分 box
     * gets its VIP click listener.
     */
    public static boolean isLoggedInFlag2(QimingListDingtiaojianActivity a) { return a.isTypeTwo(); }
    public static boolean checkHealthFlag(QimingListDingtiaojianActivity a) { return a.isTypeThree(); }
    public static boolean checkHealthFlag2(QimingListDingtiaojianActivity a) { return a.isTypeThree(); }
    public static boolean checkFixedFlag(QimingListDingtiaojianActivity a) { return a.isLoggedIn(); }
    public static boolean checkFixedFlag2(QimingListDingtiaojianActivity a) { return a.isLoggedIn(); }
    /**
     * Both return the inherited loginLimitDialog shown by showLoginLimitDialog, not
     * usageLimitDialog or the KaitongDialog.
     */
    public static Dialog getLoadingDialog(QimingListDingtiaojianActivity a) { return a.loginLimitDialog; }
    public static Dialog getUsageLimitDialog(QimingListDingtiaojianActivity a) { return a.loginLimitDialog; }
    public static void showDialogWithListener(QimingListDingtiaojianActivity a, String message, View.OnClickListener listener) { a.showLoginLimitDialog(message, listener); }
    /**
     * Must be called before requestOrderStatic, because requestOrder dereferences service.
     */
    public static void setService(QimingListDingtiaojianActivity a, Fuwu fuwu) { a.service = fuwu; }
    public static void requestNameListStatic(QimingListDingtiaojianActivity a) { a.requestNameList(); }
    public static void requestOrderStatic(QimingListDingtiaojianActivity a) { a.requestOrder(); }
    /**
     * Shows the membership KaitongDialog with the given message, creating it on first use.
     */
    public static void showProgressStatic(QimingListDingtiaojianActivity a, String message) { a.showKaitongDialog(message); }
    public static void onFavoriteClickStatic(QimingListDingtiaojianActivity a, int index) { a.onFavoriteClick(index); }
    /**
     * The index must be a valid row in the current nameList; first selects the first given-name
     * character, otherwise the second.
     */
    public static void showHuanziDialogStatic(QimingListDingtiaojianActivity a, int index, boolean first) { a.showHuanziDialog(index, first); }
    public static void showUsageLimitStatic(QimingListDingtiaojianActivity a, int count, String xing, String ming) { a.showUsageLimitDialog(count, xing, ming); }
    /**
     * This static overload shares its name with the private instance method, and a call with the
     * activity argument reaches the instance version.
     */
    public static void updateTipsVisibility(QimingListDingtiaojianActivity a) { a.updateTipsVisibility(); }
}
