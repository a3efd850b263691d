/*
 * Shows a paged list of candidate names that the server builds from a surname, a birth date and
 * time, and up to nine optional fixed conditions, and lets the user favourite a name, swap one of
 * its characters, open a high-score list, or buy a membership. onCreate runs initListeners to bind
 * views, initData to attach listeners, and initViews to read the intent extras and fill the
 * condition panel, in that order. All network replies come back through onRequestResult, keyed by
 * request type. The name query refills the shared names list that NameListAdapter draws, the
 * favourite call flips one entry using favoritePosition and favoriteNew, and type 13 creates a
 * payment order and opens the payment screen. Listener classes in app.listener drive paging,
 * switches and dialogs through the public static accessors at the end of the class.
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
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.util.CommonUtils;
import app.util.GreetingBuilder;
import app.util.PrefsStore;
import app.kaitong.KaitongDialog;
import app.listener.DingqiwangFirstCheckListener;
import app.listener.DingqiwangFourthCheckListener;
import app.listener.DingqiwangItemClickListener;
import app.listener.DingqiwangSecondCheckListener;
import app.listener.DingqiwangSelectFalseListener;
import app.listener.DingqiwangSelectListener;
import app.listener.DingqiwangSelectTrueListener;
import app.listener.DingqiwangThirdCheckListener;
import app.listener.DismissDialogClickListener;
import app.listener.OpenVipPromptListener;
import app.listener.QimingDingqiwangClickListener;
import app.listener.QimingDingqiwangColorCheckListener;
import app.listener.QimingDingqiwangFavoriteListener;
import app.listener.QimingDingqiwangLayoutListener;
import app.listener.QimingDingqiwangOptionListener;
import app.listener.QimingDingqiwangSecondClickListener;
import app.listener.QimingDingqiwangSwitchListener;
import app.listener.QimingDingqiwangToggleListener;
import app.listener.QimingDingqiwangToggleListener2;
import app.listener.QimingListDingqiwangCheckListener;
import app.listener.QimingListDingqiwangDialogListener;
import app.listener.QimingListDingqiwangFinishListener;
import app.listener.QimingListDingqiwangItemListener;
import app.listener.QimingListDingqiwangNextListener;
import app.listener.QimingListDingqiwangPagingListener;
import app.listener.ScrollToTopRunnable;
import app.listener.StartNameTestFromDingqiwangListener;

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
 * The view fields, including those declared near the end of the class, stay null until
 * initListeners runs, so onCreate's call order is what keeps initData and initViews from touching
 * null views.
 */
public class QimingListDingqiwangActviity extends BaseActivity{
    public CheckBox gaofenCheckBox;
    public ListView nameListView;
    public NameListAdapter nameAdapter;
    /**
     * Zero-based page index, sent as "page" by requestNames. parseNames uses page 0 to decide
     * between the no-data layout and revealing the list, and shows page + 1 to the user, so page 0
     * reads "第1页".
     */
    public int page = 0;
    /**
     * Exposed to listeners through getPageSize; requestNames sends only page, not this size.
     */
    public int pageSize = 100;
    /**
     * Holds the single character chosen by openHuanziList, which passes it on as
     * intent_key_huanzi.
     */
    public String huanzi;
    public boolean refreshed=false;
    /**
     * Holds only the current page's names, because parseNames clears it before adding. The adapter
     * reads it directly, and favoritePosition indexes into it.
     */
    public List<MingZi> names = new ArrayList<>();
    public HashMap<Integer, List<MingZi>> pageNames = new HashMap<>();
    /**
     * Each stored name is followed by "|". It is loaded from PrefsStore.getShoucang in initViews,
     * grows on a successful favourite, and shrinks through CommonUtils.removeEntry on an
     * unfavourite. For example, "李明|" becomes "李明|李华|" after favouriting 李华.
     */
    public String favoriteNames ="";
    /**
     * -1 until toggleFavorite records the tapped row. The favourite reply handler reads it to find
     * which entry of names to update.
     */
    public int favoritePosition=-1;
    public LinearLayout nameListLayout,pageLayout,noDataLayout;
    public Button prevButton, nextButton,rebuildConditionButton;
    public TextView pageText;
    public Fuwu service;
    /**
     * Sent as "payment" and mapped to a channel name by requestPayment, then overwritten by the
     * value in the order reply. Only the value 0 opens DaizhifuActivity.
     */
    public int paymentType = 0;
    /**
     * Order number taken from the type 13 reply and forwarded to DaizhifuActivity.
     */
    public String dingdanhao="";
    public AlertDialog alertDialog;

    /**
     * favoriteNew is the target state of the pending favourite request, the inverse of the row's
     * current flag. hasConditions turns false only in updateConditionViews when every condition is
     * empty, which makes updateConditionVisibility skip the condition tip.
     */
    public boolean favoriteNew=false, loggedIn=false,hasConditions=true;
    /**
     * Created lazily by showLoading and reused afterwards with a new title, so it can be null
     * before the first showLoading call.
     */
    public KaitongDialog loadingDialog4;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 999 && resultCode == RESULT_OK) {
                showToast("支付成功");
                dismissLoading();

                PrefsStore.setUserType(getApplicationContext(),2);
            }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m02_activity_qiming_list_dingqiwang);
        this.initListeners();
        this.initData();
        this.initViews();

        showBackArrow();

    }
    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * 构建条件摘要
     */
    private String buildConditionSummary() {
        StringBuilder summary = new StringBuilder();
        //定字
        if (!TextUtils.isEmpty(dingzi1)) summary.append("首字定字：").append(dingzi1).append("，");
        if (!TextUtils.isEmpty(dingzi2)) summary.append("次字定字：").append(dingzi2).append("；");
        //五行
        if (!TextUtils.isEmpty(dingwuxing1)) summary.append("首字五行：").append(dingwuxing1).append("，");
        if (!TextUtils.isEmpty(dingwuxing2)) summary.append("次字五行：").append(dingwuxing2).append("；");
        //笔画
        if (!TextUtils.isEmpty(dingbihua1)) summary.append("首字笔画：").append(dingbihua1).append("，");
        if (!TextUtils.isEmpty(dingbihua2)) summary.append("次字笔画：").append(dingbihua2).append("；");
        if (!TextUtils.isEmpty(dingjingdian)) summary.append("出处：").append(dingjingdian).append("；");
        if (!TextUtils.isEmpty(dingshili)) summary.append("示例：").append(dingshili).append("；");
        if (!TextUtils.isEmpty(dingqiwang)) summary.append("期望：").append(dingqiwang);
        return summary.toString();
    }

    /**
     * The null check is needed because loadingDialog4 exists only after showLoading has run at
     * least once.
     */
    private void dismissLoading() {
        if (loadingDialog4!=null&&loadingDialog4.isShowing()){
            loadingDialog4.dismiss();
        }
    }

    /**
     * Sends the current page together with the birth data and every condition string. The caller
     * must set page before calling. The loading dialog stays up until the API_QIMINGDING_QIWANG
     * branch of onRequestResult calls dismissLoadingDialog.
     */
    private void requestNames(){
        showNonCancelableLoading();
        JSONObject params = new JSONObject();
        params.put("xing",this.surname);
        params.put("ming",this.givenName);
        params.put("sex", this.sex);
        params.put("nian", this.birthYear);
        params.put("yue", this.birthMonth);
        params.put("ri", this.birthDay);
        params.put("hour", this.selectedHour);
        params.put("fen", this.birthMinute);
        params.put("fuxing",this.compoundSurname);

        // charCount defaults to 2 in initViews when the intent has no key_geshu.
        params.put("geshu",this.charCount);
        params.put("page",this.page);

            params.put("dingbihua1", dingbihua1);
            params.put("dingbihua2", dingbihua2);
            params.put("dingwuxing1", dingwuxing1);
            params.put("dingwuxing2", dingwuxing2);
            params.put("dingzi1", dingzi1);
            params.put("dingzi2", dingzi2);
            params.put("dingjingdian", dingjingdian);
            params.put("dingshili", dingshili);
            params.put("dingqiwang", dingqiwang);
        sendRequest(ApiEndpoints.API_QIMINGDING_QIWANG, params);
    }
    /**
     * service must already be set through setFuwu, because every price and duration field is read
     * from it. handleFuwuSelected is the entry point. The quantity is always 1, and the reply
     * arrives as request type 13.
     */
    private void requestPayment(){
        showNonCancelableLoading();
        JSONObject params = new JSONObject();
        params.put("danjia",service.getJiage());
        params.put("fuwuId",service.getFuwuId());
        params.put("tian",service.getTian());
        params.put("shuliang",1);
        params.put("payment",paymentType);
        params.put("dingdanleixing",service.getTianshu());
        params.put("chanpinleixing","会员");
        params.put("zhifuleixing",CommonUtils.payChannelName(paymentType));
        sendRequest(13, params);
    }
    /**
     * Shows each one-time tip at most once, in this order: the condition tip first (only while
     * conditions exist), then on a later call the high-score tip, then neither. Each tip is marked
     * shown in PrefsStore at the moment it appears. For example, with conditions, the first
     * successful load shows the condition tip, the second shows the high-score tip, and the third
     * hides the tips layout.
     */
    private void updateConditionVisibility(){
        boolean tiaozheng = PrefsStore.isShowedTiaozhengtiaojianTip(getApplicationContext());
        boolean jinkangaofen=PrefsStore.isShowedJinkangaofenTip(getApplicationContext());
        // When hasConditions is false, the first branch is skipped and the high-score tip can
        // appear on the very first load.
        if (!tiaozheng&&hasConditions){
            conditionTipLayout.setVisibility(View.VISIBLE);
            conditionTipsLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.VISIBLE);
            PrefsStore.markTiaozhengtiaojianShown(getApplicationContext());
        }else if(!jinkangaofen){
            conditionTipLayout.setVisibility(View.GONE);
            conditionTipsLayout.setVisibility(View.GONE);
            tipCheckBox.setVisibility(View.VISIBLE);
            gaofenTipLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.VISIBLE);
            PrefsStore.markJinkangaofenShown(getApplicationContext());
        }else {
            tipsLayout.setVisibility(View.GONE);

        }
    }

    /**
     * For each condition group, hides the row when the values are empty and otherwise writes them
     * behind the 首字/次字 prefixes. Two-slot groups hide the text and checkbox of a missing slot, so
     * the matching switch cannot be toggled. The final check hides the whole panel when all nine
     * are empty.
     */
    private void updateConditionViews(){
        if (TextUtils.isEmpty(dingzi1)&&
                TextUtils.isEmpty(dingzi2)){
            nameLayout.setVisibility(View.GONE);
        }else{
            // Only one fixed character is shown. When both are set, dingzi1 wins and dingzi2 is
            // not displayed.
            if (!TextUtils.isEmpty(dingzi1)){
                // 首字定字：
                dingziText.setText(getString(R.string.shouzi)+dingzi1);
            }else if (!TextUtils.isEmpty(dingzi2)){
                // 次字定字：
                dingziText.setText(getString(R.string.cizi)+dingzi2);
            }
        }
        if (TextUtils.isEmpty(dingshili)){
            shiliLayout.setVisibility(View.GONE);
        }else{
            shiliText.setText(dingshili);
        }
        if (TextUtils.isEmpty(dingqiwang)){
            qiwangLayout.setVisibility(View.GONE);
        }else{
            qiwangText.setText(dingqiwang);
        }
        if (TextUtils.isEmpty(dingjingdian)){
            chuchuLayout.setVisibility(View.GONE);
        }else{
            chuchuText.setText(dingjingdian);
        }
        if (TextUtils.isEmpty(dingwuxing1)&&
                TextUtils.isEmpty(dingwuxing2)){
            wuxingLayout.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingwuxing1)&&
                TextUtils.isEmpty(dingwuxing2)){
            wuxing1Text.setText(getString(R.string.shouzi)+dingwuxing1);
            wuxing2Text.setVisibility(View.GONE);
            checkWuxing2.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingwuxing2)&&
                TextUtils.isEmpty(dingwuxing1)){
            wuxing2Text.setText(getString(R.string.cizi)+dingwuxing2);
            wuxing1Text.setVisibility(View.GONE);
            checkWuxing1.setVisibility(View.GONE);
        }else {
            wuxing1Text.setText(getString(R.string.shouzi)+dingwuxing1);
            wuxing2Text.setText(getString(R.string.cizi)+dingwuxing2);
        }
        // Same three-way split as the wuxing block: both empty hides the row, one set hides the
        // other slot, and both set fills both texts.
        if (TextUtils.isEmpty(dingbihua1)&&
                TextUtils.isEmpty(dingbihua2)){
            bihuaLayout.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingbihua1)&&
                TextUtils.isEmpty(dingbihua2)){
            bihua1Text.setText(getString(R.string.shouzi)+dingbihua1);
            bihua2Text.setVisibility(View.GONE);
            checkBihua2.setVisibility(View.GONE);
        }else if (!TextUtils.isEmpty(dingbihua2)&&
                TextUtils.isEmpty(dingbihua1)){
            bihua2Text.setText(getString(R.string.cizi)+dingbihua2);
            bihua1Text.setVisibility(View.GONE);
            checkBihua1.setVisibility(View.GONE);
        }else {
            bihua1Text.setText(getString(R.string.shouzi)+dingbihua1);
            bihua2Text.setText(getString(R.string.cizi)+dingbihua2);
        }
        // Needs every one of the nine values to be empty. One non-empty value keeps the panel and
        // hasConditions true.
        if (TextUtils.isEmpty(dingzi1)&&
                TextUtils.isEmpty(dingzi2)&&
                TextUtils.isEmpty(dingshili)&&
                TextUtils.isEmpty(dingqiwang)&&
                TextUtils.isEmpty(dingjingdian)&&
                TextUtils.isEmpty(dingwuxing1)&&
                TextUtils.isEmpty(dingwuxing2)&&
                TextUtils.isEmpty(dingbihua1)&&
                TextUtils.isEmpty(dingbihua2)){
            hasConditions= false;
            conditionLayout.setVisibility(View.GONE);
            adjustLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void initViews() {
        sex=getIntent().getIntExtra("key_xingbie",0);
        charCount=getIntent().getIntExtra("key_geshu",2);
        surname= getIntent().getStringExtra("key_xing");
        Calendar cal= Calendar.getInstance();
        birthYear=getIntent().getIntExtra("key_nian",cal.get(Calendar.YEAR));
        birthMonth=getIntent().getIntExtra("key_yue",cal.get(Calendar.MONTH)+1);
        birthDay=getIntent().getIntExtra("key_ri",cal.get(Calendar.DAY_OF_MONTH));
        selectedHour=getIntent().getIntExtra("key_hour",cal.get(Calendar.HOUR_OF_DAY));
        birthShichen=getIntent().getStringExtra("key_shichen");
        birthMinute=getIntent().getIntExtra("key_fen",cal.get(Calendar.MINUTE));
        compoundSurname=getIntent().getIntExtra("key_fuxing",0);

        dingwuxing1=getIntent().getStringExtra("dingwuxing1");
        dingwuxing2=getIntent().getStringExtra("dingwuxing2");
        dingbihua1=getIntent().getStringExtra("dingbihua1");
        dingbihua2=getIntent().getStringExtra("dingbihua2");
        dingzi1=getIntent().getStringExtra("dingzi1");
        dingzi2=getIntent().getStringExtra("dingzi2");
        dingjingdian=getIntent().getStringExtra("dingjingdian");
        dingqiwang=getIntent().getStringExtra("dingqiwang");

        dingshili=getIntent().getStringExtra("dingshili");
        updateConditionViews();
        // Loaded before any page is parsed, so the favourite bookkeeping in onRequestResult starts
        // from the stored list.
        favoriteNames=PrefsStore.getShoucang(getApplicationContext());
        // 首次布局完成后加载第一页
        nameListView.getViewTreeObserver().addOnGlobalLayoutListener(new QimingDingqiwangLayoutListener(this));
    }

    @Override
    public void initData() {
        if(!isTypeTwo()){
            gaofenCheckBox.setOnClickListener(new OpenVipPromptListener(this));
        }
        gaofenCheckBox.setOnCheckedChangeListener(new QimingListDingqiwangCheckListener(this));

        prevButton.setOnClickListener(new QimingListDingqiwangPagingListener(this));
        nextButton.setOnClickListener(new QimingListDingqiwangNextListener(this));
        rebuildConditionButton.setOnClickListener(new QimingListDingqiwangFinishListener(this));
        nameListView.setOnItemClickListener(new QimingListDingqiwangItemListener(this));

        conditionKnownLabel.setOnClickListener(new QimingDingqiwangClickListener(this));
        nameKnownLabel.setOnClickListener(new QimingDingqiwangSecondClickListener(this));
        conditionLayout.setOnClickListener(new QimingDingqiwangToggleListener2(this));
        checkDingzi.setOnCheckedChangeListener(new DingqiwangFirstCheckListener(this));
        checkShili.setOnCheckedChangeListener(new DingqiwangSecondCheckListener(this));
        checkQiwang.setOnCheckedChangeListener(new DingqiwangThirdCheckListener(this));
        checkChuchu.setOnCheckedChangeListener(new DingqiwangFourthCheckListener(this));
        checkWuxing1.setOnCheckedChangeListener(new QimingDingqiwangColorCheckListener(this));
        checkWuxing2.setOnCheckedChangeListener(new QimingDingqiwangToggleListener(this));
        checkBihua1.setOnCheckedChangeListener(new QimingDingqiwangSwitchListener(this));
        checkBihua2.setOnCheckedChangeListener(new QimingDingqiwangOptionListener(this));
    }

    // A member ticking 仅看高分 opens the high-score list (QiMingListActivity with only-high-score on).
    private void openGaofenList() {
        // Stores the jinkangaofen flag before launching, then forwards every input under the same
        // keys initViews reads, with givenName added as key_ming.
        PrefsStore.setJinkangaofen(getApplicationContext(), true);
        Intent intent = new Intent(QimingListDingqiwangActviity.this,QiMingListActivity.class);
        intent.putExtra("key_xing",surname);
        intent.putExtra("key_ming",givenName);
        intent.putExtra("key_xingbie",sex);
        intent.putExtra("key_nian",birthYear);
        intent.putExtra("key_yue",birthMonth);
        intent.putExtra("key_ri",birthDay);
        intent.putExtra("key_shichen",birthShichen);
        intent.putExtra("key_hour",selectedHour);
        intent.putExtra("key_fen",birthMinute);
        intent.putExtra("key_fuxing",compoundSurname);
        intent.putExtra("key_geshu",charCount);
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

    @Override
    public void initListeners() {
        gaofenCheckBox = findViewById(R.id.tvjinkangaofen);
        nameListView = findViewById(R.id.lvmingzi);
        // The adapter is attached before any data arrives. getCount returns 0 until parseNames
        // fills names.
        nameAdapter = new NameListAdapter();
        nameListView.setAdapter(nameAdapter);
        conditionLayout = findViewById(R.id.lltiaojian);
        adjustLayout=findViewById(R.id.lltiaozheng);
        triangleImage=findViewById(R.id.ivsanjiaoxing);
        tipsLayout=findViewById(R.id.rltips);
        conditionTipLayout = findViewById(R.id.lltiaojiantip);

        tipCheckBox = findViewById(R.id.checkboxtip);

        conditionTipsLayout = findViewById(R.id.lltiaojiantips);
        gaofenTipLayout = findViewById(R.id.llgaofentip);

        conditionKnownLabel = findViewById(R.id.tvtiaojianwozhidaole);
        nameKnownLabel = findViewById(R.id.tvhaomingwozhidaole);

        nameLayout=findViewById(R.id.lldingzi);
        shiliLayout=findViewById(R.id.llshili);
        qiwangLayout=findViewById(R.id.llqiwang);
        chuchuLayout=findViewById(R.id.llchuchu);
        wuxingLayout=findViewById(R.id.llwuxing);
        bihuaLayout=findViewById(R.id.llbihua);

        dingziText=findViewById(R.id.tvdingzi);
        shiliText=findViewById(R.id.tvshili);
        qiwangText=findViewById(R.id.tvqiwang);
        chuchuText=findViewById(R.id.tvchuchu);
        wuxingText=findViewById(R.id.tvwuxing);
        wuxing1Text=findViewById(R.id.tvwuxing1);
        wuxing2Text=findViewById(R.id.tvwuxing2);
        bihuaText=findViewById(R.id.tvbihua);
        bihua1Text=findViewById(R.id.tvbihua1);
        bihua2Text=findViewById(R.id.tvbihua2);
        checkDingzi = findViewById(R.id.checkdingzi);
        checkShili = findViewById(R.id.checkshili);
        checkQiwang = findViewById(R.id.checkqiwang);
        checkChuchu = findViewById(R.id.checkchuchu);
        checkWuxing1 = findViewById(R.id.checkwuxing1);
        checkWuxing2 = findViewById(R.id.checkwuxing2);
        checkBihua1 = findViewById(R.id.checkbihua1);
        checkBihua2 = findViewById(R.id.checkbihua2);
        pageLayout=findViewById(R.id.llpage);
        prevButton = findViewById(R.id.brnpre);
        nextButton = findViewById(R.id.btnnext);
        pageText = findViewById(R.id.tvpage);
        nameListLayout=findViewById(R.id.llqiminglist);
        // pageLayout is looked up a second time with the same id, so it keeps the same view.
        pageLayout=findViewById(R.id.llpage);
        noDataLayout=findViewById(R.id.llnodata);
        rebuildConditionButton=findViewById(R.id.btnchongshetiaojian);
    }

    /**
     * Takes one character of the row's given name: the first when isPrev is true, the second
     * otherwise. For ming "子轩", isPrev true gives huanzi "子" and intent_key_huan_first true. The
     * second branch needs ming to have at least two characters, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private void openHuanziList(int position, boolean isPrev) {
        Log.i(logTag, "showHuanLeixingDialog " + position + " " + isPrev);
        String ming = names.get(position).getMing();
        boolean prev;
        if (isPrev) {
            prev = true;
            huanzi = ming.substring(0, 1);
        } else {
            prev = false;
            huanzi = ming.substring(1, 2);
        }
        Intent intent = new Intent(getActivity(), HuanziQiMingListActivity.class);

        intent.putExtra("key_xing", surname);
        intent.putExtra("key_ming", ming);
        // key_name is the full name built in parseNames, surname included.
        intent.putExtra("key_name", names.get(position).getName());

        //换字
        intent.putExtra("intent_key_huanzi", huanzi);
        intent.putExtra("intent_key_huan_first", prev);

        //生日
        intent.putExtra("key_nian",birthYear);
        intent.putExtra("key_yue",birthMonth);
        intent.putExtra("key_ri",birthDay);
        intent.putExtra("key_hour",selectedHour);
        intent.putExtra("key_fen",birthMinute);
        intent.putExtra("key_xingbie",sex);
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
     * Turns the reply array into MingZi rows for the current page. Each item's mingziInfo has one
     * entry per character of the full name, surname included, which is how getView indexes it.
     * Pinyin is joined with a trailing "|" after each entry, and wuxing is concatenated one
     * character per entry. For two entries 浩 and 宇, pinyin "hao|yu|" and wuxing "水土" result.
     */
    private void parseNames(JSONArray data) {
        // An empty reply shows the no-data layout only on the first page. An empty later page
        // falls to the else branch, clears names and shows an empty list under the page label.
        if (page==0&&data.size()==0){
            noDataLayout.setVisibility(View.VISIBLE);
            //显示提示无合适的名字
        }else {
            if (page==0){
                nameListLayout.setVisibility(View.VISIBLE);
                pageLayout.setVisibility(View.VISIBLE);
            }
            // Clearing first means the list never mixes pages, and favoritePosition from an
            // earlier page indexes into the new contents.
            names.clear();
            for (int i = 0; i < data.size(); i++) {
                JSONObject obj = data.getJSONObject(i);
                JSONArray mingziInfoArr = obj.getJSONArray("mingziInfo");
                String xing = obj.getString("xing");
                String ming = obj.getString("ming");
                int fuxing=obj.getIntValue("fuxing");
                MingZi mingZi=new MingZi();
                StringBuilder duyinbuilder= new StringBuilder();
                StringBuilder wuxingbuilder= new StringBuilder();
                StringBuilder shimingbuilder= new StringBuilder();
                StringBuilder mingzibuilder= new StringBuilder();
                for(int j=0;j<mingziInfoArr.size();j++){
                    JSONObject mingziObj = mingziInfoArr.getJSONObject(j);
                    String zi =mingziObj.getString("hanzi");
                    String duyin =mingziObj.getString("pinyin");
                    String wuxing =mingziObj.getString("wuxing");
                    mingzibuilder.append(zi);
                    duyinbuilder.append(duyin).append("|");
                    wuxingbuilder.append(wuxing);
                    String jieshao =mingziObj.getString("jieshao");
                    // A non-empty jieshao is used as is. Otherwise the first phrase of zuci builds
                    // an explanation, so characters 浩 (zuci "浩然|浩大") and 宇 (zuci "宇宙") give
                    // "浩然的浩，宇宙的宇。".
                    if (TextUtils.isEmpty(jieshao)){
                        String zuci =mingziObj.getString("zuci");

                        if (!TextUtils.isEmpty(zuci)) {
                            // The pipe is escaped because split takes a regular expression. A zuci
                            // made only of separators, such as "|", splits to an empty array,
                            // which the length check guards.
                            String[] zucis = zuci.split("\\|");
                            if (zucis.length!=0){
                                // Ends with "。" for the last character and "，" for the others.
                                shimingbuilder.append(zucis[0]).append("的").append(zi).append(
                                        j==mingziInfoArr.size()-1?"。":"，");
                            }
                        }
                    }else{
                        shimingbuilder.append(jieshao);
                    }
                }
                // fastjson's getIntValue returns 0 when a score key is missing, so a missing score
                // shows as 0. A missing defen object makes the next line throw, and
                // onRequestResult then shows the no-data layout.
                JSONObject defenobj = obj.getJSONObject("defen");
                int zongpingdefen=defenobj.getIntValue("zongpingdefen");
                int wenhuadefen=defenobj.getIntValue("wenhuadefen");
                int mingrendefen=defenobj.getIntValue("mingrendefen");
                int wugeshulidefen=defenobj.getIntValue("wugeshulidefen");
                int wuxingbazidefen=defenobj.getIntValue("wuxingbazidefen");
                boolean isShoucang = false;

                // getBoolean returns a Boolean. When yishoucang is absent, unboxing null throws
                // NullPointerException, and the catch falls back to checking the full name against
                // the locally stored favourites.
                try {
                    isShoucang=obj.getBoolean("yishoucang");

                }
                catch (Exception e){
                    isShoucang=isInSavedList(mingzibuilder.toString());

                }
                mingZi.setName(mingzibuilder.toString());
                // The fuxing flag comes from the screen's compoundSurname input for every row.
                mingZi.setFuxing(compoundSurname);
                mingZi.setXing(xing);
                mingZi.setMing(ming);
                Log.i(logTag,"name "+mingzibuilder.toString()+" "+xing+" "+ming);
                mingZi.setDuyin(duyinbuilder.toString());
                mingZi.setWuxing(wuxingbuilder.toString());
                // The display score is the total with "分" appended, so 95 shows as "95分". The
                // number is kept separately for the favourite request.
                mingZi.setPingfen(zongpingdefen+"分");
                mingZi.setZongpingdefen(zongpingdefen);
                mingZi.setWenhuadefen(wenhuadefen);
                mingZi.setMingrendefen(mingrendefen);
                mingZi.setWugeshulidefen(wugeshulidefen);
                mingZi.setWuxingbazidefen(wuxingbazidefen);

                mingZi.setYishoucang(isShoucang);
                mingZi.setShiming(shimingbuilder.toString());
                names.add(mingZi);
            }
            // The scroll is reset twice: setSelection now, and ScrollToTopRunnable queued on the
            // list's message queue so it runs after the refreshed data has been laid out.
            nameAdapter.notifyDataSetChanged();
            // The label shows page + 1, so page 2 reads "第3页， 共100页". The total in the text is
            // fixed.
            pageText.setText("第" + (page + 1) + "页， 共100页");
            nameListView.setSelection(0);
            nameListView.post(new ScrollToTopRunnable(this));

        }

    }
    /**
     * Builds a non-cancelable dialog with usageLimit formatted into the message. Cancel only
     * closes it, the neutral button goes to QimingListDingqiwangDialogListener, and the positive
     * button starts a name test for the given xing and ming. The dialog is kept in alertDialog.
     */
    private void showUsageLimitDialog(final int usageLimit,
                                      final String xing,
                                      final String ming) {
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.shiyongcishuxianzhi_title))
                .setMessage(getString(R.string.shiyongcishuxianzhi_message, usageLimit + ""))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.quxiao), null)
                .setNeutralButton(getString(R.string.qudenglu), new QimingListDingqiwangDialogListener(this))
                .setPositiveButton(getString(R.string.quedingchakan), new StartNameTestFromDingqiwangListener(this, xing, ming)).create();
        alertDialog.show();
    }


    @Override
    public void onRequestResult(final int requestType, final String result) {
        JSONObject jsonObject = JSON.parseObject(result);

        String rspCode = jsonObject.getString("rspCode");
        String rspInfo = jsonObject.getString("rspInfo");
        if (requestType==ApiEndpoints.API_QIMINGDING_QIWANG){
            dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
                JSONArray data =jsonObject.getJSONArray("data");

                // Any exception from parsing or from the tip update shows the no-data layout
                // instead of the list.
                try {
                    parseNames(data);
                    updateConditionVisibility();
                }catch (Exception e){
                    noDataLayout.setVisibility(View.VISIBLE);
                }


            } else {
                showToast(rspInfo);
            }
            return;
        }else if(requestType==ApiEndpoints.API_SHOUCANG){
            dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
               // favoriteNew decides whether the name is appended with "|" or removed through
               // CommonUtils.removeEntry before the string is persisted.
               if (favoriteNew){
                   favoriteNames+=( names.get(favoritePosition).getName()+ "|");
               }else {
                   favoriteNames= CommonUtils.removeEntry(favoriteNames, names.get(favoritePosition).getName());
               }

                  PrefsStore.setShoucang(getApplicationContext(),favoriteNames);
                if(favoritePosition!=-1){
                // The flag is flipped rather than set to favoriteNew. Both give the same value
                // while the row is unchanged, because favoriteNew was computed as the flag's
                // inverse when the request was sent.
                names.get(favoritePosition).setYishoucang(!names.get(favoritePosition).isYishoucang());
                nameAdapter.notifyDataSetChanged();}
            } else {
                showToast(rspInfo);
            }
            return;
        }else if(requestType==13){
            dismissLoadingDialog();
            if ("0000".equals(rspCode)) {
                // Only payment 0 leads further. Its prepay fields go to DaizhifuActivity, whose
                // result returns through onActivityResult with request code 999. Other payment
                // values end after the order number and payment are stored.
                JSONObject data =jsonObject.getJSONObject("data");
                dingdanhao=data.getString("dingdanhao");
                paymentType=data.getIntValue("payment");
                if (paymentType==0){
                    String prepayid=data.getString("prepayid");
                    String noncestr=data.getString("noncestr");
                    String partnerid=data.getString("partnerId");
                    String api_key=data.getString("api_key");
                    Intent intent = new Intent(getActivity(), DaizhifuActivity.class);
                    intent.putExtra("intent_key_dingdanhao",dingdanhao );
                    intent.putExtra("intent_key_dingdanleixing", service.getTianshu());
                    intent.putExtra("intent_key_chanpinleixing",getString(R.string.baoyuehuiyuan));
                    intent.putExtra("intent_key_dingdanjine",service.getJiage() );
                    // The order time sent is the device clock when the reply arrives.
                    intent.putExtra("intent_key_dingdancreateat", System.currentTimeMillis());
                    intent.putExtra("prepayid",prepayid);
                    intent.putExtra("noncestr",noncestr);
                    intent.putExtra("partnerId",partnerid);
                    intent.putExtra("api_key",api_key);
                    intent.putExtra("payment",paymentType);
                    startActivityForResult(intent, 999);


                }
            } else {
                showToast(rspInfo);
            }
        }


        // Reached only for type 13 and request types not handled above.
        super.onRequestResult(requestType, result);
    }

    @Override
    public void handleRequestError(int requestType, IOException e) {
        if (requestType==13){
            dismissLoadingDialog();
            showToast(e.toString());
        }else {
            super.handleRequestError(requestType, e);
        }
    }

    /**
     * Renders names directly from the outer activity's list, so the list changes only after
     * notifyDataSetChanged.
     */
    public class NameListAdapter extends BaseAdapter {
        /**
         * Gives listeners built with the adapter as their argument a way to reach the outer
         * activity.
         */
        public final QimingListDingqiwangActviity activity = QimingListDingqiwangActviity.this;

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id changes whenever the page or list changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            NameViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_mingzi, parent, false);
                holder = new NameViewHolder();
                holder.itemLayout = convertView.findViewById(R.id.llmingzi);
                holder.favoriteButton = convertView.findViewById(R.id.tvshoucangciming);
                holder.xing1Text = convertView.findViewById(R.id.tvxing1);
                holder.xing2Text = convertView.findViewById(R.id.tvxing2);
                holder.ming1Text = convertView.findViewById(R.id.tvming1);
                holder.ming2Text = convertView.findViewById(R.id.tvming2);
                holder.huan1Text = convertView.findViewById(R.id.tvhuan1);
                holder.huan2Text = convertView.findViewById(R.id.tvhuan2);
                holder.wuxing1View = convertView.findViewById(R.id.tvwuxing1);
                holder.duyin1View = convertView.findViewById(R.id.tvduyin1);
                holder.wuxing2View = convertView.findViewById(R.id.tvwuxing2);
                holder.duyin2View = convertView.findViewById(R.id.tvduyin2);
                holder.wuxing3View = convertView.findViewById(R.id.tvwuxing3);
                holder.duyin3View = convertView.findViewById(R.id.tvduyin3);
                holder.wuxing4View = convertView.findViewById(R.id.tvwuxing4);
                holder.duyin4View = convertView.findViewById(R.id.tvduyin4);
                holder.shimingText=convertView.findViewById(R.id.tvshiming);
                holder.pingfenText=convertView.findViewById(R.id.tvpingfen);
                holder.ming1Layout=convertView.findViewById(R.id.rlming1);
                holder.ming2Layout=convertView.findViewById(R.id.rlming2);
                convertView.setTag(holder);
            } else {
                holder = (NameViewHolder) convertView.getTag();
            }

            holder.favoriteButton.setOnClickListener(new QimingDingqiwangFavoriteListener(this, position));
            holder.itemLayout.setOnClickListener(new DingqiwangItemClickListener(this, position));


            final MingZi ming = names.get(position);
            String wuxing = ming.getWuxing();
            // Splitting drops the trailing empty piece that parseNames' final "|" would create, so
            // duyinArr has one pinyin per character. Each pinyin is passed through
            // CommonUtils.firstSegment before display.
            String[] duyinArr = ming.getDuyin().split("\\|");
            // The layout depends on the full name's character count and the surname's length. Two
            // characters fill slot 1 with the surname and slot 3 with the given character, and
            // hide every second slot. For 李明, xing1 shows 李, ming1 shows 明, and the wuxing slots
            // show wuxing characters 0 and 1.
            char[] c = ming.getName().toCharArray();
            if (c.length==2){//双名2复姓0
                String ming1 = CommonUtils.firstSegment(duyinArr[0]);
                String ming2 = CommonUtils.firstSegment(duyinArr[1]);

                holder.duyin1View.setText(ming1);
                holder.duyin3View.setText(ming2);
                holder.xing2Text.setVisibility(View.GONE);
                holder.ming2Layout.setVisibility(View.GONE);
                holder.wuxing2View.setVisibility(View.GONE);
                holder.wuxing4View.setVisibility(View.GONE);
                holder.duyin2View.setVisibility(View.GONE);
                holder.duyin4View.setVisibility(View.GONE);
                String ming21 = String.valueOf(c[1]);
                holder.ming1Text.setText(ming21);
                // wuxing holds one character per name character, so substring(i, i+1) matches
                // c[i].
                String wuxing1 = wuxing.substring(0,1);
                String wuxing3 = wuxing.substring(1,2);
                holder.wuxing1View.setText(wuxing1);
                holder.wuxing3View.setText(wuxing3);
            }else if (c.length==3&&ming.getXing().length()==1){//名字3复姓0
                holder.xing2Text.setVisibility(View.GONE);
                holder.wuxing2View.setVisibility(View.GONE);
                holder.duyin2View.setVisibility(View.GONE);
String ming21 = String.valueOf(c[1]);
String ming22 = String.valueOf(c[2]);
                holder.ming1Text.setText(ming21);
                holder.ming2Text.setText(ming22);

                String ming2 = CommonUtils.firstSegment(duyinArr[0]);
                String ming4 = CommonUtils.firstSegment(duyinArr[1]);
                String ming6 = CommonUtils.firstSegment(duyinArr[2]);
                holder.duyin1View.setText(ming2);
                holder.duyin3View.setText(ming4);
                holder.duyin4View.setText(ming6);
                String wuxing2 = wuxing.substring(0,1);
                String wuxing4 = wuxing.substring(1,2);
                String wuxing5 = wuxing.substring(2,3);
                holder.wuxing1View.setText(wuxing2);
                holder.wuxing3View.setText(wuxing4);
                holder.wuxing4View.setText(wuxing5);

            }else if (c.length==3&&ming.getXing().length()==2){//名字3复姓2
                holder.ming2Layout.setVisibility(View.GONE);
                holder.wuxing4View.setVisibility(View.GONE);
                holder.duyin4View.setVisibility(View.GONE);
                String xing2 = String.valueOf(c[1]);
                holder.xing2Text.setText(xing2);
                String ming22 = String.valueOf(c[2]);

                holder.ming1Text.setText(ming22);

                String xing1 = CommonUtils.firstSegment(duyinArr[0]);
                String xing2Duyin = CommonUtils.firstSegment(duyinArr[1]);
                String ming23 = CommonUtils.firstSegment(duyinArr[2]);
                holder.duyin1View.setText(xing1);
                holder.duyin2View.setText(xing2Duyin);
                holder.duyin3View.setText(ming23);
                String wuxing1 = wuxing.substring(0,1);
                String wuxing2 = wuxing.substring(1,2);
                String wuxing3 = wuxing.substring(2,3);
                holder.wuxing1View.setText(wuxing1);
                holder.wuxing2View.setText(wuxing2);
                holder.wuxing3View.setText(wuxing3);

            }else {//4
                String ming1 = CommonUtils.firstSegment(duyinArr[0]);
                String ming2 = CommonUtils.firstSegment(duyinArr[1]);
                String ming3 = CommonUtils.firstSegment(duyinArr[2]);
                String ming4 = CommonUtils.firstSegment(duyinArr[3]);
                holder.duyin1View.setText(ming1);
                holder.duyin2View.setText(ming2);
                holder.duyin3View.setText(ming3);
                holder.duyin4View.setText(ming4);
                String xing2 = String.valueOf(c[1]);
                String ming21 = String.valueOf(c[2]);
                String ming22 = String.valueOf(c[3]);
                holder.xing2Text.setText(xing2);
                holder.ming1Text.setText(ming21);
                holder.ming2Text.setText(ming22);

                String wuxing1 = wuxing.substring(0,1);
                String wuxing2 = wuxing.substring(1,2);
                String wuxing3 = wuxing.substring(2,3);
                String wuxing4 = wuxing.substring(3,4);
                holder.wuxing1View.setText(wuxing1);
                holder.wuxing2View.setText(wuxing2);
                holder.wuxing3View.setText(wuxing3);
                holder.wuxing4View.setText(wuxing4);
            }
            // The surname must be non-empty, because charAt(0) fills the first slot in every
            // layout.
            holder.xing1Text.setText(String.valueOf(ming.getXing().charAt(0)));
            // A non-empty explanation is passed through GreetingBuilder.buildGreeting with the
            // full name. Otherwise a fixed placeholder is shown in the secondary colour.
            if(!TextUtils.isEmpty(ming.getShiming())){
                holder.shimingText.setText(GreetingBuilder.buildGreeting(ming.getName(), ming.getShiming()));
                holder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_normal)); // 主色
            }else{
                holder.shimingText.setText("暂无名字介绍");
                holder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_secondary)); // 次要色
            }

            holder.pingfenText.setText(ming.getPingfen());
            // The star follows yishoucang, which only changes after the favourite request
            // succeeds.
            if (ming.isYishoucang()) {
                holder.favoriteButton.setImageResource(R.mipmap.shoucang_ed);
            } else {
                holder.favoriteButton.setImageResource(R.mipmap.shoucang_not);
            }
            // Each swap button gets its own listener class, both bound to the current position.
            holder.huan1Text.setOnClickListener(new DingqiwangSelectTrueListener(this, position));
            holder.huan2Text.setOnClickListener(new DingqiwangSelectFalseListener(this, position));

            return convertView;
        }

        /**
         * Caches the row's child views and is stored as the convertView tag, so recycled rows skip
         * findViewById.
         */
        class NameViewHolder{
            public LinearLayout itemLayout;
            public ImageButton favoriteButton;
            public TextView xing1Text,xing2Text,ming1Text,ming2Text,huan1Text,huan2Text,wuxing1View,
                    wuxing2View,wuxing3View,wuxing4View,duyin1View,duyin2View,
                    duyin3View,duyin4View,shimingText,pingfenText;

            public RelativeLayout ming1Layout,ming2Layout;

            public NameViewHolder() {}
        }


    }

    /**
     * The first call creates the dialog with DingqiwangSelectListener. Later calls only change the
     * title, so the listener never changes.
     */
    private void showLoading(String tip) {
        if (loadingDialog4==null) {
            loadingDialog4 = new KaitongDialog(getActivity(), tip, new DingqiwangSelectListener(this));
        }else{
            loadingDialog4.setTitle(tip);
        }
        loadingDialog4.show();
    }
    /**
     * 右上角星星点击，收藏/取消收藏
     */
    private void toggleFavorite(final int position) {
        if (!isLoggedIn()||isTypeZero()) {
            showLoginLimitDialog(getString(R.string.dengluhoushoucang), new DismissDialogClickListener(this));
            return;
        }
        favoritePosition=position;
        MingZi ming = names.get(position);
        String hanzi =ming.getName();
        favoriteNew =
                !ming.isYishoucang();
        showNonCancelableLoading();
        JSONObject params = new JSONObject();
        params.put("isShoucang", favoriteNew);
        params.put("mingzi",hanzi);
        params.put("xing",ming.getXing());
        params.put("ming",ming.getMing());
        params.put("laiyuanType",1);
        params.put("laiyuan","名字推荐");
        params.put("nian",birthYear);
        params.put("yue",birthMonth);
        params.put("ri",birthDay);
        params.put("hour",selectedHour);
        // The birthday string joins year, month and day with the nian, yue and ri string resources
        // between them.
        params.put("shengri",birthYear+getString(R.string.nian)+birthMonth+getString(R.string.yue)+birthDay+getString(R.string.ri));
        params.put("shichen",birthShichen);
        params.put("sex",sex);
        // Sends the same condition summary whether or not the condition panel is visible.
        params.put("gengduotiaojian",buildConditionSummary());
        params.put("wenhuadefen",ming.getWenhuadefen());
        params.put("wuxingbazidefen",ming.getWuxingbazidefen());
        params.put("mingrendefen",ming.getMingrendefen());
        params.put("wugeshulidefen",ming.getWugeshulidefen());
        params.put("zongpingdefen",ming.getZongpingdefen());
        sendRequest(ApiEndpoints.API_SHOUCANG, params);
    }

    /**
     * All switches start on and are read and written by the listener classes through the
     * isXxxSwitchOn and setXxxSwitchOn accessors.
     */
    public boolean fenSwitchOn=true,conditionSwitchOn =true,dingziSwitchOn=true,shiliSwitchOn=true,qiwangSwitchOn=true,chuchuSwitchOn=true,wuxingSwitchOn=true,bihuaSwitchOn=true;
    /**
     * Bound in initListeners. updateConditionViews hides the rows whose conditions are empty.
     */
    public LinearLayout conditionLayout,adjustLayout,conditionTipLayout, conditionTipsLayout, gaofenTipLayout,nameLayout,shiliLayout,qiwangLayout,chuchuLayout,wuxingLayout,bihuaLayout;
    public RelativeLayout tipsLayout;
    public ImageView triangleImage;
    public TextView conditionKnownLabel, nameKnownLabel,dingziText,shiliText,qiwangText,chuchuText,wuxingText,wuxing1Text,wuxing2Text,bihuaText,bihua1Text,bihua2Text;
    public CheckBox checkDingzi,checkShili,checkQiwang,checkChuchu,checkWuxing1,checkWuxing2,checkBihua1,checkBihua2;
    public CheckBox tipCheckBox;

    // Condition panel open/closed (lltiaojian toggles lltiaozheng) and the 仅看高分 box.
    public boolean adjustShown = false;
    public boolean gaofenChecked = false;

    // Used by DingqiwangSelectListener, DismissDialogClickListener and OpenVipPromptListener.
    public void setFuwu(Fuwu fuwu) { service = fuwu; }
    /**
     * Starts the type 13 order request for the service stored by setFuwu.
     */
    public void handleFuwuSelected() { requestPayment(); }
    /**
     * Returns the inherited login-limit dialog, which can be null before showLoginLimitDialog has
     * run.
     */
    public Dialog getPopupWindow() { return loginLimitDialog; }
    public void showVipDialog(String tip) { showLoading(tip); }

    // Accessors used by the listeners in app.listener.
    public static String getLogTagAlt(QimingListDingqiwangActviity a) { return a.logTag; }
    public static String getLogTagB(QimingListDingqiwangActviity a) { return a.logTag; }
    public static String getLogTagC(QimingListDingqiwangActviity a) { return a.logTag; }
    public static List<MingZi> getNames(QimingListDingqiwangActviity a) { return a.names; }
    public static ListView getNameListView(QimingListDingqiwangActviity a) { return a.nameListView; }
    public static CheckBox getGaofenCheckBox(QimingListDingqiwangActviity a) { return a.gaofenCheckBox; }
    public static LinearLayout getAdjustLayout(QimingListDingqiwangActviity a) { return a.adjustLayout; }
    public static ImageView getTriangleImage(QimingListDingqiwangActviity a) { return a.triangleImage; }
    public static int getPage(QimingListDingqiwangActviity a) { return a.page; }
    public static int getPageSize(QimingListDingqiwangActviity a) { return a.pageSize; }
    /**
     * These only change the counter. Loading the new page is a separate call, such as
     * requestNamesStatic.
     */
    public static void incrementPage(QimingListDingqiwangActviity a) { a.page++; }
    public static void decrementPage(QimingListDingqiwangActviity a) { a.page--; }
    public static String getXing(QimingListDingqiwangActviity a) { return a.surname; }
    public static String getXingAlt(QimingListDingqiwangActviity a) { return a.surname; }
    public static String getXingB(QimingListDingqiwangActviity a) { return a.surname; }
    public static String getMing5(QimingListDingqiwangActviity a) { return a.givenName; }
    public static String getMingAlt(QimingListDingqiwangActviity a) { return a.givenName; }
    public static String getMingB(QimingListDingqiwangActviity a) { return a.givenName; }
    /**
     * These overwrite the inputs that requestNames, openGaofenList and toggleFavorite send.
     */
    public static void setXing(QimingListDingqiwangActviity a, String xing) { a.surname = xing; }
    public static void setMing(QimingListDingqiwangActviity a, String ming) { a.givenName = ming; }
    public static int getNian(QimingListDingqiwangActviity a) { return a.birthYear; }
    public static int getNianB(QimingListDingqiwangActviity a) { return a.birthYear; }
    public static int getYue(QimingListDingqiwangActviity a) { return a.birthMonth; }
    public static int getYueB(QimingListDingqiwangActviity a) { return a.birthMonth; }
    public static int getRi(QimingListDingqiwangActviity a) { return a.birthDay; }
    public static int getRiB(QimingListDingqiwangActviity a) { return a.birthDay; }
    public static int getHour(QimingListDingqiwangActviity a) { return a.selectedHour; }
    public static int getHourAlt(QimingListDingqiwangActviity a) { return a.selectedHour; }
    public static int getHourB(QimingListDingqiwangActviity a) { return a.selectedHour; }
    public static int getFen(QimingListDingqiwangActviity a) { return a.birthMinute; }
    public static int getFenB(QimingListDingqiwangActviity a) { return a.birthMinute; }
    public static int getSex(QimingListDingqiwangActviity a) { return a.sex; }
    public static int getSexB(QimingListDingqiwangActviity a) { return a.sex; }
    public static int getFuxing(QimingListDingqiwangActviity a) { return a.compoundSurname; }
    public static int getFuxingAlt(QimingListDingqiwangActviity a) { return a.compoundSurname; }
    public static int getFuxingB(QimingListDingqiwangActviity a) { return a.compoundSurname; }
    public static String getDingwuxing1(QimingListDingqiwangActviity a) { return a.dingwuxing1; }
    public static String getDingwuxing1B(QimingListDingqiwangActviity a) { return a.dingwuxing1; }
    public static String getDingwuxing2(QimingListDingqiwangActviity a) { return a.dingwuxing2; }
    public static String getDingwuxing2B(QimingListDingqiwangActviity a) { return a.dingwuxing2; }
    public static String getDingbihua1(QimingListDingqiwangActviity a) { return a.dingbihua1; }
    public static String getDingbihua1B(QimingListDingqiwangActviity a) { return a.dingbihua1; }
    public static String getDingbihua2(QimingListDingqiwangActviity a) { return a.dingbihua2; }
    public static String getDingbihua2B(QimingListDingqiwangActviity a) { return a.dingbihua2; }
    public static String getDingzi1(QimingListDingqiwangActviity a) { return a.dingzi1; }
    public static String getDingzi1B(QimingListDingqiwangActviity a) { return a.dingzi1; }
    public static String getDingzi2Alt(QimingListDingqiwangActviity a) { return a.dingzi2; }
    public static String getDingzi2B(QimingListDingqiwangActviity a) { return a.dingzi2; }
    public static String getDingjingdian(QimingListDingqiwangActviity a) { return a.dingjingdian; }
    public static String getDingjingdianB(QimingListDingqiwangActviity a) { return a.dingjingdian; }
    public static String getDingshili(QimingListDingqiwangActviity a) { return a.dingshili; }
    public static String getDingshiliB(QimingListDingqiwangActviity a) { return a.dingshili; }
    public static String getDingqiwang(QimingListDingqiwangActviity a) { return a.dingqiwang; }
    public static String getDingqiwangB(QimingListDingqiwangActviity a) { return a.dingqiwang; }
    /**
     * Plain getters and setters for the switch flags, used by the checkbox listeners.
     */
    public static boolean isFenSwitchOn(QimingListDingqiwangActviity a) { return a.fenSwitchOn; }
    public static void setFenSwitchOn(QimingListDingqiwangActviity a, boolean b) { a.fenSwitchOn = b; }
    public static boolean isConditionSwitchOn(QimingListDingqiwangActviity a) { return a.conditionSwitchOn; }
    public static void setConditionSwitchOn(QimingListDingqiwangActviity a, boolean b) { a.conditionSwitchOn = b; }
    public static boolean isDingziSwitchOn(QimingListDingqiwangActviity a) { return a.dingziSwitchOn; }
    public static void setDingziSwitchOn(QimingListDingqiwangActviity a, boolean b) { a.dingziSwitchOn = b; }
    public static boolean isShiliSwitchOn(QimingListDingqiwangActviity a) { return a.shiliSwitchOn; }
    public static void setShiliSwitchOn(QimingListDingqiwangActviity a, boolean b) { a.shiliSwitchOn = b; }
    public static boolean isQiwangSwitchOn(QimingListDingqiwangActviity a) { return a.qiwangSwitchOn; }
    public static void setQiwangSwitchOn(QimingListDingqiwangActviity a, boolean b) { a.qiwangSwitchOn = b; }
    public static boolean isChuchuSwitchOn(QimingListDingqiwangActviity a) { return a.chuchuSwitchOn; }
    public static void setChuchuSwitchOn(QimingListDingqiwangActviity a, boolean b) { a.chuchuSwitchOn = b; }
    public static boolean isWuxingSwitchOn(QimingListDingqiwangActviity a) { return a.wuxingSwitchOn; }
    public static void setWuxingSwitchOn(QimingListDingqiwangActviity a, boolean b) { a.wuxingSwitchOn = b; }
    public static boolean isBihuaSwitchOn(QimingListDingqiwangActviity a) { return a.bihuaSwitchOn; }
    public static void setBihuaSwitchOn(QimingListDingqiwangActviity a, boolean b) { a.bihuaSwitchOn = b; }
    /**
     * Expose the condition texts so listeners can restyle them when a switch changes.
     */
    public static TextView getDingziText(QimingListDingqiwangActviity a) { return a.dingziText; }
    public static TextView getShiliText(QimingListDingqiwangActviity a) { return a.shiliText; }
    public static TextView getQiwangText(QimingListDingqiwangActviity a) { return a.qiwangText; }
    public static TextView getChuchuText(QimingListDingqiwangActviity a) { return a.chuchuText; }
    public static TextView getWuxing1Text(QimingListDingqiwangActviity a) { return a.wuxing1Text; }
    public static TextView getWuxing2Text(QimingListDingqiwangActviity a) { return a.wuxing2Text; }
    public static TextView getBihua1Text(QimingListDingqiwangActviity a) { return a.bihua1Text; }
    public static TextView getBihua2Text(QimingListDingqiwangActviity a) { return a.bihua2Text; }
    public static boolean isAdjustShown(QimingListDingqiwangActviity a) { return a.adjustShown; }
    public static void setAdjustShown(QimingListDingqiwangActviity a, boolean b) { a.adjustShown = b; }
    /**
     * Returns isTypeZero, not isLoggedIn.
     */
    public static boolean isLoggedInFlag(QimingListDingqiwangActviity a) { return a.isTypeZero(); }
    // List-load gate: 会员 (type 2), 订单客户 (type 3), 用户 (logged in).
    public static boolean isLoggedInB(QimingListDingqiwangActviity a) { return a.isTypeTwo(); }
    public static boolean isLoggedInC(QimingListDingqiwangActviity a) { return a.isTypeTwo(); }
    public static boolean isLoginFreeB(QimingListDingqiwangActviity a) { return a.isTypeThree(); }
    public static boolean isLoginFreeC(QimingListDingqiwangActviity a) { return a.isTypeThree(); }
    /**
     * The isHeld pair is the only one that returns isLoggedIn.
     */
    public static boolean isHeld(QimingListDingqiwangActviity a) { return a.isLoggedIn(); }
    public static boolean isHeldB(QimingListDingqiwangActviity a) { return a.isLoggedIn(); }
    // Next-page gate: 会员 or 订单客户.
    public static boolean isLoggedInD(QimingListDingqiwangActviity a) { return a.isTypeTwo(); }
    public static boolean isLoginFree(QimingListDingqiwangActviity a) { return a.isTypeThree(); }
    // 仅看高分 is forced off for a non-member (type 0 or 1).
    public static boolean isLimitedFlag(QimingListDingqiwangActviity a) { return a.isTypeZero(); }
    /**
     * Returns isTypeOne.
     */
    public static boolean isHeldC(QimingListDingqiwangActviity a) { return a.isTypeOne(); }
    /**
     * Always stores the flag. Only a true value while the checkbox is checked opens the high-score
     * list, and a false value only clears the flag.
     */
    public static void setPendingReload(QimingListDingqiwangActviity a, boolean b) { a.gaofenChecked = b; if (b && a.gaofenCheckBox.isChecked()) a.openGaofenList(); }
    /**
     * Returns the login-limit dialog, the same object as getPopupWindow.
     */
    public static Dialog getLoadingDialog(QimingListDingqiwangActviity a) { return a.loginLimitDialog; }
    /**
     * Shows the login-limit dialog with the given message and button listener, not the loading
     * dialog.
     */
    public static void showLoadingWithListener(QimingListDingqiwangActviity a, String message, View.OnClickListener listener) { a.showLoginLimitDialog(message, listener); }
    /**
     * Static bridges to private methods, so listener classes in another package can trigger a page
     * load, a tip refresh, the dialog, a favourite toggle or a swap.
     */
    public static void requestNamesStatic(QimingListDingqiwangActviity a) { a.requestNames(); }
    public static void refreshConditionVisibility(QimingListDingqiwangActviity a) { a.updateConditionVisibility(); }
    public static void showLoadingStatic(QimingListDingqiwangActviity a, String tip) { a.showLoading(tip); }
    public static void toggleFavoriteStatic(QimingListDingqiwangActviity a, int position) { a.toggleFavorite(position); }
    public static void openHuanziDialog(QimingListDingqiwangActviity a, int position, boolean first) { a.openHuanziList(position, first); }
    /**
     * Passes the count, surname and given name through to showUsageLimitDialog.
     */
    public static void showUsageLimitStatic(QimingListDingqiwangActviity a, int count, String xing, String ming) { a.showUsageLimitDialog(count, xing, ming); }
}
