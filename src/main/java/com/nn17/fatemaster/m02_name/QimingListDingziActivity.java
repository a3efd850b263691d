/*
 * Lists recommended names for a surname whose characters must meet fixed conditions taken from the
 * launching Intent: set characters, five-element values, stroke counts, a source, an example and a
 * wish. It fetches these names from the server one page at a time. onCreate first binds the views,
 * then attaches the app.listener callbacks, then reads the extras and fills in the condition
 * panel. The list, favourite and order requests all answer through onRequestResult, which picks
 * its branch by request type. Nothing here calls requestNameList directly: the external listeners
 * drive loading, paging, favourites, character swapping and purchase through the static accessors
 * at the bottom. The current page lives in nameList and is drawn by NameAdapter.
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
import app.util.CommonUtils;
import app.util.GreetingBuilder;
import app.util.PrefsStore;
import app.kaitong.KaitongDialog;
import app.listener.DingziActionClickListener;
import app.listener.DingziAddListener;
import app.listener.DingziAltActionClickListener;
import app.listener.DingziCancelDialogClickListener;
import app.listener.DingziCheckedChangeListener;
import app.listener.DingziCheckedColorListener;
import app.listener.DingziCheckedColorListener2;
import app.listener.DingziCheckedListener;
import app.listener.DingziDismissClickListener;
import app.listener.DingziFinishClickListener;
import app.listener.DingziItemClickListener;
import app.listener.DingziItemClickListener2;
import app.listener.DingziKaitongClickListener;
import app.listener.DingziNextClickListener;
import app.listener.DingziRemoveListener;
import app.listener.DingziShareDialogClickListener;
import app.listener.DingziSubmitClickListener;
import app.listener.DingziTextColorListener;
import app.listener.DingziToggleListener;
import app.listener.FavoriteDingziListener;
import app.listener.QimingDingziCheckChangeListener;
import app.listener.QimingListDingziCheckFirstListener;
import app.listener.QimingListDingziCheckSecondListener;
import app.listener.QimingListDingziCheckThirdListener;
import app.listener.QimingListDingziLayoutListener;
import app.listener.QimingListDingziSelectListener;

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

// Shows recommended names matching the fixed-character conditions passed in, one page at a time.
public class QimingListDingziActivity extends BaseActivity {

    /**
     * Zero-based page sent as "page" and shown as pageIndex + 1. Listeners move it through
     * incrementPageIndex/decrementPageIndex before asking for a reload. handleRequestError rolls
     * it back to lastPageIndex when a list request fails.
     */
    public int pageIndex = 0;
    /**
     * Set only when a list reply has rspCode "0000". If a request for the next page then fails
     * with an IOException, pageIndex is reset to this value, so the counter matches the page still
     * on screen.
     */
    public int lastPageIndex = 0;
    /**
     * Matches the fixed "共100页" total printed by parseNameList. Listeners read it only through
     * getPageCount.
     */
    public int pageCount = 100;
    public List<MingZi> nameList = new ArrayList<MingZi>();
    /**
     * Written only through setLoadingFlag, which also opens the high-score list when the flag is
     * set while 仅看高分 is ticked.
     */
    public boolean loadingFlag = false;
    public AlertDialog confirmDialog;
    public KaitongDialog kaitongDialog;
    /**
     * Must be set through setServiceItem before requestCreateOrder runs and before its type 13
     * reply arrives, because both dereference it for price, days and service id.
     */
    public Fuwu serviceItem;
    /**
     * Display flags that external listeners read and write through the paired is/set accessors.
     * Every flag starts true.
     */
    public boolean ziChecked = true;
    public boolean showConditionTips = true;
    public boolean showWuxingTips = true;
    public boolean showStrokeTips = true;
    public boolean showExampleTips = true;
    public boolean showWishTips = true;
    public boolean showSourceTips = true;
    public boolean showZiTips = true;
    /**
     * The single given-name character chosen for swapping; showHuanziDialog sets it just before it
     * starts HuanziQiMingListActivity.
     */
    public String huanzi;
    public HashMap<Integer, List<MingZi>> nameListCache = new HashMap<Integer, List<MingZi>>();
    /**
     * Favourite full names, each followed by "|", for example "王明|李华|". initViews loads it from
     * PrefsStore. A successful favourite request appends or removes one name, and the whole string
     * is then written back.
     */
    public String cachedShoucang = "";
    /**
     * Row index of the favourite request in flight, so the reply can find which MingZi to update.
     * -1 means no favourite request has been made yet.
     */
    public int clickedPosition = -1;
    /**
     * The state the pending favourite request asks for: true adds the name, false removes it. It
     * decides whether the reply appends to cachedShoucang or calls removeEntry.
     */
    public boolean isFavoriteTarget = false;
    /**
     * Whether the adjust panel (lltiaozheng) is expanded. Only the toggle listener changes it,
     * through setAdjustShown.
     */
    public boolean adjustShown = false;
    /**
     * Cleared by updateResultViews when no condition was passed at all. updateTipVisibility then
     * skips the condition tip and goes straight to the high-score tip.
     */
    public boolean showConditionBar = true;

    public LinearLayout nameListLayout;
    public LinearLayout noDataLayout;
    public Button prevButton;
    public Button nextButton;
    public TextView pageText;
    public LinearLayout pageLayout;
    public CheckBox healthScoreCheckBox;
    public Button resetConditionButton;
    public LinearLayout conditionLayout;
    public LinearLayout adjustLayout;
    public ImageView triangleImage;
    public RelativeLayout tipsLayout;
    public CheckBox tipCheckBox;
    public LinearLayout conditionTipLayout;
    public LinearLayout conditionTipsLayout;
    public LinearLayout gaofenTipLayout;
    public TextView conditionKnownText;
    public TextView nameKnownText;
    public LinearLayout ziLayout;
    public LinearLayout exampleLayout;
    public LinearLayout wishLayout;
    public LinearLayout sourceLayout;
    public LinearLayout wuxingLayout;
    public LinearLayout strokeLayout;
    public TextView ziText;
    public TextView exampleText;
    public TextView wishText;
    public TextView sourceText;
    public TextView wuxingText;
    public TextView wuxing1Text;
    public TextView wuxing2Text;
    public TextView strokeText;
    public TextView stroke1Text;
    public TextView stroke2Text;
    public CheckBox ziCheckBox;
    public CheckBox exampleCheckBox;
    public CheckBox wishCheckBox;
    public CheckBox sourceCheckBox;
    public CheckBox wuxing1CheckBox;
    public CheckBox wuxing2CheckBox;
    public CheckBox stroke1CheckBox;
    public CheckBox stroke2CheckBox;
    public ListView nameListView;
    public NameAdapter nameAdapter;

    /**
     * Sent as "payment" when an order is created, then replaced by the "payment" value in the
     * reply. Only a reply value of 0 opens the payment screen.
     */
    public int paymentType = 0;
    public String orderNo = "";
    /**
     * Chosen once per activity instance, between 0 and 9999, and sent as "start" with every page
     * request. Paging back and forth within this screen therefore sends the same value each time.
     */
    public int randomSeed = 0;

    // key_geshu and the conditions passed on from the naming form (dingwuxing1/2, dingbihua1/2,
    // dingzi1/2, dingjingdian, dingqiwang, dingshili).
    public int nameCount;
    /**
     * Each of these is null when its extra is absent. Every check in this class uses
     * TextUtils.isEmpty, which treats null and "" the same, so an absent condition and an empty
     * one lead to the same visibility choices.
     */
    public String firstWuxing, secondWuxing, firstStroke, secondStroke, firstZi, secondZi;
    /**
     * Source (dingjingdian), wish (dingqiwang) and example (dingshili) conditions. They are shown
     * in the panel, sent with each request and passed on to the screens launched from here.
     */
    public String classic, wish, example;

    /**
     * The order is required. initListeners fills the view fields, initData attaches listeners to
     * those fields (an earlier call would hit null views), and initViews reads the extras before
     * updateResultViews hides or fills the condition rows.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m02_activity_qiming_list_dingzi);
        initListeners();
        initData();
        initViews();
        showBackArrow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        // Reads the form values. Defaults when an extra is missing: sex 0, two name characters,
        // and the current date and time for every birth field.
        sex = getIntent().getIntExtra("key_xingbie", 0);
        nameCount = getIntent().getIntExtra("key_geshu", 2);
        xing = getIntent().getStringExtra("key_xing");
        Calendar now = Calendar.getInstance();
        birthYear = getIntent().getIntExtra("key_nian", now.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added. In March it returns 2, and the default
        // month becomes 3, matching what the form sends.
        birthMonth = getIntent().getIntExtra("key_yue", now.get(Calendar.MONTH) + 1);
        birthDay = getIntent().getIntExtra("key_ri", now.get(Calendar.DAY_OF_MONTH));
        birthHour = getIntent().getIntExtra("key_hour", now.get(Calendar.HOUR_OF_DAY));
        shichen = getIntent().getStringExtra("key_shichen");
        birthMinute = getIntent().getIntExtra("key_fen", now.get(Calendar.MINUTE));
        fuxing = getIntent().getIntExtra("key_fuxing", 0);
        firstWuxing = getIntent().getStringExtra("dingwuxing1");
        secondWuxing = getIntent().getStringExtra("dingwuxing2");
        firstStroke = getIntent().getStringExtra("dingbihua1");
        secondStroke = getIntent().getStringExtra("dingbihua2");
        firstZi = getIntent().getStringExtra("dingzi1");
        secondZi = getIntent().getStringExtra("dingzi2");
        classic = getIntent().getStringExtra("dingjingdian");
        wish = getIntent().getStringExtra("dingqiwang");
        example = getIntent().getStringExtra("dingshili");
        // nextInt(10000) gives 0 to 9999. See the randomSeed field for how it keeps paging
        // consistent.
        randomSeed = new Random().nextInt(10000);
        // Must come after every condition field above has been assigned, because it decides which
        // condition rows stay visible.
        updateResultViews();
        // Loads the saved favourites once. parseNameList relies on them, through isInSavedList,
        // when a reply has no readable yishoucang value.
        cachedShoucang = PrefsStore.getShoucang(getApplicationContext());
        // Registered last, after the adapter, the extras and the condition rows are ready. An
        // OnGlobalLayoutListener is called on every later layout pass of the tree, not just once.
        nameListView.getViewTreeObserver().addOnGlobalLayoutListener(new QimingListDingziLayoutListener(this));
    }

    /**
     * Despite its name, this attaches the app.listener callbacks to the views found in
     * initListeners. Each listener holds this activity and calls back through the static
     * accessors.
     */
    @Override
    public void initData() {
        // Only a user who is not type two gets a click listener on the 仅看高分 box. Every user gets
        // the checked-change listener on the next line.
        if (!isTypeTwo()) healthScoreCheckBox.setOnClickListener(new DingziKaitongClickListener(this));
        healthScoreCheckBox.setOnCheckedChangeListener(new DingziCheckedChangeListener(this));
        prevButton.setOnClickListener(new DingziSubmitClickListener(this));
        nextButton.setOnClickListener(new DingziNextClickListener(this));
        resetConditionButton.setOnClickListener(new DingziFinishClickListener(this));
        nameListView.setOnItemClickListener(new DingziItemClickListener(this));
        conditionKnownText.setOnClickListener(new DingziActionClickListener(this));
        nameKnownText.setOnClickListener(new DingziAltActionClickListener(this));
        conditionLayout.setOnClickListener(new DingziToggleListener(this));
        ziCheckBox.setOnCheckedChangeListener(new QimingDingziCheckChangeListener(this));
        exampleCheckBox.setOnCheckedChangeListener(new DingziCheckedListener(this));
        wishCheckBox.setOnCheckedChangeListener(new DingziTextColorListener(this));
        sourceCheckBox.setOnCheckedChangeListener(new DingziCheckedColorListener(this));
        wuxing1CheckBox.setOnCheckedChangeListener(new DingziCheckedColorListener2(this));
        wuxing2CheckBox.setOnCheckedChangeListener(new QimingListDingziCheckFirstListener(this));
        stroke1CheckBox.setOnCheckedChangeListener(new QimingListDingziCheckSecondListener(this));
        stroke2CheckBox.setOnCheckedChangeListener(new QimingListDingziCheckThirdListener(this));
    }

    /**
     * Despite its name, this binds the view fields with findViewById and attaches NameAdapter. It
     * has to run before initData, which calls setters on these fields.
     */
    @Override
    public void initListeners() {
        healthScoreCheckBox = (CheckBox) findViewById(R.id.tvjinkangaofen);
        nameListView = (ListView) findViewById(R.id.lvmingzi);
        // The adapter is attached while nameList is still empty. getCount returns 0 until
        // parseNameList fills the list and calls notifyDataSetChanged.
        nameAdapter = new NameAdapter();
        nameListView.setAdapter(nameAdapter);
        conditionLayout = (LinearLayout) findViewById(R.id.lltiaojian);
        adjustLayout = (LinearLayout) findViewById(R.id.lltiaozheng);
        triangleImage = (ImageView) findViewById(R.id.ivsanjiaoxing);
        tipsLayout = (RelativeLayout) findViewById(R.id.rltips);
        conditionTipLayout = (LinearLayout) findViewById(R.id.lltiaojiantip);
        tipCheckBox = (CheckBox) findViewById(R.id.checkboxtip);
        conditionTipsLayout = (LinearLayout) findViewById(R.id.lltiaojiantips);
        gaofenTipLayout = (LinearLayout) findViewById(R.id.llgaofentip);
        conditionKnownText = (TextView) findViewById(R.id.tvtiaojianwozhidaole);
        nameKnownText = (TextView) findViewById(R.id.tvhaomingwozhidaole);
        ziLayout = (LinearLayout) findViewById(R.id.lldingzi);
        exampleLayout = (LinearLayout) findViewById(R.id.llshili);
        wishLayout = (LinearLayout) findViewById(R.id.llqiwang);
        sourceLayout = (LinearLayout) findViewById(R.id.llchuchu);
        wuxingLayout = (LinearLayout) findViewById(R.id.llwuxing);
        strokeLayout = (LinearLayout) findViewById(R.id.llbihua);
        ziText = (TextView) findViewById(R.id.tvdingzi);
        exampleText = (TextView) findViewById(R.id.tvshili);
        wishText = (TextView) findViewById(R.id.tvqiwang);
        sourceText = (TextView) findViewById(R.id.tvchuchu);
        wuxingText = (TextView) findViewById(R.id.tvwuxing);
        wuxing1Text = (TextView) findViewById(R.id.tvwuxing1);
        wuxing2Text = (TextView) findViewById(R.id.tvwuxing2);
        strokeText = (TextView) findViewById(R.id.tvbihua);
        stroke1Text = (TextView) findViewById(R.id.tvbihua1);
        stroke2Text = (TextView) findViewById(R.id.tvbihua2);
        ziCheckBox = (CheckBox) findViewById(R.id.checkdingzi);
        exampleCheckBox = (CheckBox) findViewById(R.id.checkshili);
        wishCheckBox = (CheckBox) findViewById(R.id.checkqiwang);
        sourceCheckBox = (CheckBox) findViewById(R.id.checkchuchu);
        wuxing1CheckBox = (CheckBox) findViewById(R.id.checkwuxing1);
        wuxing2CheckBox = (CheckBox) findViewById(R.id.checkwuxing2);
        stroke1CheckBox = (CheckBox) findViewById(R.id.checkbihua1);
        stroke2CheckBox = (CheckBox) findViewById(R.id.checkbihua2);
        pageLayout = (LinearLayout) findViewById(R.id.llpage);
        prevButton = (Button) findViewById(R.id.brnpre);
        nextButton = (Button) findViewById(R.id.btnnext);
        pageText = (TextView) findViewById(R.id.tvpage);
        nameListLayout = (LinearLayout) findViewById(R.id.llqiminglist);
        pageLayout = (LinearLayout) findViewById(R.id.llpage);
        noDataLayout = (LinearLayout) findViewById(R.id.llnodata);
        resetConditionButton = (Button) findViewById(R.id.btnchongshetiaojian);
    }

    /**
     * Joins the non-empty conditions into one labelled string, sent as gengduotiaojian with a
     * favourite. First-character items end in "，" and second-character or single items end in "；".
     * With firstZi "明" and secondWuxing "木" the result is "首字定字：明，次字五行：木；". The wish comes last
     * and has no separator, and when no condition is set the result is "".
     */
    private String buildConditionSummary() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(firstZi)) sb.append("首字定字：" + firstZi + "，");
        if (!TextUtils.isEmpty(secondZi)) sb.append("次字定字：" + secondZi + "；");
        if (!TextUtils.isEmpty(firstWuxing)) sb.append("首字五行：" + firstWuxing + "，");
        if (!TextUtils.isEmpty(secondWuxing)) sb.append("次字五行：" + secondWuxing + "；");
        if (!TextUtils.isEmpty(firstStroke)) sb.append("首字笔画：" + firstStroke + "，");
        if (!TextUtils.isEmpty(secondStroke)) sb.append("次字笔画：" + secondStroke + "；");
        if (!TextUtils.isEmpty(classic)) sb.append("出处：" + classic + "；");
        if (!TextUtils.isEmpty(example)) sb.append("示例：" + example + "；");
        if (!TextUtils.isEmpty(wish)) sb.append("期望：" + wish);
        return sb.toString();
    }

    /**
     * Builds the KaitongDialog on first use and reuses it afterwards, changing only its title.
     * Reached through callShowLoadingDialog; QimingListDingziSelectListener handles the user's
     * choice.
     */
    private void showKaitongDialog(String message) {
        if (kaitongDialog == null) {
            kaitongDialog = new KaitongDialog(getActivity(), message, new QimingListDingziSelectListener(this));
        } else {
            kaitongDialog.setTitle(message);
        }
        kaitongDialog.show();
    }

    /**
     * Safe to call when the dialog was never built or is already hidden. onActivityResult calls it
     * after a payment succeeds.
     */
    private void dismissKaitongDialog() {
        if (kaitongDialog != null && kaitongDialog.isShowing()) {
            kaitongDialog.dismiss();
        }
    }

    /**
     * Sends every fixed condition together with the birth data, pageIndex and randomSeed. The
     * non-cancelable loading dialog stays up until onRequestResult or handleRequestError dismisses
     * it.
     */
    private void requestNameList() {
        showNonCancelableLoading();
        JSONObject params = new JSONObject();
        params.put("xing", xing);
        // ming is a base-class field, set only through setMing here. It is sent as-is, even if it
        // is null.
        params.put("ming", ming);
        params.put("sex", sex);
        params.put("nian", birthYear);
        params.put("yue", birthMonth);
        params.put("ri", birthDay);
        params.put("hour", birthHour);
        params.put("fen", birthMinute);
        params.put("fuxing", fuxing);
        params.put("geshu", nameCount);
        params.put("page", pageIndex);
        params.put("start", randomSeed);
        // Stroke conditions arrive as text such as "8画", and the server is sent only the digits:
        // "8画" becomes "8".
        params.put("dingbihua1", firstStroke.replace("画", ""));
        params.put("dingbihua2", secondStroke.replace("画", ""));
        params.put("dingwuxing1", firstWuxing);
        params.put("dingwuxing2", secondWuxing);
        params.put("dingzi1", firstZi);
        params.put("dingzi2", secondZi);
        params.put("dingjingdian", classic);
        params.put("dingshili", example);
        params.put("dingqiwang", wish);
        sendRequest(ApiEndpoints.API_QIMINGDING_ZI, params);
    }

    /**
     * A user who is not logged in, or is type zero, only sees the login dialog. Anyone else gets a
     * request that flips the row's favourite state. The row's position and the requested state are
     * stored first, because the API_SHOUCANG reply is matched back to them. A row already
     * favourited sends isShoucang false, which asks for removal.
     */
    private void onFavoriteClicked(int position) {
        if (!isLoggedIn() || isTypeZero()) {
            showLoginLimitDialog(getString(R.string.dengluhoushoucang), new DingziDismissClickListener(this));
        } else {
            clickedPosition = position;
            MingZi name = nameList.get(position);
            String fullName = name.getName();
            isFavoriteTarget = !name.isYishoucang();
            showNonCancelableLoading();
            JSONObject params = new JSONObject();
            params.put("isShoucang", isFavoriteTarget);
            params.put("mingzi", fullName);
            params.put("xing", name.getXing());
            params.put("ming", name.getMing());
            // laiyuan marks where the favourite came from, with the fixed label "名字推荐".
            params.put("laiyuanType", 1);
            params.put("laiyuan", "名字推荐");
            params.put("nian", birthYear);
            params.put("yue", birthMonth);
            params.put("ri", birthDay);
            params.put("hour", birthHour);
            // Year, month and day, each followed by its unit string resource. The numbers are not
            // zero-padded, so May is "5", not "05".
            params.put("shengri", birthYear + getString(R.string.nian) + birthMonth + getString(R.string.yue) + birthDay + getString(R.string.ri));
            params.put("shichen", shichen);
            params.put("sex", sex);
            // Lets the saved favourite record the conditions it was found under. See
            // buildConditionSummary for the format.
            params.put("gengduotiaojian", buildConditionSummary());
            params.put("wenhuadefen", name.getWenhuadefen());
            params.put("wuxingbazidefen", name.getWuxingbazidefen());
            params.put("mingrendefen", name.getMingrendefen());
            params.put("wugeshulidefen", name.getWugeshulidefen());
            params.put("zongpingdefen", name.getZongpingdefen());
            sendRequest(ApiEndpoints.API_SHOUCANG, params);
        }
    }

    /**
     * Every reply arrives here as JSON with rspCode and rspInfo, and the branch is chosen by
     * request type. rspCode "0000" means success; any other code shows rspInfo as a toast. Each
     * branch dismisses the loading dialog its request opened.
     */
    @Override
    public void onRequestResult(int type, String result) {
        JSONObject json = JSON.parseObject(result);
        String code = json.getString("rspCode");
        String info = json.getString("rspInfo");
        if (type == ApiEndpoints.API_QIMINGDING_ZI) {
            dismissLoadingDialog();
            if ("0000".equals(code)) {
                // Records the page as loaded before parsing, so a later IOException rolls back to
                // this page even if parsing fails.
                lastPageIndex = pageIndex;
                JSONArray data = json.getJSONArray("data");
                // Any exception while parsing rows or updating tips shows the no-data layout
                // instead of crashing. Rows added before the failure stay in nameList.
                try {
                    parseNameList(data);
                    updateTipVisibility();
                } catch (Exception e) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(info);
            }
            return;
        } else if (type == ApiEndpoints.API_SHOUCANG) {
            dismissLoadingDialog();
            if ("0000".equals(code)) {
                // Keeps the local favourite string in step with the server. Adding appends
                // "name|"; removing strips that name through CommonUtils.removeEntry. The result
                // is saved right away, so isInSavedList sees it on later pages.
                if (isFavoriteTarget) {
                    cachedShoucang += nameList.get(clickedPosition).getName() + "|";
                } else {
                    cachedShoucang = CommonUtils.removeEntry(cachedShoucang, nameList.get(clickedPosition).getName());
                }
                PrefsStore.setShoucang(getApplicationContext(), cachedShoucang);
                if (clickedPosition != -1) {
                    // Flips the row's stored flag rather than reading a state from the reply, then
                    // redraws so the heart icon in getView changes.
                    nameList.get(clickedPosition).setYishoucang(!nameList.get(clickedPosition).isYishoucang());
                    nameAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(info);
            }
            return;
        } else if (type == 13) {
            dismissLoadingDialog();
            if ("0000".equals(code)) {
                JSONObject data = json.getJSONObject("data");
                orderNo = data.getString("dingdanhao");
                paymentType = data.getIntValue("payment");
                // Only payment 0 is handled. The prepay fields from the reply, along with the
                // order and service details, go to DaizhifuActivity under request code 999, which
                // onActivityResult checks for.
                if (paymentType == 0) {
                    String prepayId = data.getString("prepayid");
                    String nonceStr = data.getString("noncestr");
                    String partnerId = data.getString("partnerId");
                    String apiKey = data.getString("api_key");
                    Intent intent = new Intent(getActivity(), DaizhifuActivity.class);
                    intent.putExtra("intent_key_dingdanhao", orderNo);
                    intent.putExtra("intent_key_dingdanleixing", serviceItem.getTianshu());
                    intent.putExtra("intent_key_chanpinleixing", getString(R.string.baoyuehuiyuan));
                    intent.putExtra("intent_key_dingdanjine", serviceItem.getJiage());
                    // The creation time is taken from the device clock when the reply arrives, not
                    // from the reply.
                    intent.putExtra("intent_key_dingdancreateat", System.currentTimeMillis());
                    intent.putExtra("prepayid", prepayId);
                    intent.putExtra("noncestr", nonceStr);
                    intent.putExtra("partnerId", partnerId);
                    intent.putExtra("api_key", apiKey);
                    intent.putExtra("payment", paymentType);
                    startActivityForResult(intent, 999);
                }
            } else {
                showToast(info);
            }
        }
        // Only type 13 replies and unlisted types reach the base handler. The list and favourite
        // branches return before this line.
        super.onRequestResult(type, result);
    }

    /**
     * List and order requests show the exception text as a toast and close their loading dialog. A
     * failed list request also resets pageIndex to lastPageIndex, undoing the change a listener
     * made before requesting. Every other type goes to the base class.
     */
    @Override
    public void handleRequestError(int type, IOException e) {
        if (type == 13) {
            dismissLoadingDialog();
            showToast(e.toString());
        } else if (type == ApiEndpoints.API_QIMINGDING_ZI) {
            dismissLoadingDialog();
            showToast(e.toString());
            pageIndex = lastPageIndex;
        } else {
            super.handleRequestError(type, e);
        }
    }

    /**
     * Creates a one-item order for serviceItem, using its price, service id and days, and the
     * current paymentType. The channel name comes from CommonUtils.payChannelName. The reply is
     * handled as type 13 in onRequestResult.
     */
    private void requestCreateOrder() {
        showNonCancelableLoading();
        JSONObject params = new JSONObject();
        params.put("danjia", serviceItem.getJiage());
        params.put("fuwuId", serviceItem.getFuwuId());
        params.put("tian", serviceItem.getTian());
        params.put("shuliang", 1);
        params.put("payment", paymentType);
        params.put("dingdanleixing", serviceItem.getTianshu());
        params.put("chanpinleixing", "会员");
        params.put("zhifuleixing", CommonUtils.payChannelName(paymentType));
        sendRequest(13, params);
    }

    /**
     * A result from the payment screen, request code 999, with RESULT_OK closes the KaitongDialog
     * and stores user type 2 locally. Any other result changes nothing, and the dialog stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            showToast("支付成功");
            dismissKaitongDialog();
            PrefsStore.setUserType(getApplicationContext(), 2);
        }
    }

    /**
     * Despite its name, this starts HuanziQiMingListActivity. It passes the character to replace
     * together with every condition, so the new screen searches with the same filters. With ming
     * "思远", isFirst true picks "思" and false picks "远". isFirst false needs a given name of at
     * least two characters.
     */
    private void showHuanziDialog(int position, boolean isFirst) {
        Log.i(logTag, "showHuanLeixingDialog " + position + " " + isFirst);
        String currentName = nameList.get(position).getMing();
        if (isFirst) {
            huanzi = currentName.substring(0, 1);
        } else {
            huanzi = currentName.substring(1, 2);
        }
        Intent intent = new Intent(getActivity(), HuanziQiMingListActivity.class);
        intent.putExtra("key_xing", xing);
        intent.putExtra("key_ming", currentName);
        intent.putExtra("key_name", nameList.get(position).getName());
        intent.putExtra("intent_key_huanzi", huanzi);
        intent.putExtra("intent_key_huan_first", isFirst);
        intent.putExtra("key_nian", birthYear);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", birthDay);
        intent.putExtra("key_hour", birthHour);
        intent.putExtra("key_fen", birthMinute);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_fuxing", fuxing);
        intent.putExtra("key_geshu", nameCount);
        intent.putExtra("key_shichen", shichen);
        intent.putExtra("dingwuxing1", firstWuxing);
        intent.putExtra("dingwuxing2", secondWuxing);
        // The stroke conditions are passed with their "画" suffix intact; only requestNameList
        // strips it.
        intent.putExtra("dingbihua1", firstStroke);
        intent.putExtra("dingbihua2", secondStroke);
        intent.putExtra("dingzi1", firstZi);
        intent.putExtra("dingzi2", secondZi);
        intent.putExtra("dingjingdian", classic);
        intent.putExtra("dingshili", example);
        intent.putExtra("dingqiwang", wish);
        startActivity(intent);
    }

    /**
     * Rebuilds nameList from one page of the reply. An empty first page shows only the no-data
     * layout and returns before clear, so nameList keeps whatever it held. An empty later page
     * clears the list and draws no rows.
     */
    private void parseNameList(JSONArray data) {
        Log.i(logTag, "parseNameList " + data.size());
        if (pageIndex == 0 && data.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            return;
        } else if (pageIndex == 0) {
            nameListLayout.setVisibility(View.VISIBLE);
            pageLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        // Each row joins its characters in order. The hanzi "李","明" with pinyin "li","ming" give
        // the name "李明" and the reading "li|ming|". Each character's five-element value is
        // appended, one per character, which getView later cuts apart by index.
        nameList.clear();
        for (int j = 0; j < data.size(); j++) {
            JSONObject obj = data.getJSONObject(j);
            JSONArray chars = obj.getJSONArray("mingziInfo");
            String gotXing = obj.getString("xing");
            String gotMing = obj.getString("ming");
            obj.getIntValue("fuxing");
            MingZi name = new MingZi();
            String fullName = "";
            String pinyin = "";
            String wuxingStr = "";
            String description = "";
            for (int i = 0; i < chars.size(); i++) {
                JSONObject ch = chars.getJSONObject(i);
                String hanzi = ch.getString("hanzi");
                String py = ch.getString("pinyin");
                String wx = ch.getString("wuxing");
                fullName = fullName + hanzi;
                pinyin = pinyin + py + "|";
                wuxingStr = wuxingStr + wx;
                String jieshao = ch.getString("jieshao");
                // When a character has no jieshao, the first phrase of its "|"-separated zuci is
                // used, in the form phrase + "的" + character. "光明|明亮" for "明" gives "光明的明",
                // followed by "，", or by "。" for the last character. A jieshao is appended as-is,
                // and a character with neither adds nothing.
                if (TextUtils.isEmpty(jieshao)) {
                    String zuci = ch.getString("zuci");
                    if (!TextUtils.isEmpty(zuci)) {
                        String[] phrases = zuci.split("\\|");
                        if (phrases.length != 0) {
                            String phrase = phrases[0];
                            description = description + phrase + "的" + hanzi + (i == chars.size() - 1 ? "。" : "，");
                        }
                    }
                } else {
                    description = description + jieshao;
                }
            }
            JSONObject scoreJson = obj.getJSONObject("defen");
            int totalScore = scoreJson.getIntValue("zongpingdefen");
            int culturalScore = scoreJson.getIntValue("wenhuadefen");
            int nameScore = scoreJson.getIntValue("mingrendefen");
            int strokeScore = scoreJson.getIntValue("wugeshulidefen");
            int fiveElementScore = scoreJson.getIntValue("wuxingbazidefen");
            boolean favorite;
            // If reading yishoucang throws, the favourite state comes from the locally saved
            // string through isInSavedList.
            try {
                favorite = obj.getBoolean("yishoucang");
            } catch (Exception e) {
                favorite = isInSavedList(fullName);
            }
            name.setName(fullName);
            // fuxing is taken from this activity's extra, not from the reply row.
            name.setFuxing(fuxing);
            name.setXing(gotXing);
            name.setMing(gotMing);
            Log.i(logTag, "name " + fullName + " " + gotXing + " " + gotMing);
            name.setDuyin(pinyin);
            name.setWuxing(wuxingStr);
            // The total score is stored both as an int and as the display text, for example 90
            // becomes "90分". The separate scores are sent back unchanged when the row is
            // favourited.
            name.setPingfen(totalScore + "分");
            name.setZongpingdefen(totalScore);
            name.setWenhuadefen(culturalScore);
            name.setMingrendefen(nameScore);
            name.setWugeshulidefen(strokeScore);
            name.setWuxingbazidefen(fiveElementScore);
            name.setYishoucang(favorite);
            name.setShiming(description);
            nameList.add(name);
        }
        nameAdapter.notifyDataSetChanged();
        // The label always shows 100 pages, the same as pageCount. Page index 0 reads "第1页，
        // 共100页".
        pageText.setText("第" + (pageIndex + 1) + "页， " + "共100页");
    }

    /**
     * A non-cancelable, three-button dialog whose message includes viewTime. Cancel only closes
     * it, the login button goes to DingziCancelDialogClickListener, and confirm goes to the share
     * listener with the given title and content.
     */
    private void showLimitDialog(int viewTime, String shareTitle, String shareContent) {
        confirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.shiyongcishuxianzhi_title))
                .setMessage(getString(R.string.shiyongcishuxianzhi_message, "" + viewTime))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.quxiao), null)
                .setNeutralButton(getString(R.string.qudenglu), new DingziCancelDialogClickListener(this))
                .setPositiveButton(getString(R.string.quedingchakan), new DingziShareDialogClickListener(this, shareTitle, shareContent))
                .create();
        confirmDialog.show();
    }

    // Shows the condition tip once, then the high-score tip once, then hides the tips.
    private void updateTipVisibility() {
        // Both flags persist through PrefsStore, so each tip appears once across launches. On the
        // first load the condition tip shows and is marked, on the next load the high-score tip
        // shows, and after that the tips area stays hidden. When showConditionBar is false, the
        // condition tip is skipped entirely.
        boolean hasSeenConditionTip = PrefsStore.isShowedTiaozhengtiaojianTip(getApplicationContext());
        boolean hasSeenGaofenTip = PrefsStore.isShowedJinkangaofenTip(getApplicationContext());
        if (hasSeenConditionTip || !showConditionBar) {
            if (!hasSeenGaofenTip) {
                conditionTipLayout.setVisibility(View.GONE);
                conditionTipsLayout.setVisibility(View.GONE);
                tipCheckBox.setVisibility(View.VISIBLE);
                gaofenTipLayout.setVisibility(View.VISIBLE);
                tipsLayout.setVisibility(View.VISIBLE);
                PrefsStore.markJinkangaofenShown(getApplicationContext());
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
        } else {
            conditionTipLayout.setVisibility(View.VISIBLE);
            conditionTipsLayout.setVisibility(View.VISIBLE);
            tipsLayout.setVisibility(View.VISIBLE);
            PrefsStore.markTiaozhengtiaojianShown(getApplicationContext());
        }
    }

    /**
     * Shows or hides each condition row from the extras. For set characters only one is shown, and
     * firstZi wins: with firstZi "文" and secondZi "华" only the first-character text appears. For
     * five-element and stroke rows, when only one side is set, the other side's text and checkbox
     * are hidden. When no condition is set, the whole panel is hidden and showConditionBar is
     * cleared.
     */
    private void updateResultViews() {
        if (TextUtils.isEmpty(firstZi) && TextUtils.isEmpty(secondZi)) {
            ziLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(firstZi)) {
            ziText.setText(getString(R.string.shouzi) + firstZi);
        } else if (!TextUtils.isEmpty(secondZi)) {
            ziText.setText(getString(R.string.cizi) + secondZi);
        }
        if (TextUtils.isEmpty(example)) exampleLayout.setVisibility(View.GONE);
        else exampleText.setText(example);
        if (TextUtils.isEmpty(wish)) wishLayout.setVisibility(View.GONE);
        else wishText.setText(wish);
        if (TextUtils.isEmpty(classic)) sourceLayout.setVisibility(View.GONE);
        else sourceText.setText(classic);
        if (TextUtils.isEmpty(firstWuxing) && TextUtils.isEmpty(secondWuxing)) {
            wuxingLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(firstWuxing) && TextUtils.isEmpty(secondWuxing)) {
            wuxing1Text.setText(getString(R.string.shouzi) + firstWuxing);
            wuxing2Text.setVisibility(View.GONE);
            wuxing2CheckBox.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(secondWuxing) && TextUtils.isEmpty(firstWuxing)) {
            wuxing2Text.setText(getString(R.string.cizi) + secondWuxing);
            wuxing1Text.setVisibility(View.GONE);
            wuxing1CheckBox.setVisibility(View.GONE);
        } else {
            wuxing1Text.setText(getString(R.string.shouzi) + firstWuxing);
            wuxing2Text.setText(getString(R.string.cizi) + secondWuxing);
        }
        if (TextUtils.isEmpty(firstStroke) && TextUtils.isEmpty(secondStroke)) {
            strokeLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(firstStroke) && TextUtils.isEmpty(secondStroke)) {
            stroke1Text.setText(getString(R.string.shouzi) + firstStroke);
            stroke2Text.setVisibility(View.GONE);
            stroke2CheckBox.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(secondStroke) && TextUtils.isEmpty(firstStroke)) {
            stroke2Text.setText(getString(R.string.cizi) + secondStroke);
            stroke1Text.setVisibility(View.GONE);
            stroke1CheckBox.setVisibility(View.GONE);
        } else {
            stroke1Text.setText(getString(R.string.shouzi) + firstStroke);
            stroke2Text.setText(getString(R.string.cizi) + secondStroke);
        }
        // Must cover the same nine fields as the checks above, or the panel could stay visible
        // with every row hidden.
        boolean allEmpty = TextUtils.isEmpty(firstZi) && TextUtils.isEmpty(secondZi)
                && TextUtils.isEmpty(example) && TextUtils.isEmpty(wish)
                && TextUtils.isEmpty(classic) && TextUtils.isEmpty(firstWuxing)
                && TextUtils.isEmpty(secondWuxing) && TextUtils.isEmpty(firstStroke)
                && TextUtils.isEmpty(secondStroke);
        if (allEmpty) {
            showConditionBar = false;
            conditionLayout.setVisibility(View.GONE);
            adjustLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws nameList; the row id is just its position. Every binding reads the activity's current
     * list, so parseNameList must call notifyDataSetChanged after changing it.
     */
    public class NameAdapter extends BaseAdapter {
        public final QimingListDingziActivity activity = QimingListDingziActivity.this;

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem(int position) {
            return nameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through NameViewHolder. Click listeners are created again on every
         * bind, so a recycled row reports its current position. The layout is chosen by name
         * length and surname length, covered in the branches below.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NameViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_mingzi, parent, false);
                holder = new NameViewHolder();
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.llmingzi);
                holder.favoriteButton = (ImageButton) convertView.findViewById(R.id.tvshoucangciming);
                holder.xingText1 = (TextView) convertView.findViewById(R.id.tvxing1);
                holder.xingText2 = (TextView) convertView.findViewById(R.id.tvxing2);
                holder.mingText1 = (TextView) convertView.findViewById(R.id.tvming1);
                holder.mingText2 = (TextView) convertView.findViewById(R.id.tvming2);
                holder.huan1Text = (TextView) convertView.findViewById(R.id.tvhuan1);
                holder.huan2Text = (TextView) convertView.findViewById(R.id.tvhuan2);
                holder.wuxingText1 = (TextView) convertView.findViewById(R.id.tvwuxing1);
                holder.duyinText1 = (TextView) convertView.findViewById(R.id.tvduyin1);
                holder.wuxingText2 = (TextView) convertView.findViewById(R.id.tvwuxing2);
                holder.duyinText2 = (TextView) convertView.findViewById(R.id.tvduyin2);
                holder.wuxingText3 = (TextView) convertView.findViewById(R.id.tvwuxing3);
                holder.duyinText3 = (TextView) convertView.findViewById(R.id.tvduyin3);
                holder.wuxingText4 = (TextView) convertView.findViewById(R.id.tvwuxing4);
                holder.duyinText4 = (TextView) convertView.findViewById(R.id.tvduyin4);
                holder.shimingText = (TextView) convertView.findViewById(R.id.tvshiming);
                holder.pingfenText = (TextView) convertView.findViewById(R.id.tvpingfen);
                holder.mingLayout1 = (RelativeLayout) convertView.findViewById(R.id.rlming1);
                holder.mingLayout2 = (RelativeLayout) convertView.findViewById(R.id.rlming2);
                convertView.setTag(holder);
            } else {
                holder = (NameViewHolder) convertView.getTag();
            }
            holder.favoriteButton.setOnClickListener(new FavoriteDingziListener(this, position));
            holder.itemLayout.setOnClickListener(new DingziItemClickListener2(this, position));
            MingZi name = nameList.get(position);
            String dyWuxing = name.getWuxing();
            String dyPinyin = name.getDuyin();
            // String.split drops the trailing empty piece, so "li|ming|" becomes ["li","ming"],
            // one entry per character, indexed the same as chars.
            String[] pinyinArr = dyPinyin.split("\\|");
            char[] chars = name.getName().toCharArray();
            String py1;
            String py2;
            String py3;
            String py4;
            String char1;
            String char2;
            // Two characters: a one-character surname and a one-character given name. The second
            // given-name slot and the second surname slot are hidden. Pinyin indexes 0 and 1 go to
            // slots 1 and 3.
            if (chars.length == 2) {
                py1 = CommonUtils.firstSegment(pinyinArr[0]);
                py3 = CommonUtils.firstSegment(pinyinArr[1]);
                holder.duyinText1.setText(py1);
                holder.duyinText3.setText(py3);
                holder.xingText2.setVisibility(View.GONE);
                holder.mingLayout2.setVisibility(View.GONE);
                holder.wuxingText2.setVisibility(View.GONE);
                holder.wuxingText4.setVisibility(View.GONE);
                holder.duyinText2.setVisibility(View.GONE);
                holder.duyinText4.setVisibility(View.GONE);
                char1 = String.valueOf(chars[1]);
                holder.mingText1.setText(char1);
                // Five-element text holds one character per hanzi, so "木火" gives "木" for the
                // surname and "火" for the given name.
                holder.wuxingText1.setText(dyWuxing.substring(0, 1));
                holder.wuxingText3.setText(dyWuxing.substring(1, 2));
            } else if (chars.length == 3 && name.getXing().length() == 1) {
                holder.xingText2.setVisibility(View.GONE);
                holder.wuxingText2.setVisibility(View.GONE);
                holder.duyinText2.setVisibility(View.GONE);
                char1 = String.valueOf(chars[1]);
                char2 = String.valueOf(chars[2]);
                holder.mingText1.setText(char1);
                holder.mingText2.setText(char2);
                py1 = CommonUtils.firstSegment(pinyinArr[0]);
                py3 = CommonUtils.firstSegment(pinyinArr[1]);
                py4 = CommonUtils.firstSegment(pinyinArr[2]);
                holder.duyinText1.setText(py1);
                holder.duyinText3.setText(py3);
                holder.duyinText4.setText(py4);
                holder.wuxingText1.setText(dyWuxing.substring(0, 1));
                holder.wuxingText3.setText(dyWuxing.substring(1, 2));
                holder.wuxingText4.setText(dyWuxing.substring(2, 3));
            } else if (chars.length == 3 && name.getXing().length() == 2) {
                holder.mingLayout2.setVisibility(View.GONE);
                holder.wuxingText4.setVisibility(View.GONE);
                holder.duyinText4.setVisibility(View.GONE);
                char2 = String.valueOf(chars[1]);
                holder.xingText2.setText(char2);
                char char3 = chars[2];
                String ming1 = String.valueOf(char3);
                holder.mingText1.setText(ming1);
                py1 = CommonUtils.firstSegment(pinyinArr[0]);
                py2 = CommonUtils.firstSegment(pinyinArr[1]);
                py3 = CommonUtils.firstSegment(pinyinArr[2]);
                holder.duyinText1.setText(py1);
                holder.duyinText2.setText(py2);
                holder.duyinText3.setText(py3);
                holder.wuxingText1.setText(dyWuxing.substring(0, 1));
                holder.wuxingText2.setText(dyWuxing.substring(1, 2));
                holder.wuxingText3.setText(dyWuxing.substring(2, 3));
            } else {
                py1 = CommonUtils.firstSegment(pinyinArr[0]);
                py2 = CommonUtils.firstSegment(pinyinArr[1]);
                py3 = CommonUtils.firstSegment(pinyinArr[2]);
                py4 = CommonUtils.firstSegment(pinyinArr[3]);
                holder.duyinText1.setText(py1);
                holder.duyinText2.setText(py2);
                holder.duyinText3.setText(py3);
                holder.duyinText4.setText(py4);
                char2 = String.valueOf(chars[2]);
                String ming2 = String.valueOf(chars[3]);
                holder.xingText2.setText(String.valueOf(chars[1]));
                holder.mingText1.setText(char2);
                holder.mingText2.setText(ming2);
                holder.wuxingText1.setText(dyWuxing.substring(0, 1));
                holder.wuxingText2.setText(dyWuxing.substring(1, 2));
                holder.wuxingText3.setText(dyWuxing.substring(2, 3));
                holder.wuxingText4.setText(dyWuxing.substring(3, 4));
            }
            // The first surname slot always shows the first character of the reply's xing,
            // whatever branch ran above.
            holder.xingText1.setText(String.valueOf(name.getXing().charAt(0)));
            // A row with a description shows it through GreetingBuilder in the normal colour. A
            // row without one shows the fixed placeholder in the secondary colour.
            if (!TextUtils.isEmpty(name.getShiming())) {
                holder.shimingText.setText(GreetingBuilder.buildGreeting(name.getName(), name.getShiming()));
                holder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_normal));
            } else {
                holder.shimingText.setText("暂无名字介绍");
                holder.shimingText.setTextColor(getResources().getColor(R.color.nn_black_secondary));
            }
            holder.pingfenText.setText(name.getPingfen());
            // The icon reflects the row's stored flag, which the API_SHOUCANG branch flips after a
            // successful request.
            if (name.isYishoucang()) {
                holder.favoriteButton.setImageResource(R.mipmap.shoucang_ed);
            } else {
                holder.favoriteButton.setImageResource(R.mipmap.shoucang_not);
            }
            holder.huan1Text.setOnClickListener(new DingziAddListener(this, position));
            holder.huan2Text.setOnClickListener(new DingziRemoveListener(this, position));
            return convertView;
        }

        /**
         * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
         * calls.
         */
        class NameViewHolder {
            public LinearLayout itemLayout;
            public ImageButton favoriteButton;
            public TextView xingText1;
            public TextView xingText2;
            public TextView mingText1;
            public TextView mingText2;
            public TextView huan1Text;
            public TextView huan2Text;
            public TextView wuxingText1;
            public TextView duyinText1;
            public TextView wuxingText2;
            public TextView duyinText2;
            public TextView wuxingText3;
            public TextView duyinText3;
            public TextView wuxingText4;
            public TextView duyinText4;
            public TextView shimingText;
            public TextView pingfenText;
            public RelativeLayout mingLayout1;
            public RelativeLayout mingLayout2;

            public NameViewHolder() {
            }
        }
    }

    // A member ticking 仅看高分 opens the high-score list (QiMingListActivity with only-high-score on).
    private void openGaofenList() {
        // Saves the 仅看高分 preference as true before opening QiMingListActivity. All the birth data
        // and conditions are passed along, with strokes still carrying "画".
        PrefsStore.setJinkangaofen(getApplicationContext(), true);
        Intent intent = new Intent(getActivity(), QiMingListActivity.class);
        intent.putExtra("key_xing", xing);
        intent.putExtra("key_ming", ming);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_nian", birthYear);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", birthDay);
        intent.putExtra("key_shichen", shichen);
        intent.putExtra("key_hour", birthHour);
        intent.putExtra("key_fen", birthMinute);
        intent.putExtra("key_fuxing", fuxing);
        intent.putExtra("key_geshu", nameCount);
        intent.putExtra("dingbihua1", firstStroke);
        intent.putExtra("dingbihua2", secondStroke);
        intent.putExtra("dingwuxing1", firstWuxing);
        intent.putExtra("dingwuxing2", secondWuxing);
        intent.putExtra("dingzi1", firstZi);
        intent.putExtra("dingzi2", secondZi);
        intent.putExtra("dingjingdian", classic);
        intent.putExtra("dingshili", example);
        intent.putExtra("dingqiwang", wish);
        startActivity(intent);
    }

    // Accessors used by the listeners in app.listener.
    public static String getLogTag2(QimingListDingziActivity a) { return a.logTag; }
    /**
     * Static so the listener classes in app.listener can reach this activity's fields. Several
     * accessors differ only by suffix and return the same field.
     */
    public static String getLogTag3(QimingListDingziActivity a) { return a.logTag; }
    public static List<MingZi> getNameList(QimingListDingziActivity a) { return a.nameList; }
    public static ListView getNameListView(QimingListDingziActivity a) { return a.nameListView; }
    public static CheckBox getHealthScoreCheckBox(QimingListDingziActivity a) { return a.healthScoreCheckBox; }
    public static LinearLayout getAdjustLayout(QimingListDingziActivity a) { return a.adjustLayout; }
    public static ImageView getTriangleImage(QimingListDingziActivity a) { return a.triangleImage; }
    public static int getPageIndex(QimingListDingziActivity a) { return a.pageIndex; }
    public static int getPageCount(QimingListDingziActivity a) { return a.pageCount; }
    /**
     * These apply no bounds. They only move the counter, and the request that follows uses the new
     * value.
     */
    public static void incrementPageIndex(QimingListDingziActivity a) { a.pageIndex++; }
    public static void decrementPageIndex(QimingListDingziActivity a) { a.pageIndex--; }
    public static String getXing(QimingListDingziActivity a) { return a.xing; }
    public static String getXing2(QimingListDingziActivity a) { return a.xing; }
    public static String getMing(QimingListDingziActivity a) { return a.ming; }
    public static String getMing2(QimingListDingziActivity a) { return a.ming; }
    public static String getMing6(QimingListDingziActivity a) { return a.ming; }
    /**
     * Writes the same value to both base-class fields: xing and surname for the surname, ming and
     * givenName for the given name.
     */
    public static void setXing(QimingListDingziActivity a, String xing) { a.xing = a.surname = xing; }
    public static void setMing(QimingListDingziActivity a, String ming) { a.ming = a.givenName = ming; }
    public static int getYear(QimingListDingziActivity a) { return a.birthYear; }
    public static int getYear3(QimingListDingziActivity a) { return a.birthYear; }
    public static int getMonth(QimingListDingziActivity a) { return a.birthMonth; }
    public static int getMonth3(QimingListDingziActivity a) { return a.birthMonth; }
    public static int getDay(QimingListDingziActivity a) { return a.birthDay; }
    public static int getDay3(QimingListDingziActivity a) { return a.birthDay; }
    public static int getHour(QimingListDingziActivity a) { return a.birthHour; }
    public static int getHour2(QimingListDingziActivity a) { return a.birthHour; }
    public static int getHour4(QimingListDingziActivity a) { return a.birthHour; }
    public static int getMinute(QimingListDingziActivity a) { return a.birthMinute; }
    public static int getMinute3(QimingListDingziActivity a) { return a.birthMinute; }
    public static int getSex(QimingListDingziActivity a) { return a.sex; }
    public static int getSex3(QimingListDingziActivity a) { return a.sex; }
    public static int getFuxing(QimingListDingziActivity a) { return a.fuxing; }
    public static int getFuxing2(QimingListDingziActivity a) { return a.fuxing; }
    public static int getFuxing4(QimingListDingziActivity a) { return a.fuxing; }
    public static String getFirstWuxing(QimingListDingziActivity a) { return a.firstWuxing; }
    public static String getFirstWuxing3(QimingListDingziActivity a) { return a.firstWuxing; }
    public static String getSecondWuxing(QimingListDingziActivity a) { return a.secondWuxing; }
    public static String getSecondWuxing3(QimingListDingziActivity a) { return a.secondWuxing; }
    public static String getFirstStroke(QimingListDingziActivity a) { return a.firstStroke; }
    public static String getFirstStroke3(QimingListDingziActivity a) { return a.firstStroke; }
    public static String getSecondStroke(QimingListDingziActivity a) { return a.secondStroke; }
    public static String getSecondStroke3(QimingListDingziActivity a) { return a.secondStroke; }
    public static String getFirstZi(QimingListDingziActivity a) { return a.firstZi; }
    public static String getFirstZi3(QimingListDingziActivity a) { return a.firstZi; }
    public static String getSecondZi(QimingListDingziActivity a) { return a.secondZi; }
    public static String getSecondZi2(QimingListDingziActivity a) { return a.secondZi; }
    public static String getClassic(QimingListDingziActivity a) { return a.classic; }
    public static String getClassic2(QimingListDingziActivity a) { return a.classic; }
    public static String getClassic3(QimingListDingziActivity a) { return a.classic; }
    public static String getExample(QimingListDingziActivity a) { return a.example; }
    public static String getExample2(QimingListDingziActivity a) { return a.example; }
    public static String getExample3(QimingListDingziActivity a) { return a.example; }
    public static String getWish(QimingListDingziActivity a) { return a.wish; }
    public static String getWish2(QimingListDingziActivity a) { return a.wish; }
    public static String getWish3(QimingListDingziActivity a) { return a.wish; }
    // The ziCheckBox flag.
    public static boolean isZiChecked(QimingListDingziActivity a) { return a.ziChecked; }
    /**
     * Paired accessors for the display flags declared near the top of the class; nothing else in
     * this class reads them.
     */
    public static void setZiChecked(QimingListDingziActivity a, boolean b) { a.ziChecked = b; }
    public static boolean isShowConditionTips(QimingListDingziActivity a) { return a.showConditionTips; }
    public static void setShowConditionTips(QimingListDingziActivity a, boolean b) { a.showConditionTips = b; }
    public static boolean isShowWuxingTips(QimingListDingziActivity a) { return a.showWuxingTips; }
    public static void setShowWuxingTips(QimingListDingziActivity a, boolean b) { a.showWuxingTips = b; }
    public static boolean isShowStrokeTips(QimingListDingziActivity a) { return a.showStrokeTips; }
    public static void setShowStrokeTips(QimingListDingziActivity a, boolean b) { a.showStrokeTips = b; }
    public static boolean isShowExampleTips(QimingListDingziActivity a) { return a.showExampleTips; }
    public static void setShowExampleTips(QimingListDingziActivity a, boolean b) { a.showExampleTips = b; }
    public static boolean isShowWishTips(QimingListDingziActivity a) { return a.showWishTips; }
    public static void setShowWishTips(QimingListDingziActivity a, boolean b) { a.showWishTips = b; }
    public static boolean isShowSourceTips(QimingListDingziActivity a) { return a.showSourceTips; }
    public static void setShowSourceTips(QimingListDingziActivity a, boolean b) { a.showSourceTips = b; }
    public static boolean isShowZiTips(QimingListDingziActivity a) { return a.showZiTips; }
    public static void setShowZiTips(QimingListDingziActivity a, boolean b) { a.showZiTips = b; }
    public static TextView getZiText(QimingListDingziActivity a) { return a.ziText; }
    public static TextView getExampleText(QimingListDingziActivity a) { return a.exampleText; }
    public static TextView getWishText(QimingListDingziActivity a) { return a.wishText; }
    public static TextView getSourceText(QimingListDingziActivity a) { return a.sourceText; }
    public static TextView getWuxing1Text(QimingListDingziActivity a) { return a.wuxing1Text; }
    public static TextView getWuxing2Text(QimingListDingziActivity a) { return a.wuxing2Text; }
    public static TextView getStroke1Text(QimingListDingziActivity a) { return a.stroke1Text; }
    public static TextView getStroke2Text(QimingListDingziActivity a) { return a.stroke2Text; }
    // Condition panel open/closed (lltiaojian toggles lltiaozheng).
    public static boolean isAdjustShown(QimingListDingziActivity a) { return a.adjustShown; }
    /**
     * isLimited and checkLoggedIn below both just report isTypeZero.
     */
    public static void setAdjustShown(QimingListDingziActivity a, boolean b) { a.adjustShown = b; }
    public static boolean isLimited(QimingListDingziActivity a) { return a.isTypeZero(); }
    // 仅看高分 is forced off for a non-member (type 0 or 1).
    public static boolean checkLoggedIn(QimingListDingziActivity a) { return a.isTypeZero(); }
    /**
     * Reports isTypeOne.
     */
    public static boolean isCheckDisabled(QimingListDingziActivity a) { return a.isTypeOne(); }
    /**
     * Setting the flag to true while the 仅看高分 box is checked immediately opens the high-score
     * list; setting it to false only stores the flag.
     */
    public static void setLoadingFlag(QimingListDingziActivity a, boolean b) { a.loadingFlag = b; if (b && a.healthScoreCheckBox.isChecked()) a.openGaofenList(); }
    // List-load gate: 会员 (type 2), 订单客户 (type 3), 用户 (logged in); the first two also page.
    public static boolean isHuiyuan(QimingListDingziActivity a) { return a.isTypeTwo(); }
    /**
     * The is/has pairs below return the same checks: type two, type three and logged in.
     */
    public static boolean hasHuiyuan(QimingListDingziActivity a) { return a.isTypeTwo(); }
    public static boolean isDingdankehu(QimingListDingziActivity a) { return a.isTypeThree(); }
    public static boolean hasDingdankehu(QimingListDingziActivity a) { return a.isTypeThree(); }
    public static boolean isYonghu(QimingListDingziActivity a) { return a.isLoggedIn(); }
    public static boolean hasYonghu(QimingListDingziActivity a) { return a.isLoggedIn(); }
    /**
     * Both return the base class's loginLimitDialog, which may be null before showLoginLimitDialog
     * has run.
     */
    public static Dialog getAlertDialog(QimingListDingziActivity a) { return a.loginLimitDialog; }
    public static Dialog getAlertDialog2(QimingListDingziActivity a) { return a.loginLimitDialog; }
    public static void callShowDialog(QimingListDingziActivity a, String message, View.OnClickListener listener) { a.showLoginLimitDialog(message, listener); }
    /**
     * Must run before callCreateOrder; see serviceItem.
     */
    public static void setServiceItem(QimingListDingziActivity a, Fuwu fuwu) { a.serviceItem = fuwu; }
    public static void callCreateOrder(QimingListDingziActivity a) { a.requestCreateOrder(); }
    /**
     * Despite its name, this opens or retitles the KaitongDialog, not a loading spinner.
     */
    public static void callShowLoadingDialog(QimingListDingziActivity a, String message) { a.showKaitongDialog(message); }
    /**
     * The second and third arguments become the share title and content of the positive button.
     */
    public static void callShowLimitDialog(QimingListDingziActivity a, int count, String xing, String ming) { a.showLimitDialog(count, xing, ming); }
    public static void callOnFavoriteClicked(QimingListDingziActivity a, int position) { a.onFavoriteClicked(position); }
    public static void callShowHuanziDialog(QimingListDingziActivity a, int position, boolean first) { a.showHuanziDialog(position, first); }
    /**
     * The only way the list request starts. Callers change pageIndex first if they want another
     * page.
     */
    public static void callRequestNameList(QimingListDingziActivity a) { a.requestNameList(); }
    public static void runUpdateTips(QimingListDingziActivity a) { a.updateTipVisibility(); }
}
