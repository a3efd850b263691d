/*
 * Shows a paged list of recommended names built from the surname, birth data and optional ding*
 * conditions passed in the launching Intent. From the list the user can favourite a name, open
 * HuanziQiMingListActivity for one of its given-name characters, or place an order for a service.
 * onCreate runs initListeners, which binds views and the adapter, then initData, which attaches
 * listeners, then initViews, which reads the extras, lays out the condition panel and sends the
 * first request. Each request goes through sendRequest with a type code and returns under the same
 * code in onRequestResult or handleRequestError, which parse the JSON into mingZiList and refresh
 * NameListAdapter. Listener classes elsewhere reach this state only through the static accessors
 * at the end.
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
import app.kaitong.KaitongDialog;
import app.listener.CloseListener;
import app.listener.FavoriteClickListener;
import app.listener.ListItemClickListener;
import app.listener.MingziItemClickListener;
import app.listener.NameCollectClickListener;
import app.listener.NameUncollectClickListener;
import app.listener.NextPageListener;
import app.listener.QiMingDismissClickListener;
import app.listener.QiMingItemClickListener;
import app.listener.QiMingListCheckFirstListener;
import app.listener.QiMingListCheckListener;
import app.listener.QiMingListCheckSecondListener;
import app.listener.QiMingListCheckThirdListener;
import app.listener.QiMingListCheckFourthListener;
import app.listener.QiMingListCheckFifthListener;
import app.listener.QiMingListCheckSixthListener;
import app.listener.QiMingListCheckSeventhListener;
import app.listener.QiMingListCheckedListener;
import app.listener.QiMingListClickListener;
import app.listener.QiMingListDialogClickListener;
import app.listener.QiMingListGaofenClickListener;
import app.listener.QiMingListPageListener;
import app.listener.QiMingListToggleClickListener;
import app.listener.QiMingOpenQuanyiClickListener;
import app.listener.QiMingScrollToTopDelayedRunnable;
import app.listener.QiMingScrollToTopRunnable;
import app.listener.QiMingShareDialogClickListener;
import app.listener.RefreshListener;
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
 * Nearly all state is public and mutable and is shared with the listener objects created in
 * initData and in the adapter. mingZiList is the only data the adapter reads, so any change to it
 * must be followed by adapter.notifyDataSetChanged() before the screen shows it.
 */
public class QiMingListActivity extends BaseActivity {

    public CheckBox checkBoxTip;
    public LinearLayout tiaojianTipsLayout;
    public LinearLayout gaofenTipLayout;
    public TextView conditionKnownText;
    public TextView nameKnownText;
    public LinearLayout listLayout;
    public LinearLayout pageLayout;
    public Button prevButton;
    public Button nextButton;
    public TextView pageText;
    public CheckBox goodScoreCheckBox;
    public LinearLayout noDataLayout;
    public Button resetConditionButton;
    public ListView nameListView;
    public RelativeLayout memberBanner;
    public LinearLayout conditionLayout;
    public KaitongDialog loadingDialog2;
    public LinearLayout adjustLayout;
    public ImageView triangleImage;
    public LinearLayout givenNameLayout;
    public LinearLayout exampleLayout;
    public LinearLayout expectationLayout;
    public LinearLayout sourceLayout;
    public LinearLayout wuxingLayout;
    public LinearLayout strokeLayout;
    public TextView givenNameText;
    public TextView exampleText;
    public TextView expectationText;
    public TextView sourceText;
    public TextView wuxingText;
    public TextView wuxing1Text;
    public TextView wuxing2Text;
    public TextView strokeText;
    public TextView stroke1Text;
    public TextView stroke2Text;
    public CheckBox givenNameCheckBox;
    public CheckBox exampleCheckBox;
    public CheckBox expectationCheckBox;
    public CheckBox sourceCheckBox;
    public CheckBox wuxing1CheckBox;
    public CheckBox wuxing2CheckBox;
    public CheckBox stroke1CheckBox;
    public CheckBox stroke2CheckBox;
    public RelativeLayout tipsLayout;
    public LinearLayout conditionTipLayout;
    /**
     * Zero-based page number sent with the normal name request. Listeners move it through
     * incrementPage or decrementPage before requesting, and it is shown to the user as page + 1.
     */
    public int page = 0;
    /**
     * Last page whose request succeeded. handleRequestError copies it back into page, so a failed
     * page turn leaves the counter on the page still on screen.
     */
    public int savedPage = 0;
    // 总页数
    public int pageCount = 100;
    /**
     * Cursor returned by the high-score endpoint and sent back with the next high-score request;
     * the normal request ignores it and sends page instead. It is 0 for the first batch.
     */
    public int lastIndex = 0;
    /**
     * Names of the batch currently shown. Both parsers clear and refill it, and the adapter reads
     * it directly, so every row position handed to a listener is an index into this list.
     */
    public List<MingZi> mingZiList = new ArrayList<>();
    // 全部高分名字列表
    public List<MingZi> allGaofenList = new ArrayList<>();
    public NameListAdapter adapter;
    /**
     * These eight flags start true and are read and written only through the is*Checked and
     * set*Checked accessors that the checkbox listeners use.
     */
    public boolean givenNameChecked = true;
    public boolean exampleChecked = true;
    public boolean expectationChecked = true;
    public boolean sourceChecked = true;
    // 首字五行
    public boolean wuxing1Checked = true;
    // 次字五行
    public boolean wuxing2Checked = true;
    // 首字笔画
    public boolean stroke1Checked = true;
    // 次字笔画
    public boolean stroke2Checked = true;
    // 要换的字
    public String huanzi;
    public HashMap<Integer, List<MingZi>> pageCache = new HashMap<>();
    /**
     * Favourite names stored as consecutive "name|" entries. It is loaded from PrefsStore in
     * initViews and written back right after each successful favourite response.
     */
    public String favoriteList = "";
    // 需要收藏的那条名字的序号
    public int selectedPosition = -1;
    // 是否只看高分
    public boolean onlyGaofen = false;
    /**
     * In-flight flag that is read and written only through isRequesting and setRequesting; the
     * request methods in this class do not touch it.
     */
    public boolean requesting = false;
    // 是否有起名条件
    public boolean hasConditionInfo = true;
    // 服务
    public Fuwu service;
    // 支付类型
    public int paymentType = 0;
    /**
     * Order number from the last successful order response, passed on to DaizhifuActivity.
     */
    public String orderNo = "";
    /**
     * Target favourite state of the pending request. toggleFavorite sets it to the inverse of the
     * row's current state, and the response handler uses it to choose between appending the name
     * and removing it.
     */
    public boolean pendingFavorite = false;
    // 处理支付结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used when DaizhifuActivity is started for a type 0 payment. Only
        // a RESULT_OK return counts as paid; then the loading dialog is closed and user type 2 is
        // stored. Any other result leaves the stored type as it was.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // 表示支付成功了
            showToast("支付成功");
            dismissLoadingDialog2();
            PrefsStore.setUserType(getApplicationContext(),2);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m02_activity_qiming_list);

        // Order matters. initListeners binds every view and the adapter, initData then attaches
        // listeners to those views, and initViews fills the views and fires the first request.
        // Running any of these earlier would reach views that are still null.
        initListeners();
        initData();
        initViews();
        showBackArrow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isDestroyed is cleared on the first resume after it was set. If the user is logged in by
        // then, the confirm dialog is also closed.
        if (isDestroyed) {
            isDestroyed = false;
            if (isLoggedIn()) {
                dismissConfirmDialog();
            }
        }
    }

    /**
     * Joins each non-empty ding* condition as a label plus its value. First-character entries end
     * with "，", second-character and single entries end with "；", and the final dingqiwang entry
     * gets no separator. For dingzi1 = X and dingwuxing2 = Y the result is 首字定字：X，次字五行：Y；. Null
     * values count as empty, and with every condition empty the result is an empty string, which
     * toggleFavorite still sends.
     */
    private String buildConditionText() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(dingzi1)) {
            text.append("首字定字：" + dingzi1 + "，");
        }
        if (!TextUtils.isEmpty(dingzi2)) {
            text.append("次字定字：" + dingzi2 + "；");
        }
        if (!TextUtils.isEmpty(dingwuxing1)) {
            text.append("首字五行：" + dingwuxing1 + "，");
        }
        if (!TextUtils.isEmpty(dingwuxing2)) {
            text.append("次字五行：" + dingwuxing2 + "；");
        }
        if (!TextUtils.isEmpty(dingbihua1)) {
            text.append("首字笔画：" + dingbihua1 + "，");
        }
        if (!TextUtils.isEmpty(dingbihua2)) {
            text.append("次字笔画：" + dingbihua2 + "；");
        }
        if (!TextUtils.isEmpty(dingjingdian)) {
            text.append("出处：" + dingjingdian + "；");
        }
        if (!TextUtils.isEmpty(dingshili)) {
            text.append("示例：" + dingshili + "；");
        }
        if (!TextUtils.isEmpty(dingqiwang)) {
            text.append("期望：" + dingqiwang);
        }
        return text.toString();
    }

    /**
     * Closes loadingDialog2 only when it exists and is on screen, so calling this before
     * showLoadingDialog has ever run does nothing.
     */
    private void dismissLoadingDialog2() {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * Sends the same fields as requestNames but puts lastIndex where that method puts page.
     * High-score mode therefore pages by the cursor the previous response returned rather than by
     * page number. The loading indicator shown first is closed again in onRequestResult or
     * handleRequestError.
     */
    private void requestGaofenNames() {
        showNonCancelableLoading();
        // 起名
        String name = surname + givenName;
        JSONObject data = new JSONObject();
        data.put("xing", surname);
        data.put("ming", givenName);
        data.put("name", name);
        data.put("sex", sex);
        data.put("nian", birthYear);
        data.put("yue", birthMonth);
        data.put("ri", birthDay);
        data.put("hour", selectedHour);
        data.put("fen", birthMinute);
        data.put("fuxing", compoundSurname);
        data.put("geshu", charCount);
        data.put("lastIndex", lastIndex);
        data.put("dingbihua1", dingbihua1);
        data.put("dingbihua2", dingbihua2);
        data.put("dingwuxing1", dingwuxing1);
        data.put("dingwuxing2", dingwuxing2);
        data.put("dingzi1", dingzi1);
        data.put("dingzi2", dingzi2);
        data.put("dingjingdian", dingjingdian);
        data.put("dingshili", dingshili);
        data.put("dingqiwang", dingqiwang);
        // 只看高分的请求
        sendRequest(ApiEndpoints.API_QIMING_JINKANGAOFEN, data);
    }

    /**
     * Sends the normal name request for the current value of page. Listeners change page before
     * calling here, and onRequestResult records it as savedPage only when the response succeeds.
     */
    private void requestNames() {
        showNonCancelableLoading();
        // 起名
        String name = surname + givenName;
        JSONObject data = new JSONObject();
        data.put("xing", surname);
        data.put("ming", givenName);
        data.put("name", name);
        data.put("sex", sex);
        data.put("nian", birthYear);
        data.put("yue", birthMonth);
        data.put("ri", birthDay);
        data.put("hour", selectedHour);
        data.put("fen", birthMinute);
        data.put("fuxing", compoundSurname);
        data.put("geshu", charCount);
        // The first request after launch sends page 0.
        data.put("page", page);
        // 定字信息
        data.put("dingbihua1", dingbihua1);
        data.put("dingbihua2", dingbihua2);
        data.put("dingwuxing1", dingwuxing1);
        data.put("dingwuxing2", dingwuxing2);
        data.put("dingzi1", dingzi1);
        data.put("dingzi2", dingzi2);
        data.put("dingjingdian", dingjingdian);
        data.put("dingshili", dingshili);
        data.put("dingqiwang", dingqiwang);
        Log.i(logTag, "REQUEST_TYPE_QIMING " + data);
        // 起名的请求
        sendRequest(ApiEndpoints.API_QIMING, data);
    }

    /**
     * Orders one unit of the chosen service at that service's price. service must have been set
     * through setService, and paymentType chosen, before this runs, because both are read here.
     * The response returns as request type 13, the same literal passed to sendRequest below.
     */
    private void requestOrder() {
        showNonCancelableLoading();
        JSONObject data = new JSONObject();
        data.put("danjia", service.getJiage());
        data.put("fuwuId", service.getFuwuId());
        data.put("tian", service.getTian());
        data.put("shuliang", 1);
        data.put("payment", paymentType);
        data.put("dingdanleixing", service.getTianshu());
        data.put("chanpinleixing", "会员");
        // The channel name comes from the same paymentType that is sent as payment, so the two
        // fields always agree.
        data.put("zhifuleixing", CommonUtils.payChannelName(paymentType));
        // 下单的请求
        sendRequest(13, data);
    }

    /**
     * Shows at most one first-run tip per call and marks it shown in PrefsStore straight away, so
     * each tip is offered only while its flag is unset. The condition tip comes first, and only
     * when hasConditionInfo is true. Otherwise, or once that tip has been shown, the high-score
     * tip is used, and when both flags are set the tips overlay is hidden. The method runs after
     * every successful load, so one load can show the condition tip and a later load the
     * high-score tip.
     */
    private void updateTipVisibility() {
        boolean showedTiaozheng = PrefsStore.isShowedTiaozhengtiaojianTip(getApplicationContext());
        boolean showedGaofen = PrefsStore.isShowedJinkangaofenTip(getApplicationContext());
        if (!showedTiaozheng && hasConditionInfo) {
            conditionTipLayout.setVisibility(View.VISIBLE);
            tiaojianTipsLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.VISIBLE);
            // 记录下来已经展示
            PrefsStore.markTiaozhengtiaojianShown(getApplicationContext());
        } else if (!showedGaofen) {
            conditionTipLayout.setVisibility(View.GONE);
            tiaojianTipsLayout.setVisibility(View.GONE);
            // The high-score tip shows its own checkbox hint and hides the condition tip's parts,
            // which stay in the same overlay.
            checkBoxTip.setVisibility(View.VISIBLE);
            gaofenTipLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.VISIBLE);
            // 记录下来已经展示
            PrefsStore.markJinkangaofenShown(getApplicationContext());
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    // 根据起名条件显示条件布局
    private void updateConditionViews() {
        // When both dingzi values are set, only dingzi1 is displayed. dingzi2 appears only when it
        // is the one value set.
        if (TextUtils.isEmpty(dingzi1) && TextUtils.isEmpty(dingzi2)) {
            givenNameLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingzi1)) {
            givenNameText.setText(getString(R.string.shouzi) + dingzi1);
        } else if (!TextUtils.isEmpty(dingzi2)) {
            givenNameText.setText(getString(R.string.cizi) + dingzi2);
        }
        if (TextUtils.isEmpty(dingshili)) {
            exampleLayout.setVisibility(View.GONE);
        } else {
            exampleText.setText(dingshili);
        }
        if (TextUtils.isEmpty(dingqiwang)) {
            expectationLayout.setVisibility(View.GONE);
        } else {
            expectationText.setText(dingqiwang);
        }
        if (TextUtils.isEmpty(dingjingdian)) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceText.setText(dingjingdian);
        }
        // There are four cases. With neither value set the row is hidden. With one set, the other
        // value's text and its checkbox are hidden. With both set, both are shown. The stroke row
        // below follows the same pattern.
        if (TextUtils.isEmpty(dingwuxing1) && TextUtils.isEmpty(dingwuxing2)) {
            wuxingLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingwuxing1) && TextUtils.isEmpty(dingwuxing2)) {
            wuxing1Text.setText(getString(R.string.shouzi) + dingwuxing1);
            wuxing2Text.setVisibility(View.GONE);
            wuxing2CheckBox.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingwuxing2) && TextUtils.isEmpty(dingwuxing1)) {
            wuxing2Text.setText(getString(R.string.cizi) + dingwuxing2);
            wuxing1Text.setVisibility(View.GONE);
            wuxing1CheckBox.setVisibility(View.GONE);
        } else {
            wuxing1Text.setText(getString(R.string.shouzi) + dingwuxing1);
            wuxing2Text.setText(getString(R.string.cizi) + dingwuxing2);
        }
        if (TextUtils.isEmpty(dingbihua1) && TextUtils.isEmpty(dingbihua2)) {
            strokeLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingbihua1) && TextUtils.isEmpty(dingbihua2)) {
            stroke1Text.setText(getString(R.string.shouzi) + dingbihua1);
            stroke2Text.setVisibility(View.GONE);
            stroke2CheckBox.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dingbihua2) && TextUtils.isEmpty(dingbihua1)) {
            stroke2Text.setText(getString(R.string.cizi) + dingbihua2);
            stroke1Text.setVisibility(View.GONE);
            stroke1CheckBox.setVisibility(View.GONE);
        } else {
            stroke1Text.setText(getString(R.string.shouzi) + dingbihua1);
            stroke2Text.setText(getString(R.string.cizi) + dingbihua2);
        }
        // hasConditionInfo becomes false only here, and only when all nine conditions are empty;
        // updateTipVisibility then skips the condition tip. initViews runs this before the first
        // request, so the flag is settled before any tip is chosen.
        if (TextUtils.isEmpty(dingzi1) && TextUtils.isEmpty(dingzi2)
                && TextUtils.isEmpty(dingshili) && TextUtils.isEmpty(dingqiwang)
                && TextUtils.isEmpty(dingjingdian) && TextUtils.isEmpty(dingwuxing1)
                && TextUtils.isEmpty(dingwuxing2) && TextUtils.isEmpty(dingbihua1)
                && TextUtils.isEmpty(dingbihua2)) {
            // 条件都为空时不显示条件和调整
            hasConditionInfo = false;
            conditionLayout.setVisibility(View.GONE);
            adjustLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads everything the requests need from the launching Intent, then draws the condition
     * panel, loads the saved favourites and sends the first request. Missing birth extras fall
     * back to the current date and time, and a missing charCount falls back to 2. The stored
     * only-high-score preference counts only for type two or three users, so for every other user
     * the normal request is always the first one sent.
     */
    @Override
    public void initViews() {
        // 是否只看高分（仅会员）
        onlyGaofen = PrefsStore.isJinkangaofen(getApplicationContext()) && (isTypeTwo() || isTypeThree());
        // setChecked runs after initData has attached QiMingListCheckListener, so if the stored
        // preference changes the box's state, that listener fires here as well. Users of other
        // types keep the box as it was inflated.
        if (isTypeTwo() || isTypeThree()) {
            goodScoreCheckBox.setChecked(onlyGaofen);
        }


        // startHuanziActivity forwards these same values under the same extra keys.
        Intent intent = getIntent();
        // 性别
        sex = intent.getIntExtra("key_xingbie", 0);

        // A launch without key_geshu is treated as a two-character request.
        charCount = intent.getIntExtra("key_geshu", 2);
        // 姓
        surname = intent.getStringExtra("key_xing");
        // 年
        Calendar calendar = Calendar.getInstance();
        // Each birth field falls back on its own. A launch with no birth extras at all gets
        // today's year, month and day and the current hour and minute.
        birthYear = intent.getIntExtra("key_nian", calendar.get(Calendar.YEAR));
        // 月
        // Calendar的月份从0开始，加1
        birthMonth = intent.getIntExtra("key_yue", calendar.get(Calendar.MONTH) + 1);
        // 日
        birthDay = intent.getIntExtra("key_ri", calendar.get(Calendar.DATE));
        // 时
        selectedHour = intent.getIntExtra("key_hour", calendar.get(Calendar.HOUR_OF_DAY));
        // There is no default here, so without key_shichen this is null, and that null is what
        // toggleFavorite and startHuanziActivity pass on.
        birthShichen = intent.getStringExtra("key_shichen");

        // 分
        birthMinute = intent.getIntExtra("key_fen", calendar.get(Calendar.MINUTE));
        // 复姓
        compoundSurname = intent.getIntExtra("key_fuxing", 0);
        // 五行
        dingwuxing1 = intent.getStringExtra("dingwuxing1");
        dingwuxing2 = intent.getStringExtra("dingwuxing2");
        // 笔画
        dingbihua1 = intent.getStringExtra("dingbihua1");
        dingbihua2 = intent.getStringExtra("dingbihua2");
        // 定字
        dingzi1 = intent.getStringExtra("dingzi1");
        dingzi2 = intent.getStringExtra("dingzi2");
        // 出处
        dingjingdian = intent.getStringExtra("dingjingdian");
        // 期望
        dingqiwang = intent.getStringExtra("dingqiwang");
        // 示例
        dingshili = intent.getStringExtra("dingshili");

        // Must run after the ding* fields above are read, because it hides rows and sets
        // hasConditionInfo from their values.
        updateConditionViews();

        // 获取收藏列表的string
        favoriteList = PrefsStore.getShoucang(getApplicationContext());

        if (!onlyGaofen) {
            // 非只看高分
            requestNames();
        } else {
            // 只看高分
            requestGaofenNames();
        }
    }

    /**
     * Attaches every click and check listener. Each listener receives the activity and works on it
     * through the static accessors. It needs the views bound by initListeners, which onCreate runs
     * first.
     */
    @Override
    public void initData() {
        // 会员横幅
        memberBanner.setOnClickListener(new QiMingOpenQuanyiClickListener(this));

        // The high-score box has both a click listener and a checked-change listener. A setChecked
        // call from code fires only the checked-change one, while a user tap fires both.
        goodScoreCheckBox.setOnClickListener(new QiMingListGaofenClickListener(this));
        goodScoreCheckBox.setOnCheckedChangeListener(new QiMingListCheckListener(this));
        prevButton.setOnClickListener(new QiMingListPageListener(this));
        nextButton.setOnClickListener(new NextPageListener(this));
        resetConditionButton.setOnClickListener(new CloseListener(this));
        // Item clicks on the list and clicks on a row's container go to separate listeners;
        // getView sets the container listener on each row.
        nameListView.setOnItemClickListener(new ListItemClickListener(this));

        // 点击提示下面的knowText
        conditionKnownText.setOnClickListener(new RefreshListener(this));
        // 点击提示下面的knowText
        nameKnownText.setOnClickListener(new QiMingListClickListener(this));
        // 点击条件布局
        conditionLayout.setOnClickListener(new QiMingListToggleClickListener(this));

        // 定字checkbox
        givenNameCheckBox.setOnCheckedChangeListener(new QiMingListCheckedListener(this));
        // 示例checkbox
        exampleCheckBox.setOnCheckedChangeListener(new QiMingListCheckFirstListener(this));
        // 期望checkbox
        expectationCheckBox.setOnCheckedChangeListener(new QiMingListCheckSecondListener(this));
        // 出处checkbox
        sourceCheckBox.setOnCheckedChangeListener(new QiMingListCheckThirdListener(this));
        // 首字五行checkbox
        wuxing1CheckBox.setOnCheckedChangeListener(new QiMingListCheckFourthListener(this));
        // 次字五行checkbox
        wuxing2CheckBox.setOnCheckedChangeListener(new QiMingListCheckFifthListener(this));
        // 首字笔画checkbox
        stroke1CheckBox.setOnCheckedChangeListener(new QiMingListCheckSixthListener(this));
        // 次字笔画checkbox
        stroke2CheckBox.setOnCheckedChangeListener(new QiMingListCheckSeventhListener(this));

    }

    /**
     * Looks up every view reference and creates and attaches the adapter. All later steps rely on
     * these fields being non-null.
     */
    @Override
    public void initListeners() {
        memberBanner = findViewById(R.id.huiyuanbanner);
        goodScoreCheckBox = findViewById(R.id.tvjinkangaofen);
        nameListView = findViewById(R.id.lvmingzi);
        // The adapter is attached while mingZiList is still empty, so the list stays blank until
        // the first response calls notifyDataSetChanged.
        adapter = new NameListAdapter();
        nameListView.setAdapter(adapter);

        conditionLayout = findViewById(R.id.lltiaojian);
        adjustLayout = findViewById(R.id.lltiaozheng);
        triangleImage = findViewById(R.id.ivsanjiaoxing);

        tipsLayout = findViewById(R.id.rltips);
        conditionTipLayout = findViewById(R.id.lltiaojiantip);
        checkBoxTip = findViewById(R.id.checkboxtip);
        tiaojianTipsLayout = findViewById(R.id.lltiaojiantips);
        gaofenTipLayout = findViewById(R.id.llgaofentip);
        conditionKnownText = findViewById(R.id.tvtiaojianwozhidaole);
        nameKnownText = findViewById(R.id.tvhaomingwozhidaole);

        // 明确定字
        givenNameLayout = findViewById(R.id.lldingzi);
        // 包含示例
        exampleLayout = findViewById(R.id.llshili);
        // 包含期望
        expectationLayout = findViewById(R.id.llqiwang);
        // 包含出处
        sourceLayout = findViewById(R.id.llchuchu);
        // 包含首字五行次字
        wuxingLayout = findViewById(R.id.llwuxing);
        // 包含首字笔画次字
        strokeLayout = findViewById(R.id.llbihua);

        givenNameText = findViewById(R.id.tvdingzi);
        exampleText = findViewById(R.id.tvshili);
        expectationText = findViewById(R.id.tvqiwang);
        sourceText = findViewById(R.id.tvchuchu);
        wuxingText = findViewById(R.id.tvwuxing);
        wuxing1Text = findViewById(R.id.tvwuxing1);
        wuxing2Text = findViewById(R.id.tvwuxing2);
        strokeText = findViewById(R.id.tvbihua);
        stroke1Text = findViewById(R.id.tvbihua1);
        stroke2Text = findViewById(R.id.tvbihua2);
        // 明确定字
        givenNameCheckBox = findViewById(R.id.checkdingzi);
        // 包含示例
        exampleCheckBox = findViewById(R.id.checkshili);
        // 包含期望
        expectationCheckBox = findViewById(R.id.checkqiwang);
        // 包含出处
        sourceCheckBox = findViewById(R.id.checkchuchu);
        // 包含首字五行次字
        wuxing1CheckBox = findViewById(R.id.checkwuxing1);
        wuxing2CheckBox = findViewById(R.id.checkwuxing2);
        // 包含首字笔画次字
        stroke1CheckBox = findViewById(R.id.checkbihua1);
        stroke2CheckBox = findViewById(R.id.checkbihua2);

        pageLayout = findViewById(R.id.llpage);
        prevButton = findViewById(R.id.brnpre);
        nextButton = findViewById(R.id.btnnext);
        pageText = findViewById(R.id.tvpage);
        listLayout = findViewById(R.id.llqiminglist);
        pageLayout = findViewById(R.id.llpage);
        noDataLayout = findViewById(R.id.llnodata);
        resetConditionButton = findViewById(R.id.btnchongshetiaojian);
    }

    /**
     * Creates loadingDialog2 on first use with the given message and reuses it afterwards. A later
     * call's message is therefore ignored and the first text shows again. dismissLoadingDialog2
     * closes it, for example after a paid order.
     */
    private void showLoadingDialog(String message) {
        if (loadingDialog2 == null) {
            loadingDialog2 = new KaitongDialog(getActivity(), message,
                    new QiMingItemClickListener(this));
        }
        loadingDialog2.show();
    }

    // 收藏按钮
    private void toggleFavorite(int position) {
        // 登录拦截 + 会员拦截
        if (isLoggedIn() && !isTypeZero()) {
            // Only a logged-in user whose type is not zero gets here. The row index and the target
            // state are kept in fields because the response handled in onRequestResult carries
            // neither. Example: a row whose isYishoucang() is false sends isShoucang true, and on
            // success its name is appended to favoriteList.
            selectedPosition = position;
            MingZi mingZi = mingZiList.get(position);
            String name = mingZi.getName();
            pendingFavorite = !mingZi.isYishoucang();
            showNonCancelableLoading();
            JSONObject data = new JSONObject();
            data.put("isShoucang", pendingFavorite);
            data.put("mingzi", name);
            data.put("xing", mingZi.getXing());
            data.put("ming", mingZi.getMing());
            data.put("laiyuanType", 1);
            data.put("laiyuan", "名字推荐");
            data.put("nian", birthYear);
            data.put("yue", birthMonth);
            data.put("ri", birthDay);
            data.put("hour", selectedHour);
            // Joins year, month and day with the three unit strings from resources. Year Y, month
            // M and day D become Y, nian, M, yue, D, ri in that order, with no zero padding.
            data.put("shengri", birthYear + getString(R.string.nian) + birthMonth + getString(R.string.yue) + birthDay + getString(R.string.ri));
            data.put("shichen", birthShichen);
            data.put("sex", sex);
            // The conditions go as one readable string built by buildConditionText, not as
            // separate fields.
            data.put("gengduotiaojian", buildConditionText());
            data.put("wenhuadefen", mingZi.getWenhuadefen());
            data.put("wuxingbazidefen", mingZi.getWuxingbazidefen());
            data.put("mingrendefen", mingZi.getMingrendefen());
            data.put("wugeshulidefen", mingZi.getWugeshulidefen());
            data.put("zongpingdefen", mingZi.getZongpingdefen());
            // 收藏的请求
            sendRequest(ApiEndpoints.API_SHOUCANG, data);
        } else {
            // When the user is not logged in, or is type zero, the login-limit dialog is shown and
            // no request is sent.
            showLoginLimitDialog(getString(R.string.dengluhoushoucang),
                    new QiMingDismissClickListener(this));
        }
    }

    /**
     * Rebuilds mingZiList from one page of the normal response. Each entry's name, pinyin and
     * wuxing are joined from its per-character mingziInfo in order, and its description from each
     * character's jieshao or, when that is empty, from the first zuci entry. Any exception thrown
     * here, such as from a missing mingziInfo array, reaches the catch in onRequestResult, which
     * shows the no-data layout.
     */
    private void parseNameList(JSONArray dataArray) {
        // An empty first page means no results at all, so only the no-data layout is shown and the
        // list is left as it was. An empty later page is not caught here: the list is cleared and
        // shows no rows.
        if (page == 0 && dataArray.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        // On the first page the list and pager are made visible and the no-data layout is hidden,
        // which undoes an earlier empty result.
        if (page == 0) {
            listLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        // 清空一遍mingZiList
        mingZiList.clear();
        for (int i = 0; i < dataArray.size(); i++) {
            JSONObject object = dataArray.getJSONObject(i);
            JSONArray mingziInfoArray = object.getJSONArray("mingziInfo");
            // 姓先保存
            String xing = object.getString("xing");
            // 名
            String ming = object.getString("ming");
            MingZi mingZi = new MingZi();
            // 名还需要拼接;
            String name = "";
            // 读音还需拼接;
            String duyin = "";
            // 五行还需拼接;
            String wuxing = "";
            String shiming = "";
            // For each character j, name gets the character, duyin gets its pinyin plus "|", and
            // wuxing gets its wuxing value. A two-character entry with pinyin a and b therefore
            // yields duyin "a|b|", which getView later splits on "|".
            for (int j = 0; j < mingziInfoArray.size(); j++) {
                JSONObject object2 = mingziInfoArray.getJSONObject(j);
                String hanzi = object2.getString("hanzi");
                String pinyin = object2.getString("pinyin");
                String wuxing2 = object2.getString("wuxing");
                name += hanzi;
                // 所有字的读音先拼一起
                duyin += pinyin + "|";
                wuxing += wuxing2;
                // 该字的解释
                String jieshao = object2.getString("jieshao");
                // Example: with jieshao empty and zuci "p|q" on the last character X, "p的X。" is
                // appended, while earlier characters end with "，" instead. A zuci made only of "|"
                // splits into an empty array, which the length check skips.
                if (TextUtils.isEmpty(jieshao)) {
                    // 为空，再从zuci中拼
                    String zuci = object2.getString("zuci");
                    if (!TextUtils.isEmpty(zuci)) {
                        String[] temp = zuci.split("\\|");
                        if (temp.length != 0) {
                            String oneZuci = temp[0];
                            shiming += oneZuci + "的" + hanzi + (j == mingziInfoArray.size() - 1 ? "。" : "，");
                        }
                    }
                } else {
                    shiming += jieshao;
                }
            }
            // getIntValue gives 0 for an absent score key. If the defen object itself is absent,
            // defen is null and the next line throws into the caller's catch.
            JSONObject defen = object.getJSONObject("defen");
            int zongpingdefen = defen.getIntValue("zongpingdefen");
            int wenhuadefen = defen.getIntValue("wenhuadefen");
            int mingrendefen = defen.getIntValue("mingrendefen");
            int wugeshulidefen = defen.getIntValue("wugeshulidefen");
            int wuxingbazidefen = defen.getIntValue("wuxingbazidefen");
            // 没有返回收藏状态时从本地收藏列表判断
            boolean shoucang;
            // getBoolean returns a Boolean. When yishoucang is absent the result is null and
            // unboxing it throws, so this catch covers both an absent key and a value that cannot
            // be read as a boolean, and in both cases it falls back to the local favourites.
            try {
                shoucang = object.getBoolean("yishoucang");
            } catch (Exception e) {
                shoucang = isInSavedList(name);
            }
            mingZi.setName(name);
            // Every row gets the activity's compoundSurname rather than a value from the response.
            mingZi.setFuxing(compoundSurname);
            mingZi.setXing(xing);
            mingZi.setMing(ming);
            Log.i(logTag, "name " + name + " " + xing + " " + ming);
            mingZi.setDuyin(duyin);
            mingZi.setWuxing(wuxing);
            // A total score of 87 becomes the display text "87分"; the number is also kept as an
            // int for the favourite request.
            mingZi.setPingfen(zongpingdefen + "分");
            mingZi.setZongpingdefen(zongpingdefen);
            mingZi.setWenhuadefen(wenhuadefen);
            mingZi.setMingrendefen(mingrendefen);
            mingZi.setWugeshulidefen(wugeshulidefen);
            mingZi.setWuxingbazidefen(wuxingbazidefen);
            mingZi.setYishoucang(shoucang);
            mingZi.setShiming(shiming);
            // 进一步封装为mingZi
            mingZiList.add(mingZi);
        }

        Log.i(logTag, "notifyDataSetChanged 884");
        // Refreshes the adapter and jumps to row 0, then queues QiMingScrollToTopRunnable on the
        // list so it runs after the new rows are laid out.
        adapter.notifyDataSetChanged();
        nameListView.setSelection(0);
        // The label that follows shows page + 1 out of a fixed 100, so page 0 reads as page 1 of
        // 100.
        nameListView.post(new QiMingScrollToTopRunnable(this));
        // 提示信息
        pageText.setText("第" + (page + 1) + "页，" + " 共" + 100 + "页");
    }

    /**
     * Adapter over mingZiList that keeps no copy of it, so counts and rows always reflect the
     * list's current contents. The activity field gives the outer instance to the listeners that
     * receive the adapter as their argument.
     */
    public class NameListAdapter extends BaseAdapter {
        public final QiMingListActivity activity = QiMingListActivity.this;

        @Override
        public int getCount() {
            Log.i(logTag, "TuijianMingziAdapter getCount = " + mingZiList.size());
            return mingZiList.size();
        }

        @Override
        public Object getItem(int i) {
            return mingZiList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position, so ids are not stable across page changes.
            return i;
        }

        /**
         * Lays a name out over four slots: surname 1, surname 2, given 1 and given 2, with wuxing
         * and pinyin columns 1 to 4 under the same slots. Which slots are used depends on the name
         * length and the surname length. Each used column takes one character of the wuxing string
         * and one "|" piece of duyin, in order.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Child views are looked up only when a new row is inflated; a recycled row reuses the
            // holder kept in its tag.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_mingzi,
                        viewGroup, false);
                holder = new ViewHolder();
                holder.container = view.findViewById(R.id.llmingzi);
                holder.favoriteButton = view.findViewById(R.id.tvshoucangciming);
                holder.xing1Text = view.findViewById(R.id.tvxing1);
                holder.xing2Text = view.findViewById(R.id.tvxing2);
                holder.ming1Text = view.findViewById(R.id.tvming1);
                holder.ming2Text = view.findViewById(R.id.tvming2);
                holder.huan1Text = view.findViewById(R.id.tvhuan1);
                holder.huan2Text = view.findViewById(R.id.tvhuan2);
                holder.wuxing1Text = view.findViewById(R.id.tvwuxing1);
                holder.duyin1Text = view.findViewById(R.id.tvduyin1);
                holder.wuxing2Text = view.findViewById(R.id.tvwuxing2);
                holder.duyin2Text = view.findViewById(R.id.tvduyin2);
                holder.wuxing3Text = view.findViewById(R.id.tvwuxing3);
                holder.duyin3Text = view.findViewById(R.id.tvduyin3);
                holder.wuxing4Text = view.findViewById(R.id.tvwuxing4);
                holder.duyin4Text = view.findViewById(R.id.tvduyin4);
                holder.shimingText = view.findViewById(R.id.tvshiming);
                holder.pingfenText = view.findViewById(R.id.tvpingfen);
                holder.ming1Layout = view.findViewById(R.id.rlming1);
                holder.ming2Layout = view.findViewById(R.id.rlming2);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // 收藏按钮
            holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, i));
            holder.container.setOnClickListener(new MingziItemClickListener(this, i));
            MingZi mingZi = mingZiList.get(i);
            // 各字的五行拼接成的字符串
            String wuxing = mingZi.getWuxing();
            // 各字的读音，以|分隔
            String duyin = mingZi.getDuyin();
            // String.split drops trailing empty strings, so "a|b|" gives two pieces, one per
            // character.
            String[] temp = duyin.split("\\|");
            // 名字拆成单字
            char[] nameArray = mingZi.getName().toCharArray();
            // Two characters means a single surname plus one given character, using slots 1 and 3;
            // surname slot 2, given slot 2 and their columns are hidden. For duyin "a|b|" and
            // wuxing "PQ", column 1 gets a and P and column 3 gets b and Q.
            if (nameArray.length == 2) {
                // 两个字的名字
                String pinyin1 = CommonUtils.firstSegment(temp[0]);
                String pinyin2 = CommonUtils.firstSegment(temp[1]);
                holder.duyin1Text.setText(pinyin1);
                holder.duyin3Text.setText(pinyin2);
                holder.xing2Text.setVisibility(View.GONE);
                holder.ming2Layout.setVisibility(View.GONE);
                holder.wuxing2Text.setVisibility(View.GONE);
                holder.wuxing4Text.setVisibility(View.GONE);
                holder.duyin2Text.setVisibility(View.GONE);
                holder.duyin4Text.setVisibility(View.GONE);
                String ming1 = String.valueOf(nameArray[1]);
                holder.ming1Text.setText(ming1);
                // Each substring reads one character per position, so the columns line up only
                // when every character contributed exactly one wuxing character.
                holder.wuxing1Text.setText(wuxing.substring(0, 1));
                holder.wuxing3Text.setText(wuxing.substring(1, 2));
            } else if (nameArray.length == 3 && mingZi.getXing().length() == 1) {
                // 单姓三个字
                holder.xing2Text.setVisibility(View.GONE);
                // A single surname with two given characters uses slots 1, 3 and 4 and hides
                // surname slot 2; temp must hold three pieces.
                holder.wuxing2Text.setVisibility(View.GONE);
                holder.duyin2Text.setVisibility(View.GONE);

                String ming1 = String.valueOf(nameArray[1]);
                String ming2 = String.valueOf(nameArray[2]);
                holder.ming1Text.setText(ming1);
                holder.ming2Text.setText(ming2);
                // 读音
                String pinyin1 = CommonUtils.firstSegment(temp[0]);
                String pinyin2 = CommonUtils.firstSegment(temp[1]);
                String pinyin3 = CommonUtils.firstSegment(temp[2]);
                holder.duyin1Text.setText(pinyin1);
                holder.duyin3Text.setText(pinyin2);
                holder.duyin4Text.setText(pinyin3);

                holder.wuxing1Text.setText(wuxing.substring(0, 1));
                holder.wuxing3Text.setText(wuxing.substring(1, 2));
                holder.wuxing4Text.setText(wuxing.substring(2, 3));
            } else if (nameArray.length == 3 && mingZi.getXing().length() == 2) {
                // 复姓三个字
                holder.ming2Layout.setVisibility(View.GONE);
                // A compound surname with one given character uses slots 1 to 3 and hides given
                // slot 2; nameArray[1] is the surname's second character.
                holder.wuxing4Text.setVisibility(View.GONE);
                holder.duyin4Text.setVisibility(View.GONE);

                // 复姓的第二个字
                holder.xing2Text.setText(String.valueOf(nameArray[1]));
                String ming1 = String.valueOf(nameArray[2]);
                holder.ming1Text.setText(ming1);
                // 读音
                String pinyin1 = CommonUtils.firstSegment(temp[0]);
                String pinyin2 = CommonUtils.firstSegment(temp[1]);
                String pinyin3 = CommonUtils.firstSegment(temp[2]);
                holder.duyin1Text.setText(pinyin1);
                holder.duyin2Text.setText(pinyin2);
                holder.duyin3Text.setText(pinyin3);
                holder.wuxing1Text.setText(wuxing.substring(0, 1));
                holder.wuxing2Text.setText(wuxing.substring(1, 2));
                holder.wuxing3Text.setText(wuxing.substring(2, 3));
            } else {
                // 四个字的
                String pinyin1 = CommonUtils.firstSegment(temp[0]);
                // Every other shape is laid out as a compound surname plus two given characters.
                // It reads temp[0] to temp[3] and wuxing positions 0 to 3, so all four must exist.
                String pinyin2 = CommonUtils.firstSegment(temp[1]);
                String pinyin3 = CommonUtils.firstSegment(temp[2]);
                String pinyin4 = CommonUtils.firstSegment(temp[3]);
                holder.duyin1Text.setText(pinyin1);
                holder.duyin2Text.setText(pinyin2);
                holder.duyin3Text.setText(pinyin3);
                holder.duyin4Text.setText(pinyin4);
                String ming1 = String.valueOf(nameArray[2]);
                String ming2 = String.valueOf(nameArray[3]);
                // 复姓的第二个字
                holder.xing2Text.setText(String.valueOf(nameArray[1]));
                holder.ming1Text.setText(ming1);
                holder.ming2Text.setText(ming2);
                // 五行
                holder.wuxing1Text.setText(wuxing.substring(0, 1));
                holder.wuxing2Text.setText(wuxing.substring(1, 2));
                holder.wuxing3Text.setText(wuxing.substring(2, 3));
                holder.wuxing4Text.setText(wuxing.substring(3, 4));
            }
            // Slot 1 always shows the first character of the stored surname, whichever branch ran
            // above.
            holder.xing1Text.setText(String.valueOf(mingZi.getXing().charAt(0)));
            // A non-empty description is passed with the full name to
            // GreetingBuilder.buildGreeting. An empty one shows a fixed placeholder in the
            // secondary colour.
            if (!TextUtils.isEmpty(mingZi.getShiming())) {
                holder.shimingText.setText(GreetingBuilder.buildGreeting(mingZi.getName(),
                        mingZi.getShiming()));
                holder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_normal));
            } else {
                holder.shimingText.setText("暂无名字介绍");
                holder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_secondary));
            }
            holder.pingfenText.setText(mingZi.getPingfen());
            // The icon follows isYishoucang, which the favourite response flips before it calls
            // notifyDataSetChanged.
            if (mingZi.isYishoucang()) {
                holder.favoriteButton.setImageResource(R.mipmap.shoucang_ed);
            } else {
                holder.favoriteButton.setImageResource(R.mipmap.shoucang_not);
            }
            // The two huan texts get listeners that carry the row position and the unsplit wuxing
            // and duyin strings, which matches the parameters of startHuanziActivity.
            holder.huan1Text.setOnClickListener(new NameCollectClickListener(this, i, wuxing, duyin));
            holder.huan2Text.setOnClickListener(new NameUncollectClickListener(this, i, wuxing, duyin));
            return view;
        }

        /**
         * Holds the child views of one row. It is stored in the row's tag, so findViewById runs
         * only when a row is inflated.
         */
        class ViewHolder {
            public LinearLayout container;
            public ImageButton favoriteButton;
            public TextView xing1Text;
            public TextView xing2Text;
            public TextView ming1Text;
            public TextView ming2Text;
            public TextView huan1Text;
            public TextView huan2Text;
            public TextView wuxing1Text;
            public TextView wuxing2Text;
            public TextView wuxing3Text;
            public TextView wuxing4Text;
            public TextView duyin1Text;
            public TextView duyin2Text;
            public TextView duyin3Text;
            public TextView duyin4Text;
            public TextView shimingText;
            public TextView pingfenText;
            public RelativeLayout ming1Layout;
            public RelativeLayout ming2Layout;
            public ViewHolder() {
            }
        }
    }

    // 跳转换字
    private void startHuanziActivity(int position, boolean isFirst, String wuxing, String duyin) {
        // Picks the first or second given-name character as huanzi and starts
        // HuanziQiMingListActivity. It passes the same keys this activity reads from its own
        // Intent, plus the chosen character, which position it held, and the row's unsplit wuxing
        // and duyin. For ming "XY", isFirst true gives "X" and false gives "Y"; with isFirst
        // false, ming must have at least two characters or substring throws.
        Log.i(logTag, "showHuanLeixingDialog " + position + " " + isFirst);
        MingZi mingZi = mingZiList.get(position);
        String ming = mingZi.getMing();
        if (isFirst) {
            huanzi = ming.substring(0, 1);
        } else {
            huanzi = ming.substring(1, 2);
        }
        Intent intent = new Intent(getActivity(), HuanziQiMingListActivity.class);
        // 姓与名
        intent.putExtra("key_xing", surname);
        intent.putExtra("key_ming", ming);
        intent.putExtra("key_name", mingZi.getName());
        // 更换字，五行
        intent.putExtra("intent_key_huanzi", huanzi);
        intent.putExtra("intent_key_huan_first", isFirst);
        intent.putExtra("intent_key_yuan_wuxing", wuxing);
        intent.putExtra("intent_key_yuan_duyin", duyin);
        // 生日、时辰
        intent.putExtra("key_nian", birthYear);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", birthDay);
        intent.putExtra("key_hour", selectedHour);
        intent.putExtra("key_fen", birthMinute);
        // 性别
        intent.putExtra("key_xingbie", sex);
        // 复姓
        intent.putExtra("key_fuxing", compoundSurname);
        // 个数
        intent.putExtra("key_geshu", charCount);
        // 时辰
        intent.putExtra("key_shichen", birthShichen);

        // 定五行
        intent.putExtra("dingwuxing1", dingwuxing1);
        intent.putExtra("dingwuxing2", dingwuxing2);
        // 定笔画
        intent.putExtra("dingbihua1", dingbihua1);
        intent.putExtra("dingbihua2", dingbihua2);
        // 定字
        intent.putExtra("dingzi1", dingzi1);
        intent.putExtra("dingzi2", dingzi2);
        // 出处
        intent.putExtra("dingjingdian", dingjingdian);
        // 示例
        intent.putExtra("dingshili", dingshili);
        // 期望
        intent.putExtra("dingqiwang", dingqiwang);
        // Started with startActivity, so no result comes back to this screen from it.
        startActivity(intent);
    }

    /**
     * Parses the high-score response's nameArray the same way parseNameList parses the normal
     * list, with the same empty-result rules. Each parsed name is also appended to allGaofenList,
     * which nothing in this class clears, so that list grows by each batch across page turns.
     */
    private void parseGaofenList(JSONArray dataArray) {
        if (page == 0 && dataArray.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (page == 0) {
            listLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        // 清空一遍mingZiList
        mingZiList.clear();
        Log.i(logTag,"仅看高分" + dataArray.size());
        for (int i = 0; i < dataArray.size(); i++) {
            JSONObject object = dataArray.getJSONObject(i);
            JSONArray mingziInfoArray = object.getJSONArray("mingziInfo");
            // 姓先保存
            String xing = object.getString("xing");
            // 名
            String ming = object.getString("ming");
            MingZi mingZi = new MingZi();
            // 名还需要拼接;
            String name = "";
            // 读音还需拼接;
            String duyin = "";
            // 五行还需拼接;
            String wuxing = "";
            String shiming = "";
            for (int j = 0; j < mingziInfoArray.size(); j++) {
                JSONObject object2 = mingziInfoArray.getJSONObject(j);
                String hanzi = object2.getString("hanzi");
                String pinyin = object2.getString("pinyin");
                String wuxing2 = object2.getString("wuxing");
                name += hanzi;
                // 所有字的读音先拼一起
                duyin += pinyin + "|";
                wuxing += wuxing2;

                String jieshao = object2.getString("jieshao");
                if (TextUtils.isEmpty(jieshao)) {
                    // 为空，再从zuci中拼
                    String zuci = object2.getString("zuci");
                    if (!TextUtils.isEmpty(zuci)) {
                        String[] temp = zuci.split("\\|");
                        if (temp.length != 0) {
                            String oneZuci = temp[0];
                            shiming += oneZuci + "的" + hanzi + (j == mingziInfoArray.size() - 1 ? "。" : "，");
                        }
                    }
                } else {
                    shiming += jieshao;
                }
            }
            JSONObject defen = object.getJSONObject("defen");
            int zongpingdefen = defen.getIntValue("zongpingdefen");
            int wenhuadefen = defen.getIntValue("wenhuadefen");
            int mingrendefen = defen.getIntValue("mingrendefen");
            int wugeshulidefen = defen.getIntValue("wugeshulidefen");
            int wuxingbazidefen = defen.getIntValue("wuxingbazidefen");
            // 没有返回收藏状态时从本地收藏列表判断
            boolean shoucang;
            try {
                shoucang = object.getBoolean("yishoucang");
            } catch (Exception e) {
                shoucang = isInSavedList(name);
            }

            mingZi.setName(name);
            mingZi.setFuxing(compoundSurname);
            mingZi.setXing(xing);
            mingZi.setMing(ming);
            Log.i(logTag, "name " + name + " " + xing + " " + ming);
            mingZi.setDuyin(duyin);
            mingZi.setWuxing(wuxing);
            mingZi.setPingfen(zongpingdefen + "分");
            mingZi.setZongpingdefen(zongpingdefen);
            mingZi.setWenhuadefen(wenhuadefen);
            mingZi.setMingrendefen(mingrendefen);
            mingZi.setWugeshulidefen(wugeshulidefen);
            mingZi.setWuxingbazidefen(wuxingbazidefen);
            mingZi.setYishoucang(shoucang);
            mingZi.setShiming(shiming);
            // 进一步封装为mingZi
            mingZiList.add(mingZi);
            // 全部的高分列表
            allGaofenList.add(mingZi);
        }
        // mingZiList holds only the current batch, while allGaofenList holds every batch parsed so
        // far. After two batches of 10, this logs 10 and 20.
        Log.i(logTag, "page = " + (page + 1) + " mingZiList = " + mingZiList.size() + " allGaofenList = " + allGaofenList.size());
        Log.i(logTag, "notifyDataSetChanged 972");
        adapter.notifyDataSetChanged();
        nameListView.setSelection(0);
        // Posts the delayed scroll runnable instead of the one parseNameList uses; both are queued
        // after setSelection(0).
        nameListView.post(new QiMingScrollToTopDelayedRunnable(this));
        // 提示信息
        pageText.setText("第" + (page + 1) + "页，" + " 共" + 100 + "页");
    }

    /**
     * Dialog from the last showLimitDialog call. Each call builds a new dialog and replaces this
     * reference.
     */
    public AlertDialog confirmDialog;

    // 使用次数限制对话框
    private void showLimitDialog(int message, String xing, String ming) {
        // The dialog is not cancelable, so it closes only through a button. Cancel has no listener
        // and just dismisses, the neutral button goes to QiMingListDialogClickListener, and the
        // positive button goes to QiMingShareDialogClickListener with the given xing and ming. The
        // count is turned into a string and fed to the message resource's format.
        confirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.shiyongcishuxianzhi_title))
                .setMessage(getString(R.string.shiyongcishuxianzhi_message, "" + message))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.quxiao),null)
                .setNeutralButton(getString(R.string.qudenglu),
                        new QiMingListDialogClickListener(this))
                .setPositiveButton(getString(R.string.quedingchakan),
                        new QiMingShareDialogClickListener(this, xing, ming))
                .create();
        confirmDialog.show();
    }

    /**
     * Parses every response as a JSON object with rspCode and rspInfo, where "0000" means success,
     * then branches on the request type that was passed to sendRequest. Each branch first closes
     * the loading indicator, and on any other code it shows rspInfo as a toast. The name and
     * favourite branches return early, so only the order branch and unlisted types reach the
     * superclass call at the end.
     */
    @Override
    public void onRequestResult(int requestType, String result) {
        JSONObject o = JSON.parseObject(result);
        String rspCode = o.getString("rspCode");
        String rspInfo = o.getString("rspInfo");
        if (requestType == ApiEndpoints.API_QIMING) {
            // 起名
            dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
                // savedPage is recorded only on success, so handleRequestError can roll page back
                // to the last page that actually loaded.
                savedPage = page;
                JSONArray dataArray = o.getJSONArray("data");
                // Parsing errors are caught here and show the no-data layout instead of ending the
                // activity. Tips are updated only when parsing succeeds.
                try {
                    parseNameList(dataArray);
                    updateTipVisibility();
                } catch (Exception e) {
                    Log.i(logTag, "e" + e.toString());
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(rspInfo);
            }
            return;
        } else if (requestType == ApiEndpoints.API_QIMING_JINKANGAOFEN) {
            // 只看高分
            dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
                savedPage = page;
                // The high-score response nests its data. lastIndex is stored before parsing so
                // the next high-score request continues from it, and the names are under
                // nameArray.
                JSONObject data = o.getJSONObject("data");
                lastIndex = data.getIntValue("lastIndex");
                JSONArray dataArray = data.getJSONArray("nameArray");
                try {
                    parseGaofenList(dataArray);
                    updateTipVisibility();
                } catch (Exception e) {
                    Log.i(logTag, "e" + e.toString());
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(rspInfo);
            }
            return;
        } else if (requestType == ApiEndpoints.API_SHOUCANG) {
            // 收藏
            dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
                // selectedPosition and pendingFavorite were set by toggleFavorite when the request
                // was sent. The favourites string is updated and persisted before the row flag
                // changes. For example, favouriting "AB" while favoriteList is empty leaves "AB|".
                String favoriteName = mingZiList.get(selectedPosition).getName();
                if (pendingFavorite) {
                    favoriteList += favoriteName + "|";
                } else {
                    favoriteList = CommonUtils.removeEntry(favoriteList, favoriteName);
                }
                PrefsStore.setShoucang(getApplicationContext(), favoriteList);
                if (selectedPosition != -1) {
                    // Flips the row's flag instead of setting it from pendingFavorite, then
                    // redraws so the icon follows.
                    mingZiList.get(selectedPosition).setYishoucang(!mingZiList.get(selectedPosition).isYishoucang());
                    Log.i(logTag, "notifyDataSetChanged 649");
                    adapter.notifyDataSetChanged();
                }
            } else {
                showToast(rspInfo);
            }
            return;
        } else if (requestType == 13) {
            // 下单
            dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
                JSONObject data = o.getJSONObject("data");
                // The order response gives the order number and the payment type actually used.
                // Only type 0 is acted on here: DaizhifuActivity is opened with the order details
                // and the prepay fields and started for result 999, so onActivityResult can mark
                // the user as paid. Other payment types only record orderNo and paymentType.
                orderNo = data.getString("dingdanhao");
                paymentType = data.getIntValue("payment");
                if (paymentType == 0) {
                    String prepayId = data.getString("prepayid");
                    String nonceStr = data.getString("noncestr");
                    String partnerId = data.getString("partnerId");
                    String apiKey = data.getString("api_key");
                    Intent intent = new Intent(getActivity(), DaizhifuActivity.class);
                    intent.putExtra("intent_key_dingdanhao", orderNo);
                    intent.putExtra("intent_key_dingdanleixing", service.getTianshu());
                    intent.putExtra("intent_key_chanpinleixing", getString(R.string.baoyuehuiyuan));
                    intent.putExtra("intent_key_dingdanjine", service.getJiage());
                    intent.putExtra("intent_key_dingdancreateat", System.currentTimeMillis());
                    // 支付信息
                    intent.putExtra("prepayid", prepayId);
                    intent.putExtra("noncestr", nonceStr);
                    intent.putExtra("partnerId", partnerId);
                    intent.putExtra("api_key", apiKey);
                    intent.putExtra("payment", paymentType);
                    // 跳转到待支付界面
                    startActivityForResult(intent, 999);
                }
            } else {
                showToast(rspInfo);
            }
        }
            // Reached only from the order branch and for request types not handled above.
            super.onRequestResult(requestType, result);
    }

    /**
     * On a network failure the loading indicator is closed and the exception text is shown. For
     * the two name requests, page is first restored to savedPage, so a failed request for page 3
     * after page 2 loaded puts page back to 2. The order type returns before the superclass call;
     * the name types and unlisted types reach it.
     */
    @Override
    public void handleRequestError(int requestType, IOException e) {
        if (requestType == 13) {
            dismissLoadingDialog();
            showToast(e.toString());
            return;
        } else if (requestType == ApiEndpoints.API_QIMING) {
            page = savedPage;
            dismissLoadingDialog();
            showToast(e.toString());
        } else if (requestType == ApiEndpoints.API_QIMING_JINKANGAOFEN) {
            page = savedPage;
            dismissLoadingDialog();
            showToast(e.toString());
        }
        super.handleRequestError(requestType, e);
    }

    // Accessors used by the listeners in app.listener.
    public static void decrementPage(QiMingListActivity a) { a.page--; }
    /**
     * Each accessor takes the activity as its argument and reads or writes one field or calls one
     * method. Several names point at the same field: getXing, getXing2 and getXing3 all return
     * surname, for example.
     */
    public static NameListAdapter getAdapter(QiMingListActivity a) { return a.adapter; }
    public static LinearLayout getAdjustLayout(QiMingListActivity a) { return a.adjustLayout; }
    public static List<MingZi> getAllGaofenList(QiMingListActivity a) { return a.allGaofenList; }
    public static TextView getBihua1Text(QiMingListActivity a) { return a.stroke1Text; }
    public static TextView getBihua2Text(QiMingListActivity a) { return a.stroke2Text; }
    /**
     * Each _2 and _3 pair returns the same ding* field.
     */
    public static String getDingbihua1_2(QiMingListActivity a) { return a.dingbihua1; }
    public static String getDingbihua1_3(QiMingListActivity a) { return a.dingbihua1; }
    public static String getDingbihua2_2(QiMingListActivity a) { return a.dingbihua2; }
    public static String getDingbihua2_3(QiMingListActivity a) { return a.dingbihua2; }
    public static String getDingjingdian_2(QiMingListActivity a) { return a.dingjingdian; }
    public static String getDingjingdian_3(QiMingListActivity a) { return a.dingjingdian; }
    public static String getDingqiwang_2(QiMingListActivity a) { return a.dingqiwang; }
    public static String getDingqiwang_3(QiMingListActivity a) { return a.dingqiwang; }
    public static String getDingshili_2(QiMingListActivity a) { return a.dingshili; }
    public static String getDingshili_3(QiMingListActivity a) { return a.dingshili; }
    public static String getDingwuxing1_2(QiMingListActivity a) { return a.dingwuxing1; }
    public static String getDingwuxing1_3(QiMingListActivity a) { return a.dingwuxing1; }
    public static String getDingwuxing2_2(QiMingListActivity a) { return a.dingwuxing2; }
    public static String getDingwuxing2_3(QiMingListActivity a) { return a.dingwuxing2; }
    public static String getDingzi1_2(QiMingListActivity a) { return a.dingzi1; }
    public static String getDingzi1_3(QiMingListActivity a) { return a.dingzi1; }
    public static String getDingzi2_2(QiMingListActivity a) { return a.dingzi2; }
    public static String getDingzi2_3(QiMingListActivity a) { return a.dingzi2; }
    public static TextView getExampleText(QiMingListActivity a) { return a.exampleText; }
    public static TextView getExpectationText(QiMingListActivity a) { return a.expectationText; }
    public static int getFen2(QiMingListActivity a) { return a.birthMinute; }
    public static int getFen3(QiMingListActivity a) { return a.birthMinute; }
    public static int getFuxing2(QiMingListActivity a) { return a.compoundSurname; }
    public static int getFuxing3(QiMingListActivity a) { return a.compoundSurname; }
    public static int getFuxing4(QiMingListActivity a) { return a.compoundSurname; }
    public static TextView getGivenNameText(QiMingListActivity a) { return a.givenNameText; }
    public static CheckBox getGoodScoreCheckBox(QiMingListActivity a) { return a.goodScoreCheckBox; }
    public static int getHour2(QiMingListActivity a) { return a.selectedHour; }
    public static int getHour3(QiMingListActivity a) { return a.selectedHour; }
    public static int getHour4(QiMingListActivity a) { return a.selectedHour; }
    /**
     * Both loading-dialog accessors return loginLimitDialog; loadingDialog2 has no accessor.
     */
    public static Dialog getLoadingDialog(QiMingListActivity a) { return a.loginLimitDialog; }
    public static Dialog getLoadingDialog2(QiMingListActivity a) { return a.loginLimitDialog; }
    public static String getMing(QiMingListActivity a) { return a.givenName; }
    public static String getMing2(QiMingListActivity a) { return a.givenName; }
    public static String getMing3(QiMingListActivity a) { return a.givenName; }
    public static List<MingZi> getMingZiList(QiMingListActivity a) { return a.mingZiList; }
    public static ListView getNameListView(QiMingListActivity a) { return a.nameListView; }
    public static int getNian2(QiMingListActivity a) { return a.birthYear; }
    public static int getNian3(QiMingListActivity a) { return a.birthYear; }
    /**
     * The returned page is zero-based, one less than the number shown in pageText.
     */
    public static int getPage(QiMingListActivity a) { return a.page; }
    public static TextView getPageText(QiMingListActivity a) { return a.pageText; }
    public static int getRi2(QiMingListActivity a) { return a.birthDay; }
    public static int getRi3(QiMingListActivity a) { return a.birthDay; }
    public static int getSex(QiMingListActivity a) { return a.sex; }
    public static int getSex2(QiMingListActivity a) { return a.sex; }
    public static int getSex3(QiMingListActivity a) { return a.sex; }
    public static TextView getSourceText(QiMingListActivity a) { return a.sourceText; }
    public static String getTag(QiMingListActivity a) { return a.logTag; }
    public static String getTag3(QiMingListActivity a) { return a.logTag; }
    public static String getTag4(QiMingListActivity a) { return a.logTag; }
    public static String getTag5(QiMingListActivity a) { return a.logTag; }
    public static String getTag6(QiMingListActivity a) { return a.logTag; }
    public static String getTag7(QiMingListActivity a) { return a.logTag; }
    public static String getTag8(QiMingListActivity a) { return a.logTag; }
    /**
     * Returns pageCount, which nothing in this class changes from 100.
     */
    public static int getTotalPages(QiMingListActivity a) { return a.pageCount; }
    public static ImageView getTriangleImage(QiMingListActivity a) { return a.triangleImage; }
    public static TextView getWuxing1Text(QiMingListActivity a) { return a.wuxing1Text; }
    public static TextView getWuxing2Text(QiMingListActivity a) { return a.wuxing2Text; }
    public static String getXing(QiMingListActivity a) { return a.surname; }
    public static String getXing2(QiMingListActivity a) { return a.surname; }
    public static String getXing3(QiMingListActivity a) { return a.surname; }
    public static int getYue2(QiMingListActivity a) { return a.birthMonth; }
    public static int getYue3(QiMingListActivity a) { return a.birthMonth; }
    /**
     * Returns the activity's isTypeOne(); it does not look at page or pageCount.
     */
    public static boolean hasMorePages(QiMingListActivity a) { return a.isTypeOne(); }
    /**
     * Changes the counter only. Nothing is fetched until requestNamesOf or requestGaofenNamesOf
     * runs, and a network failure then puts page back to savedPage.
     */
    public static void incrementPage(QiMingListActivity a) { a.page++; }
    public static boolean isBihua1Checked(QiMingListActivity a) { return a.stroke1Checked; }
    public static boolean isBihua2Checked(QiMingListActivity a) { return a.stroke2Checked; }
    public static boolean isExampleChecked(QiMingListActivity a) { return a.exampleChecked; }
    public static boolean isExpectationChecked(QiMingListActivity a) { return a.expectationChecked; }
    /**
     * isGaofenAllowed checks type two only, isGaofenVisible checks type two or three, and
     * isGaofenVisible2 checks type three only.
     */
    public static boolean isGaofenAllowed(QiMingListActivity a) { return a.isTypeTwo(); }
    public static boolean isGaofenVisible(QiMingListActivity a) { return a.isTypeTwo() || a.isTypeThree(); }
    public static boolean isGaofenVisible2(QiMingListActivity a) { return a.isTypeThree(); }
    public static boolean isGivenNameChecked(QiMingListActivity a) { return a.givenNameChecked; }
    /**
     * These four return isTypeZero(), not the instance isLoggedIn() that toggleFavorite checks.
     */
    public static boolean isLoggedIn(QiMingListActivity a) { return a.isTypeZero(); }
    public static boolean isLoggedIn2(QiMingListActivity a) { return a.isTypeZero(); }
    public static boolean isLoggedIn3(QiMingListActivity a) { return a.isTypeZero(); }
    public static boolean isLoggedIn4(QiMingListActivity a) { return a.isTypeZero(); }
    public static boolean isOnlyGaofen(QiMingListActivity a) { return a.onlyGaofen; }
    public static boolean isRequesting(QiMingListActivity a) { return a.requesting; }
    public static boolean isSourceChecked(QiMingListActivity a) { return a.sourceChecked; }
    public static boolean isWuxing1Checked(QiMingListActivity a) { return a.wuxing1Checked; }
    public static boolean isWuxing2Checked(QiMingListActivity a) { return a.wuxing2Checked; }
    /**
     * These wrappers let listeners call the private request and dialog methods of this class.
     */
    public static void refreshTipsOf(QiMingListActivity a) { a.updateTipVisibility(); }
    public static void requestGaofenNamesOf(QiMingListActivity a) { a.requestGaofenNames(); }
    public static void requestNamesOf(QiMingListActivity a) { a.requestNames(); }
    /**
     * setService must run first, because requestOrder reads service.
     */
    public static void requestOrderOf(QiMingListActivity a) { a.requestOrder(); }
    public static void setBihua1Checked(QiMingListActivity a, boolean v) { a.stroke1Checked = v; }
    public static void setBihua2Checked(QiMingListActivity a, boolean v) { a.stroke2Checked = v; }
    public static void setExampleChecked(QiMingListActivity a, boolean v) { a.exampleChecked = v; }
    public static void setExpectationChecked(QiMingListActivity a, boolean v) { a.expectationChecked = v; }
    public static void setGivenNameChecked(QiMingListActivity a, boolean v) { a.givenNameChecked = v; }
    /**
     * setMing and setXing change the ming, xing and joined name sent by the next name request.
     */
    public static void setMing(QiMingListActivity a, String v) { a.givenName = v; }
    public static void setRequesting(QiMingListActivity a, boolean v) { a.requesting = v; }
    /**
     * Changes the flag only; which request is sent next depends on whether the caller then runs
     * requestNamesOf or requestGaofenNamesOf.
     */
    public static void setOnlyGaofen(QiMingListActivity a, boolean v) { a.onlyGaofen = v; }
    public static void setService(QiMingListActivity a, Fuwu v) { a.service = v; }
    public static void setSourceChecked(QiMingListActivity a, boolean v) { a.sourceChecked = v; }
    public static void setWuxing1Checked(QiMingListActivity a, boolean v) { a.wuxing1Checked = v; }
    public static void setWuxing2Checked(QiMingListActivity a, boolean v) { a.wuxing2Checked = v; }
    public static void setXing(QiMingListActivity a, String v) { a.surname = v; }
    /**
     * Forwards to showLoginLimitDialog with the given message and close listener.
     */
    public static void showConfirmDialogOf(QiMingListActivity a, String message, View.OnClickListener closeListener) { a.showLoginLimitDialog(message, closeListener); }
    public static void showLoadingDialogOf(QiMingListActivity a, String message) { a.showLoadingDialog(message); }
    public static void showLimitDialogOf(QiMingListActivity a, int count, String xing, String ming) { a.showLimitDialog(count, xing, ming); }
    /**
     * position indexes the current mingZiList, so it must come from a row of the batch on screen.
     */
    public static void startHuanziActivityOf(QiMingListActivity a, int position, boolean isFirst, String wuxing, String duyin) { a.startHuanziActivity(position, isFirst, wuxing, duyin); }
    /**
     * position indexes the current mingZiList, and the response handler reads the same index again
     * later.
     */
    public static void toggleFavoriteOf(QiMingListActivity a, int position) { a.toggleFavorite(position); }
}
