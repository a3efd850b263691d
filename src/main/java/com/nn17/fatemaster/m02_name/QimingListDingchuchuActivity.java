/*
 * Shows a paged list of server-recommended names built from the surname, birth data and optional
 * naming conditions in the launching Intent, and lets the user favorite a name, swap one of its
 * characters, open a high-score list or place a membership order. onCreate binds the views in
 * initListeners, attaches the app.listener handlers in initData, then reads the Intent and lays
 * out the condition panel in initViews; those handlers call back into the activity through the
 * static accessors at the end of the class. Every server call goes out through sendRequest with a
 * request code and comes back in onRequestResult or handleRequestError, which branch on that code.
 * Fields such as page, shoucangIndex, isShoucang and service are written just before a request and
 * read again when its answer arrives, so each answer is matched against whatever those fields hold
 * at that moment.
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
import app.listener.ChuchuActionListener;
import app.listener.ChuchuItemClickListener;
import app.listener.ChuchuToggleListener;
import app.listener.DingchuchuActionClickListener;
import app.listener.DingchuchuCancelDialogClickListener;
import app.listener.DingchuchuCheckListener;
import app.listener.DingchuchuCheckedColorListener;
import app.listener.DingchuchuCheckedListener;
import app.listener.DingchuchuDismissClickListener;
import app.listener.DingchuchuDisableListener;
import app.listener.DingchuchuEnableListener;
import app.listener.DingchuchuFinishClickListener;
import app.listener.DingchuchuItemClickListener;
import app.listener.DingchuchuItemClickListener2;
import app.listener.DingchuchuNextPageListener;
import app.listener.DingchuchuPrevPageListener;
import app.listener.DingchuchuShareDialogClickListener;
import app.listener.DingchuchuTextColorListener;
import app.listener.DingchuchuVipClickListener;
import app.listener.FavoriteChuchuListener;
import app.listener.NameDingchuchuLayoutListener;
import app.listener.QimingListDingchuchuCheckFifthListener;
import app.listener.QimingListDingchuchuCheckFirstListener;
import app.listener.QimingListDingchuchuCheckFourthListener;
import app.listener.QimingListDingchuchuCheckSecondListener;
import app.listener.QimingListDingchuchuCheckThirdListener;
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
 * Activity holding the recommendation list, the condition panel and the first-run tips. Its
 * private steps (list, favorites and order requests, dialogs) are reached from the listener
 * classes only through the public static helpers at the bottom.
 */
public class QimingListDingchuchuActivity extends BaseActivity{

    public MingZiAdapter adapter; //起名 推荐列表

    public ListView listView; //起名 推荐列表

    public TextView tiaojianWozhidaole;
    public TextView haomingWozhidaole;

    public LinearLayout tiaojianLayout;
    public LinearLayout tiaozhengLayout;
    public ImageView sanjiaoxingImage;

    /**
     * Overlay that holds both first-run tips; updateTipsVisibility decides which inner tip is
     * visible or hides the whole overlay.
     */
    public RelativeLayout tipsRelativeLayout; //提示层
    public LinearLayout tiaojianTipLayout; //条件tips
    public LinearLayout tiaojianTips; //条件tips
    public LinearLayout gaofenTip; //高分tip
    public CheckBox checkboxTip;

    public Button nextButton;
    public Button prevButton;
    public android.widget.CheckBox gaofenCheckBox;
    public Button resetConditionButton;
    public LinearLayout pageLayout;
    public TextView pageText;

    public LinearLayout qimingListLayout;
    public LinearLayout noDataLayout;

    /**
     * Gender value read from the key_xingbie extra; it is sent as "sex" in the list and favorites
     * requests and forwarded under key_xingbie to the screens this one opens.
     */
    public int sex2 = 0;

    // 分页相关
    public int page = 0; // 当前页码
    /**
     * Written only after a list response with rspCode "0000" and read by handleRequestError, so a
     * failed list request puts page back on the last page that actually loaded.
     */
    public int savedPage = 0; //上次成功加载的页码
    /**
     * Upper page bound exposed to the paging listeners through getMaxPage; nothing in this class
     * changes it.
     */
    public int maxPage =100; //最大页码
    public boolean limitShown = false;

    public boolean showBihua2 = true;
    public boolean showShili = true;
    public boolean showQiwang = true;
    public boolean showChuchu = true;
    public boolean showWuxing1 = true;
    public boolean showBihua1 = true;
    public boolean showDingzi = true;
    public boolean showWuxing2 = true;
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
    public android.widget.CheckBox checkDingzi;
    public android.widget.CheckBox checkShili;
    public android.widget.CheckBox checkQiwang;
    public android.widget.CheckBox checkChuchu;
    public android.widget.CheckBox checkWuxing1;
    public android.widget.CheckBox checkWuxing2;
    public android.widget.CheckBox checkBihua1;
    public android.widget.CheckBox checkBihua2;

    /**
     * Character chosen for replacement by openHuanziList, cut from the given name and passed on as
     * intent_key_huanzi.
     */
    public String huanzi;

    /**
     * Receives the result of the DaizhifuActivity that the order branch of onRequestResult starts
     * with request code 999.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for that same code 999 counts as a finished payment; any other result
        // code, or any other request code, leaves the user type as it is.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            showToast("支付成功");

            dismissProgress();
            // Stores user type 2 locally right away, so later type checks such as isTypeTwo see
            // the new state without a server round trip.
            PrefsStore.setUserType(getApplicationContext(), 2);

        }
    }

    /**
     * The only list MingZiAdapter reads. parseMingZiList clears it and refills it in place, so the
     * adapter keeps the same reference and a notifyDataSetChanged call is enough to redraw.
     */
    public List<MingZi> mingZiList = new ArrayList<>(); // 推荐列表

    public HashMap<Integer, List<MingZi>> pageCache = new HashMap<>(); // 分页缓存

    /**
     * Local copy of favorited names, each followed by "|", for example "李明华|王小丽|"; it is loaded
     * from PrefsStore in initViews, used as the fallback in parseMingZiList, and saved again after
     * each successful favorites request.
     */
    public String shoucangCache = ""; //收藏列表
    /**
     * Row of the pending favorites request; it stays -1 until toggleShoucang sets it, and
     * onRequestResult uses it to find the name and the flag to flip.
     */
    public int shoucangIndex = -1;
    /**
     * Created lazily by showProgress and reused after that; dismissProgress only closes this
     * dialog, not the loading dialog that the requests open through showNonCancelableLoading.
     */
    public KaitongDialog progressDialog;
    public AlertDialog dialogBuilder;

    public boolean loginPending = false;

    /**
     * Set to false by updateDingInfoViews when all nine conditions are empty; in that case
     * updateTipsVisibility skips the condition tip and goes straight to the high-score tip.
     */
    public boolean tiaojianVisible = true;
    /**
     * Service to buy, handed in through setService; requestPayOrder and the order branch of
     * onRequestResult both read its fields, so it must be set before callRequestPayOrder runs.
     */
    public Fuwu service;

    /**
     * Sent with the order request and then overwritten with the payment value the server returns;
     * only a returned 0 leads on to DaizhifuActivity.
     */
    public int payment = 0;
    public String dingdanhao = "";
    /**
     * Target favorite state, the opposite of the row's current flag at the moment the request is
     * sent; onRequestResult reads it to decide whether to add the name to shoucangCache or remove
     * it.
     */
    public boolean isShoucang = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m02_activity_qiming_list_chuchu);

        // Order matters: initListeners performs the findViewById bindings that initData needs to
        // attach handlers, and initViews uses listView and the condition views, so swapping these
        // calls would hit null views.
        initListeners();
        initData();
        initViews();
        showBackArrow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a one-line summary from the non-empty conditions only, each written as a label
     * followed by its value, for example dingzi1 "明" and dingjingdian "诗经" give "首字定字：明，出处：诗经；".
     * All-empty conditions give "". The result is sent only as gengduotiaojian in the favorites
     * request.
     */
    private String buildConditionText() {
        StringBuilder conditions = new StringBuilder();
        if (!TextUtils.isEmpty(dingzi1)) {
            conditions.append(("首字定字：" + dingzi1 + "，"));
        }
        if (!TextUtils.isEmpty(dingzi2)) {
            conditions.append(("次字定字：" + dingzi2 + "；"));
        }
        if (!TextUtils.isEmpty(dingwuxing1)) {
            conditions.append(("首字五行：" + dingwuxing1 + "，"));
        }
        if (!TextUtils.isEmpty(dingwuxing2)) {
            conditions.append(("次字五行：" + dingwuxing2 + "；"));
        }
        if (!TextUtils.isEmpty(dingbihua1)) {
            conditions.append(("首字笔画：" + dingbihua1 + "，"));
        }
        if (!TextUtils.isEmpty(dingbihua2)) {
            conditions.append(("次字笔画：" + dingbihua2 + "；"));
        }
        if (!TextUtils.isEmpty(dingjingdian)) {
            conditions.append(("出处：" + dingjingdian + "；"));
        }
        if (!TextUtils.isEmpty(dingshili)) {
            conditions.append(("示例：" + dingshili + "；"));
        }
        if (!TextUtils.isEmpty(dingqiwang)) {
            conditions.append(("期望：" + dingqiwang));
        }
        return conditions.toString();

    }

    /**
     * Checking isShowing first lets this run safely when showProgress was never called or the
     * dialog is already closed.
     */
    private void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * 拉取名字列表
     * 请求输入姓名信息，返回推荐名字列表。
     */
    private void requestMingZiList() {
        // The loading dialog cannot be cancelled, so the user cannot act until onRequestResult or
        // handleRequestError closes it for API_QIMINGDING_CHUCHU.
        showNonCancelableLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("xing",surname); //姓
        jsonObject.put("ming",givenName ); //名
        jsonObject.put("sex",sex2); //性别
        jsonObject.put("nian",birthYear); //年
        jsonObject.put("yue",birthMonth); //月
        jsonObject.put("ri",birthDay);    //日
        jsonObject.put("hour",selectedHour);   //时
        jsonObject.put("fen",birthMinute); //分
        jsonObject.put("fuxing", compoundSurname); //复姓
        jsonObject.put("geshu",charCount); //起名字数
        // page is zero-based and sent as it is; parseMingZiList shows it as page+1, and a failed
        // request puts it back to savedPage.
        jsonObject.put("page",page); //页码
        //条件们

        jsonObject.put("dingbihua1",dingbihua1); //上字笔画数
        jsonObject.put("dingbihua2",dingbihua2); //下字笔画数
        jsonObject.put("dingwuxing1",dingwuxing1); //上字五行
        jsonObject.put("dingwuxing2",dingwuxing2); //下字五行
        jsonObject.put("dingzi1",dingzi1); //上字定字
        jsonObject.put("dingzi2",dingzi2); //下字定字
        jsonObject.put("dingjingdian",dingjingdian); //出处条件
        jsonObject.put("dingshili",dingshili); //示例条件
        jsonObject.put("dingqiwang",dingqiwang); //期望条件

        sendRequest(ApiEndpoints.API_QIMINGDING_CHUCHU,jsonObject);
    }

    /**
     * Builds a one-item order for service. Its result comes back in onRequestResult under code 13,
     * which opens DaizhifuActivity when the returned payment is 0.
     */
    private void requestPayOrder() {
        showNonCancelableLoading();
        JSONObject params = new JSONObject();
        params.put("danjia", Float.valueOf(service.getJiage()));
        params.put("fuwuId", service.getFuwuId());
        params.put("tian",service.getTian());
        params.put("shuliang",1);
        params.put("payment",payment);
        params.put("dingdanleixing",service.getTianshu());
        params.put("chanpinleixing","会员");
        // The payment channel name comes from CommonUtils.payChannelName, fed the payment value
        // held before the request.
        params.put("zhifuleixing",CommonUtils.payChannelName(payment));
        sendRequest(13,params);

    }

    /**
     * Shows each first-run tip once per install, one per call, because each one is marked as shown
     * in PrefsStore as soon as it appears. With conditions present, the first call after a
     * successful load shows the condition tip, a "我知道了" tap shows the high-score tip, and the next
     * tap hides the overlay.
     */
    private void updateTipsVisibility() {
        boolean tiaozhengTip = PrefsStore.isShowedTiaozhengtiaojianTip(getApplicationContext());
        boolean jinkanTip = PrefsStore.isShowedJinkangaofenTip(getApplicationContext());
        // The condition tip is only offered while the condition panel is visible; without
        // conditions the flow falls through to the high-score tip.
        if(!tiaozhengTip && tiaojianVisible) {

            this.tiaojianTipLayout.setVisibility(View.VISIBLE);
            this.tiaojianTips.setVisibility(View.VISIBLE);

            this.tipsRelativeLayout.setVisibility(View.VISIBLE);
            PrefsStore.markTiaozhengtiaojianShown(getApplicationContext());

        }
        else if(!jinkanTip){
            // Hides the condition tip before showing the high-score tip, because both sit inside
            // the same overlay.
            this.tiaojianTipLayout.setVisibility(View.GONE);
            this.tiaojianTips.setVisibility(View.GONE);
            this.checkboxTip.setVisibility(View.VISIBLE);
            this.gaofenTip.setVisibility(View.VISIBLE);
            this.tipsRelativeLayout.setVisibility(View.VISIBLE);
            PrefsStore.markJinkangaofenShown(getApplicationContext());
        }
        else{
            // Both tips have been seen, so the whole overlay goes away and stops blocking the
            // list.
            this.tipsRelativeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the condition panel from the ding* values read in initViews. Any group whose values
     * are empty is hidden, and when all nine are empty the panel and its toggle are hidden as
     * well. It must run before the first list result, because updateTipsVisibility reads the
     * tiaojianVisible flag it sets.
     */
    private void updateDingInfoViews(){
        if(TextUtils.isEmpty(dingzi1) && TextUtils.isEmpty(dingzi2)){
            this.dingziLayout.setVisibility(View.GONE);
        }
        else{
            // dingzi1 takes precedence, so dingzi2 appears only when dingzi1 is empty; the label
            // gets the shouzi or cizi string as a prefix.
            if(!TextUtils.isEmpty(dingzi1)){
                this.dingziText.setText(getString(R.string.shouzi) + dingzi1); // 字符串用+号拼接
            }
            else{
                if(!TextUtils.isEmpty(dingzi2)){
                    this.dingziText.setText(getString(R.string.cizi) + dingzi2);
                }
            }
        }
        if(TextUtils.isEmpty(dingshili)){
            this.shiliLayout.setVisibility(View.GONE);
        }
        else{
            this.shiliText.setText(dingshili);
        }

        if(TextUtils.isEmpty(dingqiwang)){
            this.qiwangLayout.setVisibility(View.GONE);
        }
        else{
            this.qiwangText.setText(dingqiwang);
        }

        if(TextUtils.isEmpty(dingjingdian)){
            this.chuchuLayout.setVisibility(View.GONE);
        }
        else {
            this.chuchuText.setText(dingjingdian);
        }

        //五行双填
        if(TextUtils.isEmpty(dingwuxing1) && TextUtils.isEmpty(dingwuxing2))
        {this.wuxingLayout.setVisibility(View.GONE);}
        else if (!TextUtils.isEmpty(dingwuxing1) && TextUtils.isEmpty(dingwuxing2)){
            // Only the first-character five-element value is set, so the second text and its
            // checkbox are hidden; the next branch is the mirror case.
            this.wuxing1Text.setText(getString(R.string.shouzi) + dingwuxing1);
            this.wuxing2Text.setVisibility(View.GONE);
            this.checkWuxing2.setVisibility(View.GONE);
        }
        else if(TextUtils.isEmpty(dingwuxing1) && !TextUtils.isEmpty(dingwuxing2)){
            this.wuxing2Text.setText(getString(R.string.cizi) + dingwuxing2);
            this.wuxing1Text.setVisibility(View.GONE);
            this.checkWuxing1.setVisibility(View.GONE);
        }
        else {
            // Both values are present, so both rows keep their default visibility and show the
            // shouzi and cizi prefixes.
            this.wuxing1Text.setText(getString(R.string.shouzi) + dingwuxing1);
            this.wuxing2Text.setText(getString(R.string.cizi) + dingwuxing2);
        }

        //笔画双填
        if(TextUtils.isEmpty(dingbihua1) && TextUtils.isEmpty(dingbihua2))
        {this.bihuaLayout.setVisibility(View.GONE);}
        else if (!TextUtils.isEmpty(dingbihua1) && TextUtils.isEmpty(dingbihua2)){
            // Stroke conditions follow the same four cases as the five-element block above: none,
            // first only, second only, or both.
            this.bihua1Text.setText(getString(R.string.shouzi) + dingbihua1);
            this.bihua2Text.setVisibility(View.GONE);
            this.checkBihua2.setVisibility(View.GONE);
        }
        else if(TextUtils.isEmpty(dingbihua1) && !TextUtils.isEmpty(dingbihua2)){
            this.bihua2Text.setText(getString(R.string.cizi) + dingbihua2);
            this.bihua1Text.setVisibility(View.GONE);
            this.checkBihua1.setVisibility(View.GONE);
        }
        else {
            this.bihua1Text.setText(getString(R.string.shouzi) + dingbihua1);
            this.bihua2Text.setText(getString(R.string.cizi) + dingbihua2);
        }

        // No condition at all, so there is nothing to show or adjust in the panel.
        if (TextUtils.isEmpty(dingzi1) && TextUtils.isEmpty(dingzi2) &&
            TextUtils.isEmpty(dingshili) && TextUtils.isEmpty(dingqiwang) &&
            TextUtils.isEmpty(dingjingdian) && TextUtils.isEmpty(dingwuxing1) &&
            TextUtils.isEmpty(dingwuxing2) && TextUtils.isEmpty(dingbihua1) &&
            TextUtils.isEmpty(dingbihua2)
        ){
            this.tiaojianVisible = false;
            this.tiaojianLayout.setVisibility(View.GONE);
            this.tiaozhengLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化视图数据。
     */
    @Override
    public void initViews() {
        // 从意图获取数据
        sex = sex2 = getIntent().getIntExtra("key_xingbie",0);
        // A missing key_geshu extra defaults to 2, and a missing key_xingbie to 0 (stored in both
        // sex and sex2).
        charCount = getIntent().getIntExtra("key_geshu",2);
        surname = getIntent().getStringExtra("key_xing"); //姓
        Calendar calendar = Calendar.getInstance();
        // Missing birth extras default to the current time; Calendar field 2 (MONTH) is
        // zero-based, hence the +1, so a June default becomes 6.
        birthYear = getIntent().getIntExtra("key_nian",calendar.get(1)); //年
        birthMonth = getIntent().getIntExtra("key_yue",calendar.get(2)+1); //月
        birthDay = getIntent().getIntExtra("key_ri",calendar.get(5)); //日
        selectedHour = getIntent().getIntExtra("key_hour",calendar.get(11)); //时
        birthShichen = getIntent().getStringExtra("key_shichen"); //时辰
        birthMinute = getIntent().getIntExtra("key_fen",calendar.get(12)); //分
        // Every missing condition extra below is left null, which TextUtils.isEmpty treats the
        // same as an empty string throughout this class.
        compoundSurname = getIntent().getIntExtra("key_fuxing",0); //复姓
        // 条件
        dingwuxing1 = getIntent().getStringExtra("dingwuxing1"); //上字五行
        dingwuxing2 = getIntent().getStringExtra("dingwuxing2"); //下字五行
        dingbihua1 = getIntent().getStringExtra("dingbihua1"); //上字笔画
        dingbihua2 = getIntent().getStringExtra("dingbihua2"); //下字笔画
        dingzi1 = getIntent().getStringExtra("dingzi1"); //上字定字
        dingzi2 = getIntent().getStringExtra("dingzi2"); //下字定字
        dingjingdian = getIntent().getStringExtra("dingjingdian"); //键入出处
        dingqiwang = getIntent().getStringExtra("dingqiwang"); //键入期望
        dingshili = getIntent().getStringExtra("dingshili"); // 键入示例

        // 根据条件设置显示内容
        updateDingInfoViews();

        // 获取本地缓存的收藏列表
        shoucangCache = PrefsStore.getShoucang(getApplicationContext());

        // 监听列表布局变化
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new NameDingchuchuLayoutListener(this));
    }

    /**
     * Attaches the app.listener handlers; it relies on the views that initListeners has already
     * bound.
     */
    @Override
    public void initData() {
        // Only users for whom isVip() is false get the extra click handler on the high-score box;
        // everyone gets the checked-change handler below.
        if (!isVip()) {
            gaofenCheckBox.setOnClickListener(new DingchuchuVipClickListener(this));
        }

        gaofenCheckBox.setOnCheckedChangeListener(new DingchuchuCheckListener(this));
        // Each paging button gets its own listener instance bound to this activity; the page moves
        // through incrementPage and decrementPage, and the list is fetched through
        // callRequestMingZiList.
        prevButton.setOnClickListener(new DingchuchuNextPageListener(this));
        nextButton.setOnClickListener(new DingchuchuPrevPageListener(this));

        resetConditionButton.setOnClickListener(new DingchuchuFinishClickListener(this));

        listView.setOnItemClickListener(new DingchuchuItemClickListener2(this));

        tiaojianWozhidaole.setOnClickListener(new DingchuchuActionClickListener(this));
        haomingWozhidaole.setOnClickListener(new ChuchuActionListener(this));
        tiaojianLayout.setOnClickListener(new ChuchuToggleListener(this));

        // The eight condition checkboxes map onto the showXxx flags through the accessors at the
        // bottom of the class: First is checkChuchu/showChuchu, Second and Third are the two
        // five-element boxes, and Fourth and Fifth are the two stroke boxes.
        checkDingzi.setOnCheckedChangeListener(new DingchuchuCheckedListener(this));
        checkShili.setOnCheckedChangeListener(new DingchuchuTextColorListener(this));
        checkQiwang.setOnCheckedChangeListener(new DingchuchuCheckedColorListener(this));
        checkChuchu.setOnCheckedChangeListener(new QimingListDingchuchuCheckFirstListener(this));
        checkWuxing1.setOnCheckedChangeListener(new QimingListDingchuchuCheckSecondListener(this));
        checkWuxing2.setOnCheckedChangeListener(new QimingListDingchuchuCheckThirdListener(this));
        checkBihua1.setOnCheckedChangeListener(new QimingListDingchuchuCheckFourthListener(this));
        checkBihua2.setOnCheckedChangeListener(new QimingListDingchuchuCheckFifthListener(this));
    }

    /**
     * 绑定控件
     */
    @Override
    public void initListeners() {
        // Binds every view from the layout and installs the adapter; onCreate calls this first
        // because the other init steps use these fields.
        gaofenCheckBox = (CheckBox)findViewById(R.id.tvjinkangaofen); //高分条件
        listView = (ListView)findViewById(R.id.lvmingzi); //列表
        adapter = new MingZiAdapter(); //显示在列表上的数据
        listView.setAdapter(adapter);

        tiaojianLayout = (LinearLayout)findViewById(R.id.lltiaojian);
        tiaozhengLayout = (LinearLayout)findViewById(R.id.lltiaozheng);
        sanjiaoxingImage = (ImageView)findViewById(R.id.ivsanjiaoxing);

        tipsRelativeLayout = (RelativeLayout)findViewById(R.id.rltips);
        tiaojianTipLayout = (LinearLayout)findViewById(R.id.lltiaojiantip);
        checkboxTip = (CheckBox)findViewById(R.id.checkboxtip);
        tiaojianTips = (LinearLayout)findViewById(R.id.lltiaojiantips);
        gaofenTip = (LinearLayout)findViewById(R.id.llgaofentip);
        tiaojianWozhidaole = (TextView)findViewById(R.id.tvtiaojianwozhidaole);
        haomingWozhidaole = (TextView)findViewById(R.id.tvhaomingwozhidaole);

        dingziLayout = (LinearLayout)findViewById(R.id.lldingzi);
        shiliLayout = (LinearLayout)findViewById(R.id.llshili);
        qiwangLayout = (LinearLayout)findViewById(R.id.llqiwang);
        chuchuLayout = (LinearLayout)findViewById(R.id.llchuchu);
        wuxingLayout = (LinearLayout)findViewById(R.id.llwuxing);
        bihuaLayout = (LinearLayout)findViewById(R.id.llbihua);

        dingziText = (TextView)findViewById(R.id.tvdingzi);
        shiliText  = (TextView)findViewById(R.id.tvshili);
        qiwangText = (TextView)findViewById(R.id.tvqiwang);
        chuchuText = (TextView)findViewById(R.id.tvchuchu);
        wuxingText = (TextView)findViewById(R.id.tvwuxing);
        wuxing1Text = (TextView)findViewById(R.id.tvwuxing1);
        wuxing2Text = (TextView)findViewById(R.id.tvwuxing2);

        bihuaText = (TextView)findViewById(R.id.tvbihua);
        bihua1Text = (TextView)findViewById(R.id.tvbihua1);
        bihua2Text = (TextView)findViewById(R.id.tvbihua2);

        checkDingzi = (android.widget.CheckBox)findViewById(R.id.checkdingzi);
        checkShili = (android.widget.CheckBox)findViewById(R.id.checkshili);
        checkQiwang = (android.widget.CheckBox)findViewById(R.id.checkqiwang);
        checkChuchu = (android.widget.CheckBox)findViewById(R.id.checkchuchu);
        checkWuxing1 = (android.widget.CheckBox)findViewById(R.id.checkwuxing1);
        checkWuxing2 = (android.widget.CheckBox)findViewById(R.id.checkwuxing2);
        checkBihua1 = (android.widget.CheckBox)findViewById(R.id.checkbihua1);
        checkBihua2 = (android.widget.CheckBox)findViewById(R.id.checkbihua2);

        pageLayout = (LinearLayout)findViewById(R.id.llpage);
        prevButton = (Button)findViewById(R.id.brnpre);
        nextButton = (Button)findViewById(R.id.btnnext);
        pageText = (TextView)findViewById(R.id.tvpage);
        qimingListLayout = (LinearLayout)findViewById(R.id.llqiminglist);
        pageLayout = (LinearLayout)findViewById(R.id.llpage);
        noDataLayout = (LinearLayout)findViewById(R.id.llnodata);
        resetConditionButton = (Button)findViewById(R.id.btnchongshetiaojian);


    }


    /**
     * Creates the KaitongDialog once with a DingchuchuItemClickListener and after that only
     * replaces its title, so repeated calls reuse the same dialog.
     */
    private void showProgress(String detail) {
        if (this.progressDialog == null) {
            this.progressDialog = new KaitongDialog(getActivity(), detail, new DingchuchuItemClickListener(this));
        } else {
            this.progressDialog.setTitle(detail);
        }
        this.progressDialog.show();
    }


    /**
     * Sends a favorite or unfavorite request for the row at index. The local flag and cache change
     * only when onRequestResult sees rspCode "0000".
     */
    private void toggleShoucang(int index){

        // Users who are not logged in, or for whom isTypeZero() is true, get the login-limit
        // dialog, and no request is sent.
        if(!isLoggedIn() || isTypeZero()){
            showLoginLimitDialog(getString(R.string.dengluhoushoucang),new DingchuchuDismissClickListener(this));
        }
        else {
            shoucangIndex = index;

            MingZi mingZi = mingZiList.get(index);
            String name = mingZi.getName();
            // The request asks for the opposite of the row's current state, for example a row with
            // yishoucang false is sent with isShoucang true.
            this.isShoucang = !mingZi.isYishoucang();
            this.showNonCancelableLoading();
            JSONObject params = new JSONObject();
            params.put("isShoucang",this.isShoucang);
            params.put("mingzi",name);
            params.put("xing", mingZi.getXing());
            params.put("ming", mingZi.getMing());
            params.put("laiyuanType", 1);
            params.put("laiyuan", "名字推荐");
            params.put("nian", birthYear);
            params.put("yue", birthMonth);
            params.put("ri", birthDay);
            params.put("hour", selectedHour);
            // The birthday text puts the year, month and day numbers between the nian, yue and ri
            // string resources, for example 1990, 5 and 3 each followed by its resource.
            String shengriText = "" +birthYear+ getString(R.string.nian)+
                                 birthMonth+ getString(R.string.yue)+
                                 birthDay+ getString(R.string.ri);

            params.put("shengri", shengriText);
            params.put("shichen", birthShichen);
            params.put("sex", sex2);
            // Saves the active conditions as text alongside the favorite so they travel with the
            // saved name.
            params.put("gengduotiaojian", buildConditionText());
            params.put("wenhuadefen", mingZi.getWenhuadefen());
            params.put("wuxingbazidefen", mingZi.getWuxingbazidefen());
            params.put("mingrendefen", mingZi.getMingrendefen());
            params.put("wugeshulidefen", mingZi.getWugeshulidefen());
            params.put("zongpingdefen", mingZi.getZongpingdefen());

            sendRequest(ApiEndpoints.API_SHOUCANG, params);
        }
    }

    /**
     * 处理网络请求成功回调。
     */
    @Override
    public void onRequestResult(int reqCode, String responseBody) {
        // Reads rspCode and rspInfo before branching on reqCode; "0000" counts as success in every
        // branch below.
        JSONObject json = JSON.parseObject(responseBody);
        String rspCode = json.getString("rspCode");
        String rspInfo = json.getString("rspInfo");

        // The first two branches return early, so BaseActivity's onRequestResult never sees list
        // or favorites responses; code 13 and all other codes fall through to it.
        if (reqCode == ApiEndpoints.API_QIMINGDING_CHUCHU) {
            this.dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
                // 记录成功加载的页码
                savedPage = page;
                JSONArray data = json.getJSONArray("data");
                // Any exception while building rows, for example a missing defen object, is caught
                // here and turned into the no-data view instead of a crash.
                try {

                    parseMingZiList(data);
                    updateTipsVisibility();

                } catch (Exception e) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(rspInfo);
            }
            return;
        }else if(reqCode == ApiEndpoints.API_SHOUCANG){
            this.dismissLoadingDialog();
            if("0000".equals(rspCode)){
                // 处理添加/取消收藏
                if(this.isShoucang){
                    // Adding a favorite appends the name and a "|" separator, for example ""
                    // becomes "李明华|".
                    this.shoucangCache = this.shoucangCache + mingZiList.get(shoucangIndex).getName() + "|";
                }
                else {
                    // Removing a favorite takes the name back out of the "|"-separated cache
                    // through CommonUtils.removeEntry before it is saved.
                    this.shoucangCache = CommonUtils.removeEntry(this.shoucangCache, mingZiList.get(shoucangIndex).getName());
                }

                PrefsStore.setShoucang(getApplicationContext(), shoucangCache);
                // Flips the row's yishoucang flag so the icon in getView switches between
                // shoucang_ed and shoucang_not on the next redraw.
                if(shoucangIndex != -1){
                    mingZiList.get(shoucangIndex).setYishoucang(!mingZiList.get(shoucangIndex).isYishoucang());
                    this.adapter.notifyDataSetChanged();
                }
            }else{
                showToast(rspInfo);
            }
            return;
        }else if(reqCode == 13){
            this.dismissLoadingDialog();
            if("0000".equals(rspCode)){
                JSONObject data = json.getJSONObject("data");
                dingdanhao = data.getString("dingdanhao");
                payment = data.getIntValue("payment");
                // Only payment 0 starts DaizhifuActivity with the order number, the service price
                // and type, and the prepay fields from the response; other values end with no
                // further action in this branch.
                if(payment == 0){
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String partnerId = data.getString("partnerId");
                    String api_key = data.getString("api_key");

                    Intent intent = new Intent(getActivity(), DaizhifuActivity.class);
                    intent.putExtra("intent_key_dingdanhao", dingdanhao);
                    intent.putExtra("intent_key_dingdanleixing", service.getTianshu());
                    intent.putExtra("intent_key_chanpinleixing", getString(R.string.baoyuehuiyuan));
                    intent.putExtra("intent_key_dingdanjine", service.getJiage());
                    intent.putExtra("intent_key_dingdancreateat", System.currentTimeMillis());
                    intent.putExtra("prepayid",prepayid);
                    intent.putExtra("noncestr",noncestr);
                    intent.putExtra("partnerId",partnerId);
                    intent.putExtra("api_key",api_key);
                    intent.putExtra("payment", payment);
                    // Started for a result with code 999, which onActivityResult checks to record
                    // the finished payment.
                    startActivityForResult(intent, 999);
                }
            }else{
                showToast(rspInfo);
            }
        }
        super.onRequestResult(reqCode, responseBody);
    }

    /**
     * 处理网络请求失败回调。
     */
    @Override
    public void handleRequestError(int reqCode, IOException e) {
        // The order and list failures close the loading dialog here and show the exception text;
        // every other code goes to BaseActivity.
        if (reqCode == 13){
            this.dismissLoadingDialog();
            showToast(e.toString());
        }else if(reqCode == ApiEndpoints.API_QIMINGDING_CHUCHU){
            // Rolls page back so the page label and the next paging step start again from the last
            // page that loaded, for example a failed move from page 2 to 3 leaves page at 2.
            page = savedPage; // 恢复上次成功加载的页码
            this.dismissLoadingDialog();
            showToast(e.toString());
        }else{
            super.handleRequestError(reqCode, e);
        }
    }

    /**
     * 打开换字列表页面。
     *
     * @param index 名字索引
     * @param isFirstChar 是否替换首字
     */
    private void openHuanziList(int index, boolean isFirstChar) {

        // Reads the given name of the row at index, so index must be a valid position in
        // mingZiList.
        Log.i(logTag, "showHuanLeixingDialog " + index + " " + isFirstChar);
        String name = mingZiList.get(index).getMing();
        // 获取要替换的字
        if(isFirstChar){
            // The chosen character comes from the given name, not the full name: for ming "明华",
            // true gives "明" and false gives "华". The false case needs a given name of at least
            // two characters.
            this.huanzi = name.substring(0,1);
        }else {
            this.huanzi = name.substring(1,2);
        }

        // Forwards the birth data, the character count and all nine conditions, so
        // HuanziQiMingListActivity receives the same inputs this screen used.
        Intent intent = new Intent(getActivity(), HuanziQiMingListActivity.class);
        intent.putExtra("key_xing", surname); //姓
        intent.putExtra("key_ming", name);
        intent.putExtra("key_name", mingZiList.get(index).getName());
        intent.putExtra("intent_key_huanzi", huanzi);
        intent.putExtra("intent_key_huan_first", isFirstChar);
        intent.putExtra("key_nian", birthYear);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", birthDay);
        intent.putExtra("key_hour", selectedHour);
        intent.putExtra("key_fen", birthMinute);
        intent.putExtra("key_xingbie", sex2);
        intent.putExtra("key_fuxing", compoundSurname);
        intent.putExtra("key_geshu", charCount);
        intent.putExtra("key_shichen", birthShichen);

        intent.putExtra("dingwuxing1", dingwuxing1);
        intent.putExtra("dingwuxing2", dingwuxing2);
        intent.putExtra("dingbihua1", dingbihua1);
        intent.putExtra("dingbihua2", dingbihua2);
        intent.putExtra("dingzi1", dingzi1);
        intent.putExtra("dingzi2", dingzi2);
        intent.putExtra("dingjingdian", dingjingdian);
        intent.putExtra("dingshili", dingshili);
        intent.putExtra("dingqiwang", dingqiwang);

        startActivity(intent);
    }

    /**
     * 解析并更新名字列表数据。
     *
     * @param data 包含名字信息的 JSON 数组
     */
    private void parseMingZiList(JSONArray data) {

        // An empty first page shows the no-data view and returns before clearing, so the list and
        // paging bar stay hidden. An empty later page falls through, clears the list and shows no
        // rows.
        if (page == 0 && data.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The list and paging bar start out hidden and are revealed by the first page that has
        // results.
        if(page == 0){
            qimingListLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.VISIBLE);
        }

        // The list holds only the current page; each response replaces the previous rows rather
        // than adding to them.
        mingZiList.clear(); // 清空列表
        for (int i = 0; i < data.size(); i++) {
            JSONObject mingziObj = data.getJSONObject(i); // 提取对象
            // mingziInfo holds one entry per character of the full name, surname included; getView
            // depends on this when it indexes the name's characters.
            JSONArray xingmingArr = mingziObj.getJSONArray("mingziInfo");
            String xing = mingziObj.getString("xing");
            String ming = mingziObj.getString("ming");
            int fuxing = mingziObj.getIntValue("fuxing");
            MingZi mingZi = new MingZi(); // 数据模型
            String name = ""; //名字
            String duyin = ""; //读音（汉字间通过|分隔）
            String wuxing = ""; //五行（汉字间无分隔符）
            String shiming = ""; // 名字释义
            for (int j = 0; j < xingmingArr.size(); j++) {
                JSONObject obj = xingmingArr.getJSONObject(j);
                String hanzi = obj.getString("hanzi");
                String pinyin = obj.getString("pinyin");
                String hanziwuxing = obj.getString("wuxing");
                // For 李, 明 and 华 with pinyin li, ming and hua, the loop builds name "李明华", duyin
                // "li|ming|hua|" and a three-character wuxing string.
                name += hanzi; //汉字1 汉字2
                duyin += pinyin +"|"; //读音1|读音2|
                wuxing += hanziwuxing;
                String jieshao = obj.getString("jieshao"); // 介绍
                // A character's own jieshao is appended as it is; without one, its first zuci
                // entry is used instead. For zuci "明天|明白" on the last character this adds "明天的明。",
                // and on an earlier character it ends with "，".
                if(TextUtils.isEmpty(jieshao)){ // 无介绍时用组词拼接
                    String zuciStr = obj.getString("zuci");
                    if (!TextUtils.isEmpty(zuciStr)){
                        String[] zuci = zuciStr.split("\\|");
                        // A zuci made only of separators, such as "|", splits to an empty array,
                        // so that character adds nothing to shiming.
                        if(zuci.length == 0) continue;
                        String zucif = zuci[0]; // 取第一个组词
                        shiming = shiming + zucif + '的' + hanzi + (j == xingmingArr.size() - 1 ? "。" : "，");
                    }
                }
                else {
                    shiming = shiming + jieshao;
                }
            }

            // Scores are read as ints; a missing score field yields 0 through getIntValue.
            JSONObject defenObj = mingziObj.getJSONObject("defen"); // 得分

            int zongping = defenObj.getIntValue("zongpingdefen"); //总评得分
            int wenhua = defenObj.getIntValue("wenhuadefen"); //文化得分
            int mingren = defenObj.getIntValue("mingrendefen"); //名人得分
            int wugeshuli = defenObj.getIntValue("wugeshulidefen"); //五格数理得分
            int wuxingbazi = defenObj.getIntValue("wuxingbazidefen"); //五行八字得分

            boolean yishou = false;
            // The server's yishoucang flag wins; if reading or unboxing it throws, for example
            // when it is absent, isInSavedList checks the name against the local cache instead.
            try {

                yishou = mingziObj.getBoolean("yishoucang"); //网络结果
            }catch (Exception exception){
                yishou = isInSavedList(name); //本地数据
            }

            // 设置数据模型
            mingZi.setName(name); //名字
            // The row's fuxing comes from the activity's compoundSurname, so every row carries the
            // value from the launching Intent.
            mingZi.setFuxing(compoundSurname); //复姓
            mingZi.setXing(xing);
            mingZi.setMing(ming);
            Log.i(logTag,"name " + name + " " + xing + " " + ming);
            mingZi.setDuyin(duyin); //读音
            mingZi.setWuxing(wuxing); //五行
            // The display text joins the total score and "分", for example 86 becomes "86分"; the
            // raw number is kept separately for the favorites request.
            mingZi.setPingfen(zongping + "分"); //总评分
            mingZi.setZongpingdefen(zongping); //总评分 —— 原始数据
            mingZi.setWenhuadefen(wenhua); //文化得分
            mingZi.setMingrendefen(mingren); //名人得分
            mingZi.setWugeshulidefen(wugeshuli); //五格数理得分
            mingZi.setWuxingbazidefen(wuxingbazi); //五行八字得分
            mingZi.setYishoucang(yishou); //是否收藏
            mingZi.setShiming(shiming); // 名字释义

            // 数据模型添加到列表
            mingZiList.add(mingZi);
        }
        adapter.notifyDataSetChanged();
        // page is zero-based, so page 0 shows as "第1页".
        pageText.setText("第"+(page+1) + "页，"+
                " 共100页"); // 修改页码展示 0 -> 1
    }

    /**
     * 显示限制弹窗。
     */
    private void showLimitDialog(int quota, String surname, String givenName) {
        // Builds a dialog that cannot be dismissed by Back or by tapping outside; the user must
        // pick one of the three buttons. The quota is passed as a string into the message format.
        this.dialogBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.shiyongcishuxianzhi_title)) // 标题
                .setMessage(getString(R.string.shiyongcishuxianzhi_message , ""+quota)) // 消息
                .setCancelable(false)
                .setNegativeButton(getString(R.string.quxiao),null)
                .setNeutralButton(getString(R.string.qudenglu),new DingchuchuCancelDialogClickListener(this)) // 登录
                .setPositiveButton(getString(R.string.quedingchakan),new DingchuchuShareDialogClickListener(this,surname,givenName)) // 确定查看
                .create();

        dialogBuilder.show();
    }


    /**
     * 内部适配器类，用于展示名字列表。
     */
    public class MingZiAdapter extends BaseAdapter {
        /**
         * Explicit reference to the enclosing activity, kept on the adapter instance.
         */
        public final QimingListDingchuchuActivity activity = QimingListDingchuchuActivity.this;

        /**
         * The row count always follows mingZiList, so clearing and refilling that list followed by
         * notifyDataSetChanged is enough to redraw.
         */
        @Override
        public int getCount() {
            return mingZiList.size();
        }

        @Override
        public Object getItem(int position) {
            return mingZiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id because rows carry no stable key of their own.
            return position;
        }

        /**
         * Draws one name row. Where each character goes depends on the name's length and on
         * whether the surname is one or two characters, and each text, duyin segment and wuxing
         * character maps to a slot by its index.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and looks up the child views only for a new row; the holder is stored as
            // the tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_mingzi, parent, false);
                holder = new ViewHolder();
                holder.container = (LinearLayout)convertView.findViewById(R.id.llmingzi);

                holder.shoucangButton = (ImageButton)convertView.findViewById(R.id.tvshoucangciming); //收藏按钮
                holder.xing1 = (TextView)convertView.findViewById(R.id.tvxing1); // 姓氏1
                holder.xing2 = (TextView)convertView.findViewById(R.id.tvxing2); // 姓氏2
                holder.ming1 = (TextView)convertView.findViewById(R.id.tvming1); // 名字1
                holder.ming2 = (TextView)convertView.findViewById(R.id.tvming2); // 名字2
                holder.huan1 = (TextView)convertView.findViewById(R.id.tvhuan1); // 换字按钮1
                holder.huan2 = (TextView)convertView.findViewById(R.id.tvhuan2); // 换字按钮2
                holder.wuxing1 = (TextView)convertView.findViewById(R.id.tvwuxing1); // 五行1
                holder.duyin1 = (TextView)convertView.findViewById(R.id.tvduyin1); // 读音1
                holder.wuxing2 = (TextView)convertView.findViewById(R.id.tvwuxing2); // 五行2
                holder.duyin2 = (TextView)convertView.findViewById(R.id.tvduyin2); // 读音2
                holder.wuxing3 = (TextView)convertView.findViewById(R.id.tvwuxing3); // 五行3
                holder.duyin3 = (TextView)convertView.findViewById(R.id.tvduyin3); // 读音3
                holder.wuxing4 = (TextView)convertView.findViewById(R.id.tvwuxing4); // 五行4
                holder.duyin4 = (TextView)convertView.findViewById(R.id.tvduyin4); // 读音4
                holder.shiming = (TextView)convertView.findViewById(R.id.tvshiming); // 说明
                holder.pingfen = (TextView)convertView.findViewById(R.id.tvpingfen); // 评分
                holder.rlming1 = (RelativeLayout)convertView.findViewById(R.id.rlming1); // 名字1区域
                holder.rlming2 = (RelativeLayout)convertView.findViewById(R.id.rlming2); // 名字2区域
                convertView.setTag(holder);

            } else {
                // A recycled row reuses its holder; the click listeners set next are created on
                // every bind, so they capture this row's position and not the one it was first
                // inflated for.
                holder = (ViewHolder) convertView.getTag();
            }

            // 收藏
            holder.shoucangButton.setOnClickListener(new FavoriteChuchuListener(this, position));

            // 点击名字条目
            holder.container.setOnClickListener(new ChuchuItemClickListener(this, position));

            // 展示名字信息详情
            MingZi mingZi = mingZiList.get(position);

            // wuxing has one character per name character, and splitting duyin drops the trailing
            // empty entry, so "li|ming|hua|" gives three readings in the same order as the
            // characters.
            String wuxing = mingZi.getWuxing(); // 获取五行
            String[] duyin = mingZi.getDuyin().split("\\|"); // 获取读音拆分
            char[] mingChars = mingZi.getName().toCharArray(); // 获取名字
            // 单姓单名
            if(mingChars.length == 2){
                // Two characters means a one-character surname and a one-character given name:
                // slot 1 holds the surname and slot 3 the given name, and the second surname and
                // second given-name slots are hidden.
                String duyin1 = CommonUtils.firstSegment(duyin[0]);
                String duyin3 = CommonUtils.firstSegment(duyin[1]);
                holder.duyin1.setText(duyin1);
                holder.duyin3.setText(duyin3);
                holder.xing2.setVisibility(View.GONE);
                holder.rlming2.setVisibility(View.GONE);
                holder.wuxing2.setVisibility(View.GONE);
                holder.wuxing4.setVisibility(View.GONE);
                holder.duyin2.setVisibility(View.GONE);
                holder.duyin4.setVisibility(View.GONE);
                String ming1 = String.valueOf(mingChars[1]);
                holder.ming1.setText(ming1);
                holder.wuxing1.setText(wuxing.substring(0,1));
                holder.wuxing3.setText(wuxing.substring(1,2));
            }
            else if (mingChars.length == 3 && mingZi.getXing().length() == 1){
                // Three characters with a one-character surname: for "李明华", slot 1 gets li, slot 3
                // gets ming and slot 4 gets hua, and the wuxing characters go to the same slots.
                holder.xing2.setVisibility(View.GONE);
                holder.wuxing2.setVisibility(View.GONE);
                holder.duyin2.setVisibility(View.GONE);
                String ming1 = String.valueOf(mingChars[1]);
                String ming2 = String.valueOf(mingChars[2]);
                holder.ming1.setText(ming1);
                holder.ming2.setText(ming2);
                String duyin1 = CommonUtils.firstSegment(duyin[0]); // 读音1
                String duyin3 = CommonUtils.firstSegment(duyin[1]); // 读音3
                String duyin4 = CommonUtils.firstSegment(duyin[2]); // 读音4
                holder.duyin1.setText(duyin1);
                holder.duyin3.setText(duyin3);
                holder.duyin4.setText(duyin4);
                holder.wuxing1.setText(wuxing.substring(0,1));
                holder.wuxing3.setText(wuxing.substring(1,2));
                holder.wuxing4.setText(wuxing.substring(2,3));
            }
            else if (mingChars.length == 3 && mingZi.getXing().length() == 2) {
                // Three characters with a two-character surname: characters 0 and 1 fill the two
                // surname slots and character 2 fills the first given-name slot; the second
                // given-name slot is hidden.
                holder.rlming2.setVisibility(View.GONE);
                holder.wuxing4.setVisibility(View.GONE);
                holder.duyin4.setVisibility(View.GONE);

                String xing2 = String.valueOf(mingChars[1]); // 复姓第二字
                String ming1 = String.valueOf(mingChars[2]);
                holder.xing2.setText(xing2);
                holder.ming1.setText(ming1);

                String duyin1 = CommonUtils.firstSegment(duyin[0]); // 读音1
                String duyin2 = CommonUtils.firstSegment(duyin[1]); // 读音2
                String duyin3 = CommonUtils.firstSegment(duyin[2]); // 读音3

                holder.duyin1.setText(duyin1);
                holder.duyin2.setText(duyin2);
                holder.duyin3.setText(duyin3);

                holder.wuxing1.setText(wuxing.substring(0,1));
                holder.wuxing2.setText(wuxing.substring(1,2));
                holder.wuxing3.setText(wuxing.substring(2,3));

            }
            else {
                // Any other shape is treated as a two-character surname with a two-character given
                // name, so the name needs four characters, four readings and four wuxing
                // characters.
                String duyin1 = CommonUtils.firstSegment(duyin[0]); // 读音1
                String duyin2 = CommonUtils.firstSegment(duyin[1]); // 读音2
                String duyin3 = CommonUtils.firstSegment(duyin[2]); // 读音3
                String duyin4 = CommonUtils.firstSegment(duyin[3]); // 读音4

                holder.duyin1.setText(duyin1);
                holder.duyin2.setText(duyin2);
                holder.duyin3.setText(duyin3);
                holder.duyin4.setText(duyin4);

                String ming1 = String.valueOf(mingChars[2]);
                String ming2 = String.valueOf(mingChars[3]);
                String xing2 = String.valueOf(mingChars[1]);
                holder.xing2.setText(xing2);
                holder.ming1.setText(ming1);
                holder.ming2.setText(ming2);
                holder.wuxing1.setText(wuxing.substring(0,1));
                holder.wuxing2.setText(wuxing.substring(1,2));
                holder.wuxing3.setText(wuxing.substring(2,3));
                holder.wuxing4.setText(wuxing.substring(3,4));
            }

            String name = mingZi.getXing();
            // Slot 1 always shows the first character of the row's xing, whichever branch ran
            // above.
            holder.xing1.setText(String.valueOf(name.charAt(0)));
            if(!TextUtils.isEmpty(mingZi.getShiming())){

                // A non-empty explanation is formatted by GreetingBuilder together with the full
                // name and shown in the normal text color.
                CharSequence shimingNormal = GreetingBuilder.buildGreeting(mingZi.getName(), mingZi.getShiming());
                holder.shiming.setText(shimingNormal);
                holder.shiming.setTextColor(getResources().getColor(R.color.nn_black_normal));
            }
            else {
                // With no explanation, a fixed placeholder appears in the secondary color.
                holder.shiming.setText("暂无名字介绍");
                holder.shiming.setTextColor(getResources().getColor(R.color.nn_black_secondary));
            }
            holder.pingfen.setText(mingZi.getPingfen()); // text形如 “--分”

            // 收藏图标
            if (mingZi.isYishoucang()) {
                // The icon reflects yishoucang, which the favorites response flips for the
                // affected row.
                holder.shoucangButton.setImageResource(R.mipmap.shoucang_ed);
            } else {
                holder.shoucangButton.setImageResource(R.mipmap.shoucang_not);
            }

            // 换字1
            holder.huan1.setOnClickListener(new DingchuchuEnableListener(this,position));
            // 换字2
            holder.huan2.setOnClickListener(new DingchuchuDisableListener(this,position));

            // Both replace-character labels get a listener that carries this row's position for
            // the first or second given-name character.
            return convertView;
        }


        /**
         * Caches the child views of one inflated row so getView can reuse them.
         */
        class ViewHolder {
            public LinearLayout container;
            public ImageButton shoucangButton;
            public TextView xing1;
            public TextView xing2;
            public TextView ming1;
            public TextView ming2;
            public TextView huan1;
            public TextView huan2;
            public TextView wuxing1;
            public TextView duyin1;
            public TextView wuxing2;
            public TextView duyin2;
            public TextView wuxing3;
            public TextView duyin3;
            public TextView wuxing4;
            public TextView duyin4;
            public TextView shiming;
            public TextView pingfen;
            public RelativeLayout rlming1;
            public RelativeLayout rlming2;
        }
    }

    // Condition panel open/closed (lltiaojian toggles lltiaozheng) and the 仅看高分 box.
    public boolean adjustShown = false;
    public boolean gaofenChecked = false;

    // A member ticking 仅看高分 opens the high-score list (QiMingListActivity with only-high-score on).
    private void openGaofenList() {
        // Saves the only-high-score preference before opening QiMingListActivity with the same
        // surname, birth data and conditions.
        PrefsStore.setJinkangaofen(getApplicationContext(), true);
        Intent intent = new Intent(getActivity(), QiMingListActivity.class);
        intent.putExtra("key_xing", surname);
        intent.putExtra("key_ming", givenName);
        intent.putExtra("key_xingbie", sex2);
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
    public static String getTag(QimingListDingchuchuActivity a) { return a.logTag; }
    /**
     * Several helpers in pairs return the same field under different names; each one reads or
     * writes the activity's state as it is at the moment of the call, with no copying.
     */
    public static String getTag2(QimingListDingchuchuActivity a) { return a.logTag; }
    public static List<MingZi> getMingZiList(QimingListDingchuchuActivity a) { return a.mingZiList; }
    public static ListView getListView(QimingListDingchuchuActivity a) { return a.listView; }
    public static CheckBox getGaofenCheckBox(QimingListDingchuchuActivity a) { return a.gaofenCheckBox; }
    public static ImageView getSanjiaoxingImage(QimingListDingchuchuActivity a) { return a.sanjiaoxingImage; }
    // The panel that lltiaojian opens and closes.
    public static LinearLayout getTiaozhengLayout(QimingListDingchuchuActivity a) { return a.tiaozhengLayout; }
    /**
     * page is zero-based; the paging listeners compare it with getMaxPage and move it one step at
     * a time.
     */
    public static int getPage(QimingListDingchuchuActivity a) { return a.page; }
    public static int getMaxPage(QimingListDingchuchuActivity a) { return a.maxPage; }
    /**
     * Only changes the counter; the new page is fetched only when callRequestMingZiList runs
     * afterwards.
     */
    public static void incrementPage(QimingListDingchuchuActivity a) { a.page++; }
    public static void decrementPage(QimingListDingchuchuActivity a) { a.page--; }
    public static String getXing(QimingListDingchuchuActivity a) { return a.surname; }
    public static String getXing2(QimingListDingchuchuActivity a) { return a.surname; }
    public static String getXingValue(QimingListDingchuchuActivity a) { return a.surname; }
    public static String getMing4(QimingListDingchuchuActivity a) { return a.givenName; }
    public static String getMing5(QimingListDingchuchuActivity a) { return a.givenName; }
    public static String getMingValue(QimingListDingchuchuActivity a) { return a.givenName; }
    public static void setXing(QimingListDingchuchuActivity a, String xing) { a.surname = xing; }
    public static void setMing(QimingListDingchuchuActivity a, String ming) { a.givenName = ming; }
    public static int getNian(QimingListDingchuchuActivity a) { return a.birthYear; }
    public static int getNian2(QimingListDingchuchuActivity a) { return a.birthYear; }
    public static int getYue(QimingListDingchuchuActivity a) { return a.birthMonth; }
    public static int getYue2(QimingListDingchuchuActivity a) { return a.birthMonth; }
    public static int getRi(QimingListDingchuchuActivity a) { return a.birthDay; }
    public static int getRi2(QimingListDingchuchuActivity a) { return a.birthDay; }
    public static int getHour(QimingListDingchuchuActivity a) { return a.selectedHour; }
    public static int getHour2(QimingListDingchuchuActivity a) { return a.selectedHour; }
    public static int getFen(QimingListDingchuchuActivity a) { return a.birthMinute; }
    public static int getFen2(QimingListDingchuchuActivity a) { return a.birthMinute; }
    // This screen keeps key_xingbie in sex2.
    public static int getSex(QimingListDingchuchuActivity a) { return a.sex2; }
    /**
     * All three gender helpers return the same sex2 value.
     */
    public static int getSex2(QimingListDingchuchuActivity a) { return a.sex2; }
    public static int getXingbie(QimingListDingchuchuActivity a) { return a.sex2; }
    public static int getFuxing(QimingListDingchuchuActivity a) { return a.compoundSurname; }
    public static int getFuxing2(QimingListDingchuchuActivity a) { return a.compoundSurname; }
    public static int getFuxingValue(QimingListDingchuchuActivity a) { return a.compoundSurname; }
    public static String getDingwuxing1(QimingListDingchuchuActivity a) { return a.dingwuxing1; }
    public static String getWuxing1Value(QimingListDingchuchuActivity a) { return a.dingwuxing1; }
    public static String getDingwuxing2(QimingListDingchuchuActivity a) { return a.dingwuxing2; }
    public static String getWuxing2Value(QimingListDingchuchuActivity a) { return a.dingwuxing2; }
    public static String getDingbihua1(QimingListDingchuchuActivity a) { return a.dingbihua1; }
    public static String getBihua1Value(QimingListDingchuchuActivity a) { return a.dingbihua1; }
    public static String getDingbihua2(QimingListDingchuchuActivity a) { return a.dingbihua2; }
    public static String getBihua2Value(QimingListDingchuchuActivity a) { return a.dingbihua2; }
    public static String getDingzi1(QimingListDingchuchuActivity a) { return a.dingzi1; }
    public static String getDingzi1Value(QimingListDingchuchuActivity a) { return a.dingzi1; }
    public static String getDingzi2(QimingListDingchuchuActivity a) { return a.dingzi2; }
    public static String getDingzi2Value(QimingListDingchuchuActivity a) { return a.dingzi2; }
    public static String getDingjingdian(QimingListDingchuchuActivity a) { return a.dingjingdian; }
    public static String getJingdian(QimingListDingchuchuActivity a) { return a.dingjingdian; }
    public static String getDingshili(QimingListDingchuchuActivity a) { return a.dingshili; }
    public static String getShili(QimingListDingchuchuActivity a) { return a.dingshili; }
    public static String getDingqiwang(QimingListDingchuchuActivity a) { return a.dingqiwang; }
    public static String getQiwang(QimingListDingchuchuActivity a) { return a.dingqiwang; }
    /**
     * The showXxx flags start out true and are changed only through these setters.
     */
    public static boolean isDingziChecked(QimingListDingchuchuActivity a) { return a.showDingzi; }
    public static void setDingziChecked(QimingListDingchuchuActivity a, boolean b) { a.showDingzi = b; }
    public static boolean isQiwangChecked(QimingListDingchuchuActivity a) { return a.showQiwang; }
    public static void setQiwangChecked(QimingListDingchuchuActivity a, boolean b) { a.showQiwang = b; }
    public static boolean isShiliChecked(QimingListDingchuchuActivity a) { return a.showShili; }
    public static void setShiliChecked(QimingListDingchuchuActivity a, boolean b) { a.showShili = b; }
    /**
     * The numbered names map onto the conditions in the order the checkboxes are wired in
     * initData: First is showChuchu, Second and Third are showWuxing1 and showWuxing2, and Fourth
     * and Fifth are showBihua1 and showBihua2.
     */
    public static boolean isFirstChecked(QimingListDingchuchuActivity a) { return a.showChuchu; }
    public static void setFirstChecked(QimingListDingchuchuActivity a, boolean b) { a.showChuchu = b; }
    public static boolean isSecondChecked(QimingListDingchuchuActivity a) { return a.showWuxing1; }
    public static void setSecondChecked(QimingListDingchuchuActivity a, boolean b) { a.showWuxing1 = b; }
    public static boolean isThirdChecked(QimingListDingchuchuActivity a) { return a.showWuxing2; }
    public static void setThirdChecked(QimingListDingchuchuActivity a, boolean b) { a.showWuxing2 = b; }
    public static boolean isFourthChecked(QimingListDingchuchuActivity a) { return a.showBihua1; }
    public static void setFourthChecked(QimingListDingchuchuActivity a, boolean b) { a.showBihua1 = b; }
    public static boolean isFifthChecked(QimingListDingchuchuActivity a) { return a.showBihua2; }
    public static void setFifthChecked(QimingListDingchuchuActivity a, boolean b) { a.showBihua2 = b; }
    /**
     * Returns the condition text views so listeners can restyle them, following the same First to
     * Fifth order as the flags above.
     */
    public static TextView getDingziText(QimingListDingchuchuActivity a) { return a.dingziText; }
    public static TextView getShiliText(QimingListDingchuchuActivity a) { return a.shiliText; }
    public static TextView getQiwangText(QimingListDingchuchuActivity a) { return a.qiwangText; }
    public static TextView getFirstText(QimingListDingchuchuActivity a) { return a.chuchuText; }
    public static TextView getSecondText(QimingListDingchuchuActivity a) { return a.wuxing1Text; }
    public static TextView getThirdText(QimingListDingchuchuActivity a) { return a.wuxing2Text; }
    public static TextView getFourthText(QimingListDingchuchuActivity a) { return a.bihua1Text; }
    public static TextView getFifthText(QimingListDingchuchuActivity a) { return a.bihua2Text; }
    public static boolean isAdjustShown(QimingListDingchuchuActivity a) { return a.adjustShown; }
    public static void setAdjustShown(QimingListDingchuchuActivity a, boolean b) { a.adjustShown = b; }
    /**
     * These two forward to isTypeZero and isTypeOne unchanged.
     */
    public static boolean isShowingDingzi(QimingListDingchuchuActivity a) { return a.isTypeZero(); }
    public static boolean isShowingShili(QimingListDingchuchuActivity a) { return a.isTypeOne(); }
    /**
     * Stores the flag every time, but opens the high-score list only when b is true and the
     * checkbox is checked at that moment.
     */
    public static void setGaofenChecked(QimingListDingchuchuActivity a, boolean b) { a.gaofenChecked = b; if (b && a.gaofenCheckBox.isChecked()) a.openGaofenList(); }
    // List-load gate: 会员 (type 2), 订单客户 (type 3), 用户 (logged in).
    public static boolean isHuiyuan(QimingListDingchuchuActivity a) { return a.isTypeTwo(); }
    /**
     * The paired gate helpers return the same checks as their counterparts: isTypeTwo, isTypeThree
     * and isLoggedIn.
     */
    public static boolean isHuiyuanAllowed(QimingListDingchuchuActivity a) { return a.isTypeTwo(); }
    public static boolean isDingdankehu(QimingListDingchuchuActivity a) { return a.isTypeThree(); }
    public static boolean isDingdankehuAllowed(QimingListDingchuchuActivity a) { return a.isTypeThree(); }
    public static boolean isYonghu(QimingListDingchuchuActivity a) { return a.isLoggedIn(); }
    public static boolean isYonghuAllowed(QimingListDingchuchuActivity a) { return a.isLoggedIn(); }
    // Next-page gate: 会员 or 订单客户.
    public static boolean isLoggedIn(QimingListDingchuchuActivity a) { return a.isTypeTwo(); }
    /**
     * Forwards to isTypeThree; its companion above forwards to isTypeTwo.
     */
    public static boolean isLoggedInFlag(QimingListDingchuchuActivity a) { return a.isTypeThree(); }
    /**
     * Both dialog getters return the same loginLimitDialog, the one that showLoginLimitDialog
     * displays.
     */
    public static Dialog getDialog(QimingListDingchuchuActivity a) { return a.loginLimitDialog; }
    public static Dialog getAlertDialog(QimingListDingchuchuActivity a) { return a.loginLimitDialog; }
    public static void showConfirmDialogOf(QimingListDingchuchuActivity a, String message, View.OnClickListener listener) { a.showLoginLimitDialog(message, listener); }
    /**
     * Must be called before callRequestPayOrder, because the order request reads the price, ids
     * and day values from this service.
     */
    public static void setService(QimingListDingchuchuActivity a, Fuwu fuwu) { a.service = fuwu; }
    /**
     * Sends the order request; its answer comes back in onRequestResult under code 13.
     */
    public static void callRequestPayOrder(QimingListDingchuchuActivity a) { a.requestPayOrder(); }
    // The list request (37): first layout and both paging buttons.
    public static void callRequestMingZiList(QimingListDingchuchuActivity a) { a.requestMingZiList(); }
    // The two "我知道了" labels step the tips.
    public static void refreshTipsOf(QimingListDingchuchuActivity a) { a.updateTipsVisibility(); }
    /**
     * Each call advances the tip sequence by one step.
     */
    public static void refreshTipsOf2(QimingListDingchuchuActivity a) { a.updateTipsVisibility(); }
    /**
     * Shows the lazily created progress dialog with the given title.
     */
    public static void showLoadingDialogOf(QimingListDingchuchuActivity a, String message) { a.showProgress(message); }
    /**
     * Opens the usage-limit dialog; xing and ming are passed to the positive button's listener.
     */
    public static void showLimitDialogOf(QimingListDingchuchuActivity a, int count, String xing, String ming) { a.showLimitDialog(count, xing, ming); }
    /**
     * Starts a favorite toggle for the row at index, subject to the login check in toggleShoucang.
     */
    public static void toggleShoucangOf(QimingListDingchuchuActivity a, int index) { a.toggleShoucang(index); }
    /**
     * Opens the character-replacement screen for the row at index; first picks the first or second
     * given-name character.
     */
    public static void openHuanziList(QimingListDingchuchuActivity a, int index, boolean first) { a.openHuanziList(index, first); }
}
