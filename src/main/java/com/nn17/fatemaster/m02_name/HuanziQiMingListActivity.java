/*
 * Shows five name groups for the swap character huanzi (tongyi, tongyin, tongxing, tongwuxing and
 * tongbihua), and fetches each group from its own endpoint. onCreate first looks up the views,
 * then attaches click listeners, then reads the name, birth time and ding* conditions from the
 * launching intent. It then sends one shared JSON body to all five endpoints while a
 * non-cancelable loading dialog shows. Each answer fills a list, a count label and up to three
 * name slots, or hides its block, and also sets a loaded flag; the dialog closes once all five
 * flags are set. openCeshi and startMoreList, reached through the public wrappers and static
 * accessors, pass the same data on to the test screen and the more-list screen.
 */
package com.nn17.fatemaster.m02_name;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.listener.OpenRightsActivityListener;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.MingZi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HuanziQiMingListActivity extends BaseActivity {
    /**
     * The swap character, read from the intent. It is sent as "huanzi" in every request and
     * formatted into each group's count or empty-state text.
     */
    public String huanzi;
    public boolean requesting = false;
    public CheckBox checkBox;
    /**
     * Sent as the "page" value of the shared request body and starts at 0.
     */
    public int page = 0;
    public int countCap = 100;
    /**
     * yuanWuxing and yuanDuyin come from the intent, are sent with each request, and are forwarded
     * unchanged to the more-list screen.
     */
    public String yuanWuxing;
    public String yuanDuyin;
    // The original full name and the nine ding* conditions, forwarded with every request and screen.
    public String name = "", dingwuxing1Value = "", dingwuxing2Value = "", dingbihua1Value = "", dingbihua2Value = "";
    public String dingzi1Value = "", dingzi2Value = "", dingjingdianValue = "", dingshiliValue = "", dingqiwangValue = "";
    /**
     * Builds a dialog the user cannot dismiss by back or outside touch, and stores it in dialog2.
     * count is turned into a string for the message format. The negative button has a null
     * listener, so it only closes the dialog. The neutral and positive buttons get listener
     * objects built around this activity, and the positive one also gets the tapped surname and
     * given name.
     */
    private void showLimitDialog(int count, String xing, String ming) {
        dialog2 = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.shiyongcishuxianzhi_title)).setMessage(getString(R.string.shiyongcishuxianzhi_message, count + "")).setCancelable(false).setNegativeButton(getString(R.string.quxiao), null).setNeutralButton(getString(R.string.qudenglu), new app.listener.HuanziQiMingDialogOkListener(this)).setPositiveButton(getString(R.string.quedingchakan), new app.listener.HuanziQiMingStartListener(this, xing, ming)).create();
        dialog2.show();
    }

    /**
     * Each list holds the names parsed from one endpoint's array, in response order. Slot 1 to 3
     * of a group always show entries 0 to 2 of its list.
     */
    public List<MingZi> tongyinList = new ArrayList<>();
    public List<MingZi> tongxingList = new ArrayList<>();
    public List<MingZi> tongwuxingList = new ArrayList<>();
    public List<MingZi> tongbihuaList = new ArrayList<>();
    public List<MingZi> tongyiList = new ArrayList<>();
    /**
     * Read with a default of true when the launching intent lacks the extra. It is sent as "first"
     * and forwarded to the more-list screen.
     */
    public boolean huanFirst;
    /**
     * Opens the test screen for one name with this screen's birth time and conditions. It either
     * opens at once, shows the free-use dialog, or opens in limited mode, depending on login
     * state, a cache check and the stored use count.
     */
    private void openCeshi(MingZi mingZi) {
        String xing = mingZi.getXing();
        // Strips all spaces, then every occurrence of the surname, to get the given name. For
        // example, name "王 小明" with xing "王" gives "小明". A surname character that also appears
        // inside the given name is removed as well.
        String ming = mingZi.getName().replace(" ", "").replace(xing, "");
        Intent intent = new Intent(getActivity(), MingziCeshiFromTuijianActivity.class);
        intent.putExtra("key_xing", xing);
        intent.putExtra("key_ming", ming);
        intent.putExtra("key_nian", nian);
        intent.putExtra("key_yue", yue);
        intent.putExtra("key_ri", ri);
        intent.putExtra("key_hour", hour);
        intent.putExtra("key_fen", fen);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_fuxing", fuxing);
        // The same key-to-field pairs are used in initViews, requestHuanziList and startMoreList,
        // so a change here has to be made in all four places.
        intent.putExtra("dingwuxing1", dingwuxing1Value);
        intent.putExtra("dingwuxing2", dingwuxing2Value);
        intent.putExtra("dingbihua1", dingbihua1Value);
        intent.putExtra("dingbihua2", dingbihua2Value);
        intent.putExtra("dingzi1", dingzi1Value);
        intent.putExtra("dingzi2", dingzi2Value);
        intent.putExtra("dingjingdian", dingjingdianValue);
        intent.putExtra("dingshili", dingshiliValue);
        intent.putExtra("dingqiwang", dingqiwangValue);
        // buildBirthParams and the limit dialog's 确定查看 read the shared name and birth fields, so
        // they get the tapped name and this screen's birth time first.
        surname = xing;
        givenName = ming;
        birthYear = nian;
        birthMonth = yue;
        birthDay = ri;
        birthMinute = fen;
        selectedHour = hour;
        compoundSurname = fuxing;
        // The birth parameters built from the shared fields just set. They serve only as the key
        // for the hasCachedData check below.
        JSONObject data = buildBirthParams(hour, fuxing);
        // && binds tighter than ||. The screen therefore opens directly when the user is logged in
        // and isTypeZero is false, or when cached data exists for these parameters, whatever the
        // login state.
        if (isLoggedIn() && !isTypeZero() || hasCachedData(data)) {
            getActivity().startActivity(intent);

        } else {
            // remaining free tests out of 10
            int v = 10;
            // Free uses left. With a stored count of 3 this gives 7 and shows the dialog. At 10 or
            // more the result is 0 or below, so the limited path runs.
            int count = v - PrefsStore.getCeshiUseCount(getActivity());
            if (count > 0) {
                // The dialog's positive button gets xing and ming so it can start the same test.
                // The shared fields already hold those values from above.
                showLimitDialog(count, xing, ming);
            } else {
                // Past the free uses the test opens limited and asks for login.
                intent.putExtra("intent_key_ceshi_limit", true);
                getActivity().startActivity(intent);
            }
        }

    }

    /**
     * Sends the same body to five endpoints. The answers come back separately through
     * onRequestResult or handleRequestError, keyed by request type. The loading dialog shown here
     * is only dismissed by checkAllLoaded, so every one of the five calls must end in one of those
     * two callbacks.
     */
    private void requestHuanziList() {
        showNonCancelableLoading();
        // This local shadows the name field. The request's "name" is xing followed by ming, for
        // example "李" + "明" gives "李明", not the key_name value that startMoreList forwards.
        String name = this.xing + this.ming;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("xing", xing);
        jsonObject.put("ming", ming);
        jsonObject.put("huanzi", huanzi);
        jsonObject.put("first", huanFirst);
        jsonObject.put("yuanwuxing", yuanWuxing);
        jsonObject.put("yuanduyin", yuanDuyin);
        jsonObject.put("name", name);
        jsonObject.put("sex", sex);
        jsonObject.put("nian", nian);
        jsonObject.put("yue", yue);
        jsonObject.put("ri", ri);
        jsonObject.put("hour", hour);
        jsonObject.put("fen", fen);
        jsonObject.put("fuxing", fuxing);
        jsonObject.put("geshu", geshu);
        jsonObject.put("page", page);
        jsonObject.put("dingbihua1", dingbihua1Value);
        jsonObject.put("dingbihua2", dingbihua2Value);
        jsonObject.put("dingwuxing1", dingwuxing1Value);
        jsonObject.put("dingwuxing2", dingwuxing2Value);
        jsonObject.put("dingzi1", dingzi1Value);
        jsonObject.put("dingzi2", dingzi2Value);
        jsonObject.put("dingjingdian", dingjingdianValue);
        jsonObject.put("dingshili",dingshiliValue);
        jsonObject.put("dingqiwang",dingqiwangValue);
        Log.i(logTag, "REQUEST_TYPE_HUANZI_QIMING_TONGYI " + jsonObject);
        // The five calls share one JSONObject instance, so it must not be changed between them.
        sendRequest(ApiEndpoints.API_HUANZIQIMING_TONGYI, jsonObject);
        sendRequest(ApiEndpoints.API_HUANZIQIMING_TONGYIN, jsonObject);
        sendRequest(ApiEndpoints.API_HUANZIQIMING_TONGBIHUA, jsonObject);
        sendRequest(ApiEndpoints.API_HUANZIQIMING_TONGBUSHOU, jsonObject);
        sendRequest(ApiEndpoints.API_HUANZIQIMING_TONGWUXING, jsonObject);
    }

    @Override
    public void initViews() {
        // Copies the launch data into fields, then starts the requests. It has to run after the
        // views exist, because the responses write into them.
        Intent intent = getIntent();
        huanzi = intent.getStringExtra("intent_key_huanzi");
        huanFirst = intent.getBooleanExtra("intent_key_huan_first", true);
        sex = intent.getIntExtra("key_xingbie", 0);
        // Group size, defaulting to 2 when absent. It is sent as "geshu" and forwarded as
        // key_geshu.
        geshu = intent.getIntExtra("key_geshu", 2);
        xing = intent.getStringExtra("key_xing");
        ming = intent.getStringExtra("key_ming");
        name = intent.getStringExtra("key_name");
        // Missing date or time extras fall back to the current moment on the device clock.
        Calendar cal = Calendar.getInstance();
        nian = intent.getIntExtra("key_nian", cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so the 1 turns it into a calendar month. March reads 2 and
        // is stored as 3.
        yue = intent.getIntExtra("key_yue", cal.get(Calendar.MONTH) + 1);
        ri = intent.getIntExtra("key_ri", cal.get(Calendar.DAY_OF_MONTH));

        hour = intent.getIntExtra("key_hour", cal.get(Calendar.HOUR_OF_DAY));
        shichen = intent.getStringExtra("key_shichen");
        fen = intent.getIntExtra("key_fen", cal.get(Calendar.MINUTE));
        fuxing = intent.getIntExtra("key_fuxing", 0);
        // getStringExtra returns null for an absent key, so a missing ding* extra replaces the ""
        // default with null. That null is then sent and forwarded as is.
        dingwuxing1Value = intent.getStringExtra("dingwuxing1");
        dingwuxing2Value = intent.getStringExtra("dingwuxing2");
        dingbihua1Value = intent.getStringExtra("dingbihua1");
        dingbihua2Value = intent.getStringExtra("dingbihua2");
        dingzi1Value = intent.getStringExtra("dingzi1");
        dingzi2Value = intent.getStringExtra("dingzi2");
        dingjingdianValue = intent.getStringExtra("dingjingdian");
        dingqiwangValue=intent.getStringExtra("dingqiwang");
        dingshiliValue=intent.getStringExtra("dingshili");
        yuanWuxing = intent.getStringExtra("intent_key_yuan_wuxing");
        yuanDuyin = intent.getStringExtra("intent_key_yuan_duyin");
        // Called last, once every field the request body reads has been set.
        requestHuanziList();
    }

    /**
     * The huan* rows are the group headers and get click listeners. The plain tong* layouts are
     * the result blocks, hidden when a group has nothing.
     */
    public LinearLayout huanTongyiLayout,huanTongyinLayout,huanTongxingLayout,huanTongwuxingLayout,huanTongbihuaLayout;
    public LinearLayout tongyiLayout,tongyinLayout,tongxingLayout,tongwuxingLayout,tongbihuaLayout;
    /**
     * Each group has three slot rows with name, wuxing and duyin text, plus a count label pair:
     * Count1 is the caption and Count2 the number.
     */
    public LinearLayout tongyiNameLayout1, tongyiNameLayout2, tongyiNameLayout3;
    public TextView tongyiName1,tongyiName2,tongyiName3, tongyiCount1, tongyiCount2;
    public TextView tongyiNameWuxing1,tongyiNameWuxing2,tongyiNameWuxing3;
    public TextView tongyiNameDuyin1,tongyiNameDuyin2,tongyiNameDuyin3;
    public TextView tongyiDengLabel;
    public LinearLayout tongyinNameLayout1, tongyinNameLayout2, tongyinNameLayout3;
    public TextView tongyinName1,tongyinName2,tongyinName3, tongyinCount1, tongyinCount2;
    public TextView tongyinNameWuxing1,tongyinNameWuxing2,tongyinNameWuxing3;
    public TextView tongyinNameDuyin1,tongyinNameDuyin2,tongyinNameDuyin3;
    public TextView tongyinDengLabel;
    public LinearLayout tongxingNameLayout1, tongxingNameLayout2, tongxingNameLayout3;
    public TextView tongxingName1,tongxingName2,tongxingName3, tongxingCount1, tongxingCount2;
    public TextView tongxingNameWuxing1,tongxingNameWuxing2,tongxingNameWuxing3;
    public TextView tongxingNameDuyin1,tongxingNameDuyin2,tongxingNameDuyin3;
    public TextView tongxingDengLabel;
    public LinearLayout tongwuxingNameLayout1, tongwuxingNameLayout2, tongwuxingNameLayout3;
    public TextView tongwuxingName1,tongwuxingName2,tongwuxingName3, tongwuxingCount1, tongwuxingCount2;
    public TextView tongwuxingNameWuxing1,tongwuxingNameWuxing2,tongwuxingNameWuxing3;
    public TextView tongwuxingNameDuyin1,tongwuxingNameDuyin2,tongwuxingNameDuyin3;
    public TextView tongwuxingDengLabel;
    public LinearLayout tongbihuaNameLayout1, tongbihuaNameLayout2, tongbihuaNameLayout3;
    public TextView tongbihuaName1,tongbihuaName2,tongbihuaName3, tongbihuaCount1, tongbihuaCount2;
    public TextView tongbihuaNameWuxing1,tongbihuaNameWuxing2,tongbihuaNameWuxing3;
    public TextView tongbihuaNameDuyin1,tongbihuaNameDuyin2,tongbihuaNameDuyin3;
    /**
     * geLabel1 to geLabel5 belong to tongyi, tongyin, tongxing, tongwuxing and tongbihua in that
     * order. The group's result handler hides its label when that group is empty.
     */
    public TextView geLabel1,geLabel2,geLabel3,geLabel4,geLabel5;
    public TextView tongbihuaDengLabel;
    /**
     * The banner row, which opens the rights screen through OpenRightsActivityListener.
     */
    public RelativeLayout bannerLayout;

    @Override
    public void initData() {
        // Attaches a listener to every header row, every slot row and the banner. Each listener is
        // given this activity. The views must already be found by initListeners, or
        // setOnClickListener fails on null.
        huanTongyiLayout.setOnClickListener(new app.listener.HuanziZiyiClickListener(this));
        huanTongyinLayout.setOnClickListener(new app.listener.HuanziQiMingDuyinListener(this));
        huanTongxingLayout.setOnClickListener(new app.listener.HuanziQiMingBushouListener(this));
        huanTongwuxingLayout.setOnClickListener(new app.listener.HuanziQiMingWuxingListener(this));
        huanTongbihuaLayout.setOnClickListener(new app.listener.HuanziQiMingBihuaListener(this));
        tongyiNameLayout1.setOnClickListener(new app.listener.HuanziFirstNameClickListener2(this));
        tongyiNameLayout2.setOnClickListener(new app.listener.HuanziSecondNameClickListener2(this));
        tongyiNameLayout3.setOnClickListener(new app.listener.HuanziThirdNameClickListener2(this));
        tongyinNameLayout1.setOnClickListener(new app.listener.HuanziOtherFirstNameClickListener(this));
        tongyinNameLayout2.setOnClickListener(new app.listener.HuanziFirstClickListener(this));
        tongyinNameLayout3.setOnClickListener(new app.listener.HuanziSecondClickListener(this));
        tongxingNameLayout1.setOnClickListener(new app.listener.HuanziNameFirstClickListener(this));
        tongxingNameLayout2.setOnClickListener(new app.listener.HuanziNameSecondClickListener(this));
        tongxingNameLayout3.setOnClickListener(new app.listener.HuanziNameThirdClickListener(this));
        tongwuxingNameLayout1.setOnClickListener(new app.listener.HuanziNameFourthClickListener(this));
        tongwuxingNameLayout2.setOnClickListener(new app.listener.HuanziNameFifthClickListener(this));
        tongwuxingNameLayout3.setOnClickListener(new app.listener.HuanziNameSixthClickListener(this));
        tongbihuaNameLayout1.setOnClickListener(new app.listener.HuanziFirstNameClickListener(this));
        tongbihuaNameLayout2.setOnClickListener(new app.listener.HuanziSecondNameClickListener(this));
        tongbihuaNameLayout3.setOnClickListener(new app.listener.HuanziThirdNameClickListener(this));
        bannerLayout.setOnClickListener(new OpenRightsActivityListener(this));
    }

    @Override
    public void initListeners() {
        // Despite its name, this finds and stores every view this screen uses. onCreate calls it
        // before initData, which needs these references.
        bannerLayout=(RelativeLayout)findViewById(R.id.huiyuanbanner);
        huanTongyiLayout=(LinearLayout)findViewById(R.id.llhuantongyi);
        huanTongyinLayout=(LinearLayout)findViewById(R.id.llhuantongyin);
        huanTongxingLayout=(LinearLayout)findViewById(R.id.llhuantongxing);
        huanTongwuxingLayout=(LinearLayout)findViewById(R.id.llhuantongwuxing);
        huanTongbihuaLayout=(LinearLayout)findViewById(R.id.llhuantongbihua);
        tongyiLayout=(LinearLayout)findViewById(R.id.lltongyi);
        tongyinLayout=(LinearLayout)findViewById(R.id.lltongyin);
        tongxingLayout=(LinearLayout)findViewById(R.id.lltongxing);
        tongwuxingLayout=(LinearLayout)findViewById(R.id.lltongwuxing);
        tongbihuaLayout=(LinearLayout)findViewById(R.id.lltongbihua);
        tongyiNameLayout1 = (LinearLayout) findViewById(R.id.lltongyiming1);
        tongyiNameLayout2 = (LinearLayout) findViewById(R.id.lltongyiming2);
        tongyiNameLayout3 = (LinearLayout)findViewById(R.id.lltongyiming3);
        tongyiName1 = (TextView) findViewById(R.id.tvtongyiming1);
        tongyiName2 = (TextView) findViewById(R.id.tvtongyiming2);
        tongyiName3 = (TextView) findViewById(R.id.tvtongyiming3);
        tongyiNameWuxing1 = (TextView) findViewById(R.id.tvtongyimingwuxing1);
        tongyiNameWuxing2 = (TextView) findViewById(R.id.tvtongyimingwuxing2);
        tongyiNameWuxing3 = (TextView)findViewById(R.id.tvtongyimingwuxing3);
        tongyiNameDuyin1 = (TextView) findViewById(R.id.tvtongyimingduyin1);
        tongyiNameDuyin2 = (TextView) findViewById(R.id.tvtongyimingduyin2);
        tongyiNameDuyin3 = (TextView)findViewById(R.id.tvtongyimingduyin3);

        // The deng1 to deng5 labels are looked up here with the other views of their group.
        tongyiDengLabel=(TextView)findViewById(R.id.deng1);
        tongyiCount1 = (TextView) findViewById(R.id.tvtongyigeshu1);
        tongyiCount2 = (TextView)findViewById(R.id.tvtongyigeshu2);
        tongyinNameLayout1 = (LinearLayout) findViewById(R.id.lltongyinming1);
        tongyinNameLayout2 = (LinearLayout) findViewById(R.id.lltongyinming2);
        tongyinNameLayout3 = (LinearLayout)findViewById(R.id.lltongyinming3);
        tongyinName1 = (TextView) findViewById(R.id.tvtongyinming1);
        tongyinName2 = (TextView) findViewById(R.id.tvtongyinming2);
        tongyinName3 = (TextView) findViewById(R.id.tvtongyinming3);
        tongyinNameWuxing1 = (TextView) findViewById(R.id.tvtongyinmingwuxing1);
        tongyinNameWuxing2 = (TextView) findViewById(R.id.tvtongyinmingwuxing2);
        tongyinNameWuxing3 = (TextView)findViewById(R.id.tvtongyinmingwuxing3);
        tongyinNameDuyin1 = (TextView) findViewById(R.id.tvtongyinmingduyin1);
        tongyinNameDuyin2 = (TextView) findViewById(R.id.tvtongyinmingduyin2);
        tongyinNameDuyin3 = (TextView)findViewById(R.id.tvtongyinmingduyin3);

        tongyinDengLabel=(TextView)findViewById(R.id.deng2);
        tongyinCount1 = (TextView) findViewById(R.id.tvtongyingeshu1);
        tongyinCount2 = (TextView)findViewById(R.id.tvtongyingeshu2);
        tongxingNameLayout1 = (LinearLayout) findViewById(R.id.lltongxingming1);
        tongxingNameLayout2 = (LinearLayout) findViewById(R.id.lltongxingming2);
        tongxingNameLayout3 = (LinearLayout)findViewById(R.id.lltongxingming3);
        tongxingName1 = (TextView) findViewById(R.id.tvtongxingming1);
        tongxingName2 = (TextView) findViewById(R.id.tvtongxingming2);
        tongxingName3 = (TextView) findViewById(R.id.tvtongxingming3);
        tongxingNameWuxing1 = (TextView) findViewById(R.id.tvtongxingmingwuxing1);
        tongxingNameWuxing2 = (TextView) findViewById(R.id.tvtongxingmingwuxing2);
        tongxingNameWuxing3 = (TextView)findViewById(R.id.tvtongxingmingwuxing3);
        tongxingNameDuyin1 = (TextView) findViewById(R.id.tvtongxingmingduyin1);
        tongxingNameDuyin2 = (TextView) findViewById(R.id.tvtongxingmingduyin2);
        tongxingNameDuyin3 = (TextView)findViewById(R.id.tvtongxingmingduyin3);
        tongxingDengLabel=(TextView)findViewById(R.id.deng3);
        tongxingCount1 = (TextView) findViewById(R.id.tvtongxinggeshu1);
        tongxingCount2 = (TextView)findViewById(R.id.tvtongxinggeshu2);
        tongwuxingNameLayout1 = (LinearLayout) findViewById(R.id.lltongwuxingming1);
        tongwuxingNameLayout2 = (LinearLayout) findViewById(R.id.lltongwuxingming2);
        tongwuxingNameLayout3 = (LinearLayout)findViewById(R.id.lltongwuxingming3);
        tongwuxingName1 = (TextView) findViewById(R.id.tvtongwuxingming1);
        tongwuxingName2 = (TextView) findViewById(R.id.tvtongwuxingming2);
        tongwuxingName3 = (TextView) findViewById(R.id.tvtongwuxingming3);
        tongwuxingNameWuxing1 = (TextView) findViewById(R.id.tvtongwuxingmingwuxing1);
        tongwuxingNameWuxing2 = (TextView) findViewById(R.id.tvtongwuxingmingwuxing2);
        tongwuxingNameWuxing3 = (TextView)findViewById(R.id.tvtongwuxingmingwuxing3);
        tongwuxingNameDuyin1 = (TextView) findViewById(R.id.tvtongwuxingmingduyin1);
        tongwuxingNameDuyin2 = (TextView) findViewById(R.id.tvtongwuxingmingduyin2);
        tongwuxingNameDuyin3 = (TextView)findViewById(R.id.tvtongwuxingmingduyin3);
        tongwuxingDengLabel=(TextView)findViewById(R.id.deng4);
        tongwuxingCount1 = (TextView) findViewById(R.id.tvtongwuxinggeshu1);
        tongwuxingCount2 = (TextView)findViewById(R.id.tvtongwuxinggeshu2);
        tongbihuaNameLayout1 = (LinearLayout) findViewById(R.id.lltongbihuaming1);
        tongbihuaNameLayout2 = (LinearLayout) findViewById(R.id.lltongbihuaming2);
        tongbihuaNameLayout3 = (LinearLayout)findViewById(R.id.lltongbihuaming3);
        tongbihuaName1 = (TextView) findViewById(R.id.tvtongbihuaming1);
        tongbihuaName2 = (TextView) findViewById(R.id.tvtongbihuaming2);
        tongbihuaName3 = (TextView) findViewById(R.id.tvtongbihuaming3);
        tongbihuaNameWuxing1 = (TextView) findViewById(R.id.tvtongbihuamingwuxing1);
        tongbihuaNameWuxing2 = (TextView) findViewById(R.id.tvtongbihuamingwuxing2);
        tongbihuaNameWuxing3 = (TextView)findViewById(R.id.tvtongbihuamingwuxing3);
        tongbihuaNameDuyin1 = (TextView) findViewById(R.id.tvtongbihuamingduyin1);
        tongbihuaNameDuyin2 = (TextView) findViewById(R.id.tvtongbihuamingduyin2);
        tongbihuaNameDuyin3 = (TextView)findViewById(R.id.tvtongbihuamingduyin3);
        tongbihuaDengLabel=(TextView)findViewById(R.id.deng5);
        tongbihuaCount1 = (TextView) findViewById(R.id.tvtongbihuageshu1);
        tongbihuaCount2 = (TextView)findViewById(R.id.tvtongbihuageshu2);

        geLabel1=(TextView)findViewById(R.id.ge1);
        geLabel2=(TextView)findViewById(R.id.ge2);
        geLabel3=(TextView)findViewById(R.id.ge3);
        geLabel4=(TextView)findViewById(R.id.ge4);
        geLabel5=(TextView)findViewById(R.id.ge5);

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views are found first, then listeners are attached, then the intent
        // is read and the requests are sent. Any response then finds its views in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m02_activity_huanzi_qiming_list);
        initListeners();
        initData();
        initViews();
        showBackArrow();
        setTitleText(getString(R.string.huanziqiming));
    }

    @Override
    public void onRequestResult(int requestType, String data) {
        // Parses the raw body. Only a rspCode of "0000" leads to reading "data"; any other code
        // takes the empty-state path for that group.
        JSONObject dataJson = JSON.parseObject(data);
        String rspCode = dataJson.getString("rspCode");

        Log.i(logTag, "onDataReceived REQUEST_TYPE_HUANZI_QIMING type = " + requestType + " " + data);
        // Shown instead of the number when a group's total count is 100 or more.
        String moreText = "99+";
        if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGYI) {
            // The flag is set and checked before parsing, so a non-"0000" answer still counts
            // toward closing the loading dialog.
            tongyiLoaded = true;
            checkAllLoaded();
            if ("0000".equals(rspCode)) {
                JSONObject datax = dataJson.getJSONObject("data");
                // The total from the server, which can be larger than the number of entries in the
                // array below.
                int tongyiCount = datax.getIntValue("tongyiCount");

                JSONArray tongyiArray = datax.getJSONArray("tongyiArray");
                // A missing or empty array is treated the same as a failed code: the block is
                // hidden and the "none" text is shown.
                if (tongyiArray != null && tongyiArray.size() != 0) {
                    for(int y=0;y<tongyiArray.size();y++){
                        JSONObject mzJsonObject=tongyiArray.getJSONObject(y);
                        // Each array entry is mapped onto MingZi by fastjson, and only getName,
                        // getWuxing and getDuyin are read here.
                        MingZi mingZi = mzJsonObject.toJavaObject(MingZi.class);
                        tongyiList.add(mingZi);
                    }
                    tongyiCount1.setText(getString(R.string.tongyidemingziyou,huanzi));
                    // For example, 42 shows as "42", while 100 or 250 shows as "99+".
                    tongyiCount2.setText(tongyiCount<100?String.valueOf(tongyiCount):moreText);
                    // Fills three fixed slots. With two names, slots 1 and 2 get text and slot 3
                    // only has its background set to white.
                    for(int y=0;y<3;y++){
                        if(y==0){
                            if(tongyiList.size()>0){
                                MingZi mingZi=tongyiList.get(0);
                                tongyiName1.setText(mingZi.getName());
                                tongyiNameWuxing1.setText(mingZi.getWuxing());
                                tongyiNameDuyin1.setText(mingZi.getDuyin());
                            }else{
                                // A slot with no name keeps no text and only changes background.
                                tongyiNameLayout1.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if(y==1){
                            if(tongyiList.size()>1){
                                MingZi mingZi=tongyiList.get(1);
                                tongyiName2.setText(mingZi.getName());
                                tongyiNameWuxing2.setText(mingZi.getWuxing());
                                tongyiNameDuyin2.setText(mingZi.getDuyin());
                            }else{
                                tongyiNameLayout2.setBackgroundColor(getResources().getColor(R.color.white));
                            }

                        }
                        if(y==2){
                            if(tongyiList.size()>2){
                                MingZi mingZi=tongyiList.get(2);
                                tongyiName3.setText(mingZi.getName());
                                tongyiNameWuxing3.setText(mingZi.getWuxing());
                                tongyiNameDuyin3.setText(mingZi.getDuyin());
                            }else{
                                tongyiNameLayout3.setBackgroundColor(getResources().getColor(R.color.white));
                            }

                        }
                    }
                } else {
                    // Empty array: the block and its count number are hidden, geLabel1 is hidden,
                    // and the caption is changed to the "none" text for huanzi.
                    tongyiLayout.setVisibility(View.GONE);
                    tongyiCount1.setText(getString(R.string.zanwutongyizi, huanzi));
                    tongyiCount2.setVisibility(View.GONE);
                    geLabel1.setVisibility(View.GONE);

                }

            } else {
                // Failed rspCode: the same hiding as the empty case.
                tongyiLayout.setVisibility(View.GONE);
                tongyiCount1.setText(getString(R.string.zanwutongyizi, huanzi));
                tongyiCount2.setVisibility(View.GONE);
                geLabel1.setVisibility(View.GONE);

            }

        } else if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGYIN) {
            // Same flow as tongyi, but reading tongyinCount and tongyinArray into tongyinList and
            // using geLabel2.
            tongyinLoaded = true;
            checkAllLoaded();

            if ("0000".equals(rspCode)) {
                JSONObject datax = dataJson.getJSONObject("data");
                int tongyinCount = datax.getIntValue("tongyinCount");

                JSONArray tongyinArray = datax.getJSONArray("tongyinArray");
                if (tongyinArray != null && tongyinArray.size() != 0) {
                    for(int y=0;y<tongyinArray.size();y++){
                        JSONObject mzJsonObject=tongyinArray.getJSONObject(y);
                        MingZi mingZi = mzJsonObject.toJavaObject(MingZi.class);
                        tongyinList.add(mingZi);
                    }
                    tongyinCount1.setText(getString(R.string.tongyindemingziyou,huanzi));
                    tongyinCount2.setText(tongyinCount<100?String.valueOf(tongyinCount):moreText);
                    for(int y=0;y<3;y++){
                        if(y==0){
                            if(tongyinList.size()>0){
                                MingZi mingZi=tongyinList.get(0);
                                tongyinName1.setText(mingZi.getName());
                                tongyinNameWuxing1.setText(mingZi.getWuxing());
                                tongyinNameDuyin1.setText(mingZi.getDuyin());
                            }else{
                                tongyinNameLayout1.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if(y==1){
                            if(tongyinList.size()>1){
                                MingZi mingZi=tongyinList.get(1);
                                tongyinName2.setText(mingZi.getName());
                                tongyinNameWuxing2.setText(mingZi.getWuxing());
                                tongyinNameDuyin2.setText(mingZi.getDuyin());
                            }else{
                                tongyinNameLayout2.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if(y==2){
                            if(tongyinList.size()>2){
                                MingZi mingZi=tongyinList.get(2);
                                tongyinName3.setText(mingZi.getName());
                                tongyinNameWuxing3.setText(mingZi.getWuxing());
                                tongyinNameDuyin3.setText(mingZi.getDuyin());
                            }else{
                                tongyinNameLayout3.setBackgroundColor(getResources().getColor(R.color.white));
                            }

                        }
                    }

                } else {
                    tongyinLayout.setVisibility(View.GONE);
                    tongyinCount1.setText(getString(R.string.zanwutongyinzi, huanzi));
                    tongyinCount2.setVisibility(View.GONE);
                    geLabel2.setVisibility(View.GONE);
                }

            } else {
                tongyinLayout.setVisibility(View.GONE);
                tongyinCount1.setText(getString(R.string.zanwutongyinzi, huanzi));
                tongyinCount2.setVisibility(View.GONE);
                geLabel2.setVisibility(View.GONE);
            }
        } else if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGWUXING) {
            tongwuxingLoaded = true;
            checkAllLoaded();

            if ("0000".equals(rspCode)) {
                JSONObject datax = dataJson.getJSONObject("data");
                // This endpoint answers with wuxingCount and wuxingArray rather than tong-prefixed
                // keys, so those names must match the server.
                int tongwuxingCount = datax.getIntValue("wuxingCount");

                JSONArray tongwuxingArray = datax.getJSONArray("wuxingArray");
                if (tongwuxingArray != null && tongwuxingArray.size() != 0) {
                    for(int y=0;y<tongwuxingArray.size();y++){
                        JSONObject mzJsonObject=tongwuxingArray.getJSONObject(y);
                        MingZi mingZi = mzJsonObject.toJavaObject(MingZi.class);
                        tongwuxingList.add(mingZi);
                    }
                    tongwuxingCount1.setText(getString(R.string.tongwuxingdemingziyou,huanzi));
                    tongwuxingCount2.setText(tongwuxingCount<100?String.valueOf(tongwuxingCount):moreText);
                    for(int y=0;y<3;y++){
                        if(y==0){
                            if(tongwuxingList.size()>0){
                                MingZi mingZi=tongwuxingList.get(0);
                                tongwuxingName1.setText(mingZi.getName());
                                tongwuxingNameWuxing1.setText(mingZi.getWuxing());
                                tongwuxingNameDuyin1.setText(mingZi.getDuyin());
                            }else{
                                tongwuxingNameLayout1.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if(y==1){
                            if(tongwuxingList.size()>1){
                                MingZi mingZi=tongwuxingList.get(1);
                                tongwuxingName2.setText(mingZi.getName());
                                tongwuxingNameWuxing2.setText(mingZi.getWuxing());
                                tongwuxingNameDuyin2.setText(mingZi.getDuyin());
                            }else{
                                tongwuxingNameLayout2.setBackgroundColor(getResources().getColor(R.color.white));
                            }

                        }
                        if(y==2){
                            if(tongwuxingList.size()>2){
                                MingZi mingZi=tongwuxingList.get(2);
                                tongwuxingName3.setText(mingZi.getName());
                                tongwuxingNameWuxing3.setText(mingZi.getWuxing());
                                tongwuxingNameDuyin3.setText(mingZi.getDuyin());
                            }else{
                                tongwuxingNameLayout3.setBackgroundColor(getResources().getColor(R.color.white));
                            }


                        }
                    }


                } else {
                    tongwuxingLayout.setVisibility(View.GONE);
                    tongwuxingCount1.setText(getString(R.string.zanwutongwuxingzi, huanzi));
                    tongwuxingCount2.setVisibility(View.GONE);
                    // The tongwuxing group uses geLabel4, not geLabel3.
                    geLabel4.setVisibility(View.GONE);
                }

            }  else {
                tongwuxingLayout.setVisibility(View.GONE);
                tongwuxingCount1.setText(getString(R.string.zanwutongwuxingzi, huanzi));
                tongwuxingCount2.setVisibility(View.GONE);
                geLabel4.setVisibility(View.GONE);
            }

        } else if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGBUSHOU) {
            // The TONGBUSHOU endpoint feeds the tongxing fields: the tongxingLoaded flag,
            // tongxingList and geLabel3, reading tongxingCount and tongxingArray.
            tongxingLoaded = true;
            checkAllLoaded();
            if ("0000".equals(rspCode)) {
                JSONObject datax = dataJson.getJSONObject("data");
                int tongxingCount = datax.getIntValue("tongxingCount");
                JSONArray tongxingArray = datax.getJSONArray("tongxingArray");
                if (tongxingArray != null && tongxingArray.size() != 0) {
                    for(int y=0;y<tongxingArray.size();y++){
                        JSONObject mzJsonObject=tongxingArray.getJSONObject(y);
                        MingZi mingZi = mzJsonObject.toJavaObject(MingZi.class);
                        tongxingList.add(mingZi);
                    }
                    tongxingCount1.setText(getString(R.string.tongxingdemingziyou,huanzi));
                    tongxingCount2.setText(tongxingCount<100?String.valueOf(tongxingCount):moreText);
                    for(int y=0;y<3;y++){
                        if(y==0){
                            if(tongxingList.size()>0){
                                MingZi mingZi=tongxingList.get(0);
                                tongxingName1.setText(mingZi.getName());
                                tongxingNameWuxing1.setText(mingZi.getWuxing());
                                tongxingNameDuyin1.setText(mingZi.getDuyin());
                            }else{
                                tongxingNameLayout1.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if(y==1){
                            if(tongxingList.size()>1){
                                MingZi mingZi=tongxingList.get(1);
                                tongxingName2.setText(mingZi.getName());
                                tongxingNameWuxing2.setText(mingZi.getWuxing());
                                tongxingNameDuyin2.setText(mingZi.getDuyin());
                            }else{
                                tongxingNameLayout2.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if(y==2){
                            if(tongxingList.size()>2){
                                MingZi mingZi=tongxingList.get(2);
                                tongxingName3.setText(mingZi.getName());
                                tongxingNameWuxing3.setText(mingZi.getWuxing());
                                tongxingNameDuyin3.setText(mingZi.getDuyin());
                            }else{
                                tongxingNameLayout3.setBackgroundColor(getResources().getColor(R.color.white));
                            }

                        }
                    }



                } else {
                    tongxingLayout.setVisibility(View.GONE);
                    tongxingCount1.setText(getString(R.string.zanwutongxingzi, huanzi));
                    tongxingCount2.setVisibility(View.GONE);
                    geLabel3.setVisibility(View.GONE);
                }

            } else {
                tongxingLayout.setVisibility(View.GONE);
                tongxingCount1.setText(getString(R.string.zanwutongxingzi, huanzi));
                tongxingCount2.setVisibility(View.GONE);
                geLabel3.setVisibility(View.GONE);
            }

        } else if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGBIHUA) {
            tongbihuaLoaded = true;
            checkAllLoaded();
            if ("0000".equals(rspCode)) {
                JSONObject datax = dataJson.getJSONObject("data");
                // The TONGBIHUA answer is read from bihuaCount and bihuaArray into tongbihuaList,
                // with geLabel5 for the empty case.
                int tongbihuaCount = datax.getIntValue("bihuaCount");
                JSONArray tongbihuaArray = datax.getJSONArray("bihuaArray");
                if (tongbihuaArray != null && tongbihuaArray.size() != 0) {
                    for(int y=0;y<tongbihuaArray.size();y++){
                        JSONObject mzJsonObject=tongbihuaArray.getJSONObject(y);
                        MingZi mingZi = mzJsonObject.toJavaObject(MingZi.class);
                        tongbihuaList.add(mingZi);
                    }
                    tongbihuaCount1.setText(getString(R.string.tongbihuademingziyou,huanzi));
                    tongbihuaCount2.setText(tongbihuaCount<100?String.valueOf(tongbihuaCount):moreText);
                    for(int y=0;y<3;y++){
                        if(y==0){
                            if(tongbihuaList.size()>0){
                                MingZi mingZi=tongbihuaList.get(0);
                                tongbihuaName1.setText(mingZi.getName());
                                tongbihuaNameWuxing1.setText(mingZi.getWuxing());
                                tongbihuaNameDuyin1.setText(mingZi.getDuyin());
                            }else{
                                tongbihuaNameLayout1.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if(y==1){
                            if(tongbihuaList.size()>1){
                                MingZi mingZi=tongbihuaList.get(1);
                                tongbihuaName2.setText(mingZi.getName());
                                tongbihuaNameWuxing2.setText(mingZi.getWuxing());
                                tongbihuaNameDuyin2.setText(mingZi.getDuyin());
                            }else{
                                tongbihuaNameLayout2.setBackgroundColor(getResources().getColor(R.color.white));
                            }

                        }
                        if(y==2){
                            if(tongbihuaList.size()>2){
                                MingZi mingZi=tongbihuaList.get(2);
                                tongbihuaName3.setText(mingZi.getName());
                                tongbihuaNameWuxing3.setText(mingZi.getWuxing());
                                tongbihuaNameDuyin3.setText(mingZi.getDuyin());
                            }else{
                                tongbihuaNameLayout3.setBackgroundColor(getResources().getColor(R.color.white));
                            }


                        }
                    }

                } else {
                    tongbihuaLayout.setVisibility(View.GONE);
                    tongbihuaCount1.setText(getString(R.string.zanwutongbihuazi,huanzi));
                    tongbihuaCount2.setVisibility(View.GONE);
                    geLabel5.setVisibility(View.GONE);
                }

            } else {
                tongbihuaLayout.setVisibility(View.GONE);
                tongbihuaCount1.setText(getString(R.string.zanwutongbihuazi,huanzi));
                tongbihuaCount2.setVisibility(View.GONE);
                geLabel5.setVisibility(View.GONE);
            }

        }
        // Passed up after this class's handling, including for request types handled only by the
        // superclass.
        super.onRequestResult(requestType, data);
    }

    // Hides the loading dialog once all five requests have answered.
    private void checkAllLoaded() {
        // The five flags are only ever set to true in this class, so the dialog is dismissed when
        // the last of the five answers arrives, in any order.
        if (tongxingLoaded && tongbihuaLoaded && tongwuxingLoaded && tongyinLoaded && tongyiLoaded) {
            dismissLoadingDialog();

        }
    }

    /**
     * The last limit dialog built by showLimitDialog; it is replaced on each call.
     */
    public AlertDialog dialog2;
    /**
     * One flag per endpoint, set by either the result or the error callback for that type, and
     * read together by checkAllLoaded.
     */
    public boolean tongyiLoaded = false;
    public boolean tongyinLoaded = false;
    public boolean tongbihuaLoaded = false;
    public boolean tongwuxingLoaded = false;
    public boolean tongxingLoaded = false;

    @Override
    public void handleRequestError(int requestType, IOException e) {
        if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGYI) {
            tongyiLoaded = true;
            checkAllLoaded();
        } else if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGYIN) {
            tongyinLoaded = true;
            checkAllLoaded();
        } else if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGWUXING) {
            tongwuxingLoaded = true;
            checkAllLoaded();
        } else if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGBIHUA) {
            tongbihuaLoaded = true;
            checkAllLoaded();
        } else if (requestType == ApiEndpoints.API_HUANZIQIMING_TONGBUSHOU) {
            tongxingLoaded = true;
            checkAllLoaded();
        } else {
            super.handleRequestError(requestType, e);
        }
    }



    /**
     * Opens the more-list screen for one group. moreType carries the caller's key, and the rest
     * mirrors the keys initViews reads, so the next screen can rebuild the same request.
     */
    private void startMoreList(String huanziKey) {
        Intent intent = new Intent(getActivity(), QiMingMoreListActivity.class);
        intent.putExtra("moreType", huanziKey);
        intent.putExtra("key_xing", xing);
        intent.putExtra("key_ming", ming);
        // Forwards the key_name value from the intent, which differs from the xing+ming string
        // sent in the request body.
        intent.putExtra("key_name", name);
        intent.putExtra("intent_key_huanzi", huanzi);
        // huanFirst, yuanWuxing and yuanDuyin use the intent_key_ names that initViews reads back.
        intent.putExtra("intent_key_huan_first", huanFirst); intent.putExtra("intent_key_yuan_wuxing", yuanWuxing);
        intent.putExtra("intent_key_yuan_duyin", yuanDuyin);
        intent.putExtra("key_nian", nian);
        intent.putExtra("key_yue", yue);
        intent.putExtra("key_ri", ri);
        intent.putExtra("key_hour", hour);
        intent.putExtra("key_fen", fen);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_fuxing", fuxing);
        intent.putExtra("key_geshu", geshu);
        intent.putExtra("key_shichen", shichen);
        // The nine ding* values, possibly null, passed on under the same keys they were read from.
        intent.putExtra("dingwuxing1", dingwuxing1Value); intent.putExtra("dingwuxing2", dingwuxing2Value); intent.putExtra("dingbihua1", dingbihua1Value); intent.putExtra("dingbihua2", dingbihua2Value); intent.putExtra("dingzi1", dingzi1Value); intent.putExtra("dingzi2", dingzi2Value); intent.putExtra("dingjingdian", dingjingdianValue); intent.putExtra("dingshili", dingshiliValue); intent.putExtra("dingqiwang", dingqiwangValue);
        startActivity(intent);
    }

    // The 同笔画 slots and the 同义 header.
    public List<MingZi> getTongbihuaList() { return tongbihuaList; }
    /**
     * Instance form of openCeshi for callers outside this class.
     */
    public void selectMingzi(MingZi mingZi) { openCeshi(mingZi); }
    /**
     * Instance form of startMoreList; moreType goes straight into the "moreType" extra.
     */
    public void startHuanzi(String moreType) { startMoreList(moreType); }

    // Accessors used by the listeners in app.listener.
    public static String getDingBihua1(HuanziQiMingListActivity a) { return a.dingbihua1Value; }
    /**
     * Each static getter reads the given activity's field at the time of the call, so callers see
     * any change made after the intent was read.
     */
    public static String getDingBihua2(HuanziQiMingListActivity a) { return a.dingbihua2Value; }
    public static String getDingJingdian(HuanziQiMingListActivity a) { return a.dingjingdianValue; }
    public static String getDingQiwang(HuanziQiMingListActivity a) { return a.dingqiwangValue; }
    public static String getDingShili(HuanziQiMingListActivity a) { return a.dingshiliValue; }
    public static String getDingWuxing1(HuanziQiMingListActivity a) { return a.dingwuxing1Value; }
    public static String getDingWuxing2(HuanziQiMingListActivity a) { return a.dingwuxing2Value; }
    public static String getDingZi1(HuanziQiMingListActivity a) { return a.dingzi1Value; }
    public static String getDingZi2(HuanziQiMingListActivity a) { return a.dingzi2Value; }
    /**
     * The sex value as read from key_xingbie, 0 when absent.
     */
    public static int getSex(HuanziQiMingListActivity a) { return a.sex; }
    /**
     * These return the list fields themselves, not copies, so adding to or clearing them changes
     * what this activity holds.
     */
    public static List<MingZi> getTongwuxingList(HuanziQiMingListActivity a) { return a.tongwuxingList; }
    public static List<MingZi> getTongxingList(HuanziQiMingListActivity a) { return a.tongxingList; }
    public static List<MingZi> getTongyiList(HuanziQiMingListActivity a) { return a.tongyiList; }
    public static List<MingZi> getTongyinList(HuanziQiMingListActivity a) { return a.tongyinList; }
    /**
     * Same path as selectMingzi, reachable from a static context with the activity passed in.
     */
    public static void launchCeshi(HuanziQiMingListActivity a, MingZi mingZi) { a.openCeshi(mingZi); }
    /**
     * Same path as startHuanzi, given the activity whose data will be forwarded.
     */
    public static void launchMoreList(HuanziQiMingListActivity a, String moreType) { a.startMoreList(moreType); }
}
