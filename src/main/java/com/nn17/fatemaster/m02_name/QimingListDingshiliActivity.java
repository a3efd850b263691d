/*
 * Shows five groups of candidate names that the server returns for the naming conditions the
 * calling screen passes in, with three names per group, and lets a tap open a name test or a
 * longer list. onCreate binds the views, then attaches click listeners, then reads the Intent and
 * sends five requests that share one parameter object. onRequestResult fills each group's list and
 * rows as its reply arrives. A loaded flag per request lets the loading dialog close only after
 * all five have answered or failed. Listeners in app.listener reach the lists and birth fields
 * through the static accessors at the end, and call back into openCeshi and startMoreList through
 * them.
 */
package com.nn17.fatemaster.m02_name;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.util.PrefsStore;
import app.listener.QimingListDingshiliSelectTongyinThirdListener;
import app.listener.QimingListDingshiliSelectTongxingFirstListener;
import app.listener.QimingListDingshiliSelectTongxingSecondListener;
import app.listener.QimingListDingshiliSelectTongxingThirdListener;
import app.listener.QimingListDingshiliSelectTongwuxingFirstListener;
import app.listener.QimingListDingshiliSelectTongwuxingSecondListener;
import app.listener.DingshiliFirstSlotTwoClickListener;
import app.listener.DingshiliListSlotZeroClickListener;
import app.listener.DingshiliListSlotOneClickListener;
import app.listener.DingshiliZiyiClickListener;
import app.listener.DingshiliSecondSlotTwoClickListener;
import app.listener.DingshiliShareDialogClickListener;
import app.listener.ShiliDialogClickListener;
import app.listener.ShiliDuyinClickListener;
import app.listener.ShiliBushouClickListener;
import app.listener.ShiliWuxingClickListener;
import app.listener.ShiliBihuaClickListener;
import app.listener.ShiliFirstItemClickListener;
import app.listener.ShiliPick1Listener;
import app.listener.ShiliPick2Listener;
import app.listener.ShiliPick0Listener;
import app.listener.DingshiliItemClickListener;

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

/**
 * Birth and name fields such as nian, ri, hour, fen, sex, fuxing, geshu, xing and ming are not
 * declared here but inherited, and initViews fills them from the Intent.
 */
public class QimingListDingshiliActivity extends BaseActivity {

    /**
     * Outer container of the result groups, which initViews makes visible just before the requests
     * go out.
     */
    public LinearLayout qimingListLayout;

    /**
     * One tap target per group, each given its own listener in initData. The reply handling never
     * fills or hides them.
     */
    public LinearLayout huanTongyiLayout;
    public LinearLayout huanTongyinLayout;
    public LinearLayout huanTongxingLayout;
    public LinearLayout huanTongwuxingLayout;
    public LinearLayout huanTongbihuaLayout;

    /**
     * Containers that hold the three rows of each group. A group's container is set to GONE when
     * its reply fails or carries no names.
     */
    public LinearLayout tongyiLayout;
    public LinearLayout tongyinLayout;
    public LinearLayout tongxingLayout;
    public LinearLayout tongwuxingLayout;
    public LinearLayout tongbihuaLayout;

    /**
     * Row views of the tongyi group: three tappable layouts, each with a name, a wuxing and a
     * duyin text filled from entries 0 to 2 of tongyiList. The four groups below repeat this shape
     * for their own lists.
     */
    public LinearLayout tongyiming1Layout;
    public LinearLayout tongyiming2Layout;
    public LinearLayout tongyiming3Layout;
    public TextView tongyiming1Text;
    public TextView tongyiming2Text;
    public TextView tongyiming3Text;
    public TextView tongyimingWuxing1Text;
    public TextView tongyimingWuxing2Text;
    public TextView tongyimingWuxing3Text;
    public TextView tongyimingDuyin1Text;
    public TextView tongyimingDuyin2Text;
    public TextView tongyimingDuyin3Text;
    public TextView deng1Text;
    /**
     * Geshu1 gets a label built from a string resource with dingShili, and Geshu2 gets the count
     * from the reply, shown as the text 99+ once it reaches 100.
     */
    public TextView tongyiGeshu1Text;
    public TextView tongyiGeshu2Text;

    public LinearLayout tongyinming1Layout;
    public LinearLayout tongyinming2Layout;
    public LinearLayout tongyinming3Layout;
    public TextView tongyinming1Text;
    public TextView tongyinming2Text;
    public TextView tongyinming3Text;
    public TextView tongyinmingWuxing1Text;
    public TextView tongyinmingWuxing2Text;
    public TextView tongyinmingWuxing3Text;
    public TextView tongyinmingDuyin1Text;
    public TextView tongyinmingDuyin2Text;
    public TextView tongyinmingDuyin3Text;
    public TextView deng2Text;
    public TextView tongyinGeshu1Text;
    public TextView tongyinGeshu2Text;

    public LinearLayout tongxingming1Layout;
    public LinearLayout tongxingming2Layout;
    public LinearLayout tongxingming3Layout;
    public TextView tongxingming1Text;
    public TextView tongxingming2Text;
    public TextView tongxingming3Text;
    public TextView tongxingmingWuxing1Text;
    public TextView tongxingmingWuxing2Text;
    public TextView tongxingmingWuxing3Text;
    public TextView tongxingmingDuyin1Text;
    public TextView tongxingmingDuyin2Text;
    public TextView tongxingmingDuyin3Text;
    public TextView deng3Text;
    public TextView tongxingGeshu1Text;
    public TextView tongxingGeshu2Text;

    public LinearLayout tongwuxingming1Layout;
    public LinearLayout tongwuxingming2Layout;
    public LinearLayout tongwuxingming3Layout;
    public TextView tongwuxingming1Text;
    public TextView tongwuxingming2Text;
    public TextView tongwuxingming3Text;
    public TextView tongwuxingmingWuxing1Text;
    public TextView tongwuxingmingWuxing2Text;
    public TextView tongwuxingmingWuxing3Text;
    public TextView tongwuxingmingDuyin1Text;
    public TextView tongwuxingmingDuyin2Text;
    public TextView tongwuxingmingDuyin3Text;
    public TextView deng4Text;
    public TextView tongwuxingGeshu1Text;
    public TextView tongwuxingGeshu2Text;

    public LinearLayout tongbihuaming1Layout;
    public LinearLayout tongbihuaming2Layout;
    public LinearLayout tongbihuaming3Layout;
    public TextView tongbihuaming1Text;
    public TextView tongbihuaming2Text;
    public TextView tongbihuaming3Text;
    public TextView tongbihuamingWuxing1Text;
    public TextView tongbihuamingWuxing2Text;
    public TextView tongbihuamingWuxing3Text;
    public TextView tongbihuamingDuyin1Text;
    public TextView tongbihuamingDuyin2Text;
    public TextView tongbihuamingDuyin3Text;
    public TextView deng5Text;
    public TextView tongbihuaGeshu1Text;
    public TextView tongbihuaGeshu2Text;

    /**
     * Text and icon of each group's more entry. Both are hidden when that group has no names or
     * its reply failed.
     */
    public TextView tongyiMoreText;
    public TextView tongyinMoreText;
    public TextView tongxingMoreText;
    public TextView tongwuxingMoreText;
    public TextView tongbihuaMoreText;

    public ImageView tongyiMoreIcon;
    public ImageView tongyinMoreIcon;
    public ImageView tongxingMoreIcon;
    public ImageView tongwuxingMoreIcon;
    public ImageView tongbihuaMoreIcon;

    /**
     * Texts hidden together with their group when it has no names: ge1 with tongyi, ge2 with
     * tongyin, ge3 with tongxing, ge4 with tongwuxing and ge5 with tongbihua.
     */
    public TextView ge1Text;
    public TextView ge2Text;
    public TextView ge3Text;
    public TextView ge4Text;
    public TextView ge5Text;

    /**
     * Read from the Intent, sent in every request and passed on to the more list. huanFirst
     * defaults to true when the extra is absent.
     */
    public String huanzi;
    public boolean huanFirst;
    /**
     * Sent as yuanwuxing and yuanduyin and forwarded unchanged to the more list.
     */
    public String yuanWuxing;
    public String yuanDuyin;

    /**
     * Sent as the page parameter. Nothing in this class changes it, so every request asks for page
     * 0.
     */
    public int page = 0;
    public int pageSize = 100;

    /**
     * Names received per group, appended in reply order. Entries 0 to 2 feed the three visible
     * rows, and the static getters hand these same lists out. Nothing here clears them, so a
     * second reply for the same group would append after the first.
     */
    public List<MingZi> tongyiList = new ArrayList<>();
    public List<MingZi> tongyinList = new ArrayList<>();
    public List<MingZi> tongxingList = new ArrayList<>();
    public List<MingZi> tongwuxingList = new ArrayList<>();
    public List<MingZi> tongbihuaList = new ArrayList<>();

    // The conditions passed on from the naming form (dingwuxing1/2, dingbihua1/2, dingzi1/2,
    // dingjingdian, dingqiwang, dingshili).
    public String dingWuxing1, dingWuxing2, dingBihua1, dingBihua2, dingZi1, dingZi2;
    public String dingJingdian, dingQiwang, dingShili;

    /**
     * Holds the dialog from the latest showLimitDialog call; each call replaces the reference.
     */
    public AlertDialog dialog3;

    /**
     * One flag per request. sendAllRequests resets them, and both onRequestResult and
     * handleRequestError set them. checkAllLoaded closes the loading dialog only when all five are
     * true. tongxingLoaded belongs to the TONGBUSHOU request.
     */
    public boolean tongyiLoaded = false;
    public boolean tongyinLoaded = false;
    public boolean bihuaLoaded = false;
    public boolean wuxingLoaded = false;
    public boolean tongxingLoaded = false;

    @Override
    public void initViews() {
        // Copies the Intent extras into fields. This must run after the views are bound, because
        // it ends by showing qimingListLayout and sending the requests.
        huanzi = getIntent().getStringExtra("intent_key_huanzi");
        huanFirst = getIntent().getBooleanExtra("intent_key_huan_first", true);

        // Missing extras fall back to 0 for sex and fuxing and to 2 for geshu. String extras stay
        // null when absent and are sent and forwarded as null.
        sex = getIntent().getIntExtra("key_xingbie", 0);
        geshu = getIntent().getIntExtra("key_geshu", 2);

        xing = getIntent().getStringExtra("key_xing");
        ming = getIntent().getStringExtra("key_ming");
        fullName = getIntent().getStringExtra("key_name");
        // Birth date and time default to the current moment. Calendar.MONTH counts from 0, so the
        // +1 turns a March date, where MONTH is 2, into 3. That is the 1-based month sent as yue
        // and forwarded as key_yue.
        Calendar calendar = Calendar.getInstance();
        nian = getIntent().getIntExtra("key_nian", calendar.get(Calendar.YEAR));
        birthMonth = getIntent().getIntExtra("key_yue", calendar.get(Calendar.MONTH) + 1);
        ri = getIntent().getIntExtra("key_ri", calendar.get(Calendar.DAY_OF_MONTH));
        hour = getIntent().getIntExtra("key_hour", calendar.get(Calendar.HOUR_OF_DAY));
        // shichen is only read here and forwarded to the more list. The requests do not send it.
        shichen = getIntent().getStringExtra("key_shichen");
        fen = getIntent().getIntExtra("key_fen", calendar.get(Calendar.MINUTE));
        fuxing = getIntent().getIntExtra("key_fuxing", 0);
        dingWuxing1 = getIntent().getStringExtra("dingwuxing1");
        dingWuxing2 = getIntent().getStringExtra("dingwuxing2");
        dingBihua1 = getIntent().getStringExtra("dingbihua1");
        dingBihua2 = getIntent().getStringExtra("dingbihua2");
        dingZi1 = getIntent().getStringExtra("dingzi1");
        dingZi2 = getIntent().getStringExtra("dingzi2");
        dingJingdian = getIntent().getStringExtra("dingjingdian");
        dingQiwang = getIntent().getStringExtra("dingqiwang");
        dingShili = getIntent().getStringExtra("dingshili");
        yuanWuxing = getIntent().getStringExtra("intent_key_yuan_wuxing");
        yuanDuyin = getIntent().getStringExtra("intent_key_yuan_duyin");

        qimingListLayout.setVisibility(View.VISIBLE);

        // Comes last so that every field the parameters read is already set.
        sendAllRequests();
    }

    /**
     * Builds one parameter object and sends it to five endpoints. The user cannot dismiss the
     * loading dialog, so it stays up until checkAllLoaded sees a reply or an error for every
     * request.
     */
    private void sendAllRequests() {
        showNonCancelableLoading();
        // name is the plain concatenation of surname and given name; for example, xing Li and ming
        // Ming give LiMing.
        String name = xing + ming;
        JSONObject params = new JSONObject();
        params.put("xing", xing);
        params.put("ming", ming);
        params.put("huanzi", huanzi);
        params.put("first", huanFirst);
        params.put("yuanwuxing", yuanWuxing);
        params.put("yuanduyin", yuanDuyin);
        params.put("name", name);
        params.put("sex", sex);
        params.put("nian", nian);
        params.put("yue", birthMonth);
        params.put("ri", ri);
        params.put("hour", hour);
        params.put("fen", fen);
        params.put("fuxing", fuxing);
        params.put("geshu", geshu);
        params.put("page", page);
        params.put("dingbihua1", dingBihua1);
        params.put("dingbihua2", dingBihua2);
        params.put("dingwuxing1", dingWuxing1);
        params.put("dingwuxing2", dingWuxing2);
        params.put("dingzi1", dingZi1);
        params.put("dingzi2", dingZi2);
        params.put("dingjingdian", dingJingdian);
        params.put("dingshili", dingShili);
        params.put("dingqiwang", dingQiwang);

        // The flags are cleared before sending, so a reply that arrives right after the first
        // sendRequest cannot find a true left from an earlier run and close the dialog early.
        tongyiLoaded = false;
        tongyinLoaded = false;
        tongxingLoaded = false;
        bihuaLoaded = false;
        wuxingLoaded = false;

        // The same params instance goes to all five calls. Replies may arrive in any order, and
        // onRequestResult tells them apart by requestType. The TONGBUSHOU reply fills the tongxing
        // group, not a group of its own.
        sendRequest(ApiEndpoints.API_QIMINGDING_SHILI_TONGYI, params);
        sendRequest(ApiEndpoints.API_QIMINGDING_SHILI_TONGYIN, params);
        sendRequest(ApiEndpoints.API_QIMINGDING_SHILI_TONGBIHUA, params);
        sendRequest(ApiEndpoints.API_QIMINGDING_SHILI_TONGWUXING, params);
        sendRequest(ApiEndpoints.API_QIMINGDING_SHILI_TONGBUSHOU, params);
    }

    // Hides the loading dialog once all five requests have finished
    private void checkAllLoaded() {
        // Called after each flag is set, so whichever of the five finishes last is the one that
        // dismisses the dialog. If one request never reports back, the dialog stays.
        if (tongyiLoaded && tongyinLoaded && tongxingLoaded && bihuaLoaded && wuxingLoaded) {
            dismissLoadingDialog();
        }
    }

    /**
     * Attaches a listener to each of the fifteen name rows and the five huan layouts, each built
     * with this activity. The views must already be bound by initListeners, or these
     * setOnClickListener calls would hit null fields.
     */
    @Override
    public void initData() {
        // Each row gets its own listener class. The row displays entry 0, 1 or 2 of its group's
        // list, which onRequestResult fills later, so a tap can come before the list holds that
        // entry.
        tongyiming1Layout.setOnClickListener(new ShiliFirstItemClickListener(this));
        tongyiming2Layout.setOnClickListener(new ShiliPick1Listener(this));
        tongyiming3Layout.setOnClickListener(new ShiliPick2Listener(this));
        tongyinming1Layout.setOnClickListener(new ShiliPick0Listener(this));
        tongyinming2Layout.setOnClickListener(new DingshiliItemClickListener(this));
        tongyinming3Layout.setOnClickListener(new QimingListDingshiliSelectTongyinThirdListener(this));
        tongxingming1Layout.setOnClickListener(new QimingListDingshiliSelectTongxingFirstListener(this));
        tongxingming2Layout.setOnClickListener(new QimingListDingshiliSelectTongxingSecondListener(this));
        tongxingming3Layout.setOnClickListener(new QimingListDingshiliSelectTongxingThirdListener(this));
        tongwuxingming1Layout.setOnClickListener(new QimingListDingshiliSelectTongwuxingFirstListener(this));
        tongwuxingming2Layout.setOnClickListener(new QimingListDingshiliSelectTongwuxingSecondListener(this));
        tongwuxingming3Layout.setOnClickListener(new DingshiliFirstSlotTwoClickListener(this));
        tongbihuaming1Layout.setOnClickListener(new DingshiliListSlotZeroClickListener(this));
        tongbihuaming2Layout.setOnClickListener(new DingshiliListSlotOneClickListener(this));
        tongbihuaming3Layout.setOnClickListener(new DingshiliSecondSlotTwoClickListener(this));

        // The five huan layouts, one per group in the same order as the groups above, each with a
        // separate listener class.
        huanTongyiLayout.setOnClickListener(new DingshiliZiyiClickListener(this));
        huanTongyinLayout.setOnClickListener(new ShiliDuyinClickListener(this));
        huanTongxingLayout.setOnClickListener(new ShiliBushouClickListener(this));
        huanTongwuxingLayout.setOnClickListener(new ShiliWuxingClickListener(this));
        huanTongbihuaLayout.setOnClickListener(new ShiliBihuaClickListener(this));
    }

    /**
     * Binds every view field from the layout set in onCreate. Despite its name it attaches no
     * listeners, and it must run first because initData and initViews dereference these fields.
     */
    @Override
    public void initListeners() {
        // Each cast must match the view type declared in the layout, or it throws
        // ClassCastException at startup.
        qimingListLayout = (LinearLayout) findViewById(R.id.llqiminglist);

        huanTongyiLayout = (LinearLayout) findViewById(R.id.llhuantongyi);
        huanTongyinLayout = (LinearLayout) findViewById(R.id.llhuantongyin);
        huanTongxingLayout = (LinearLayout) findViewById(R.id.llhuantongxing);
        huanTongwuxingLayout = (LinearLayout) findViewById(R.id.llhuantongwuxing);
        huanTongbihuaLayout = (LinearLayout) findViewById(R.id.llhuantongbihua);

        tongyiLayout = (LinearLayout) findViewById(R.id.lltongyi);
        tongyinLayout = (LinearLayout) findViewById(R.id.lltongyin);
        tongxingLayout = (LinearLayout) findViewById(R.id.lltongxing);
        tongwuxingLayout = (LinearLayout) findViewById(R.id.lltongwuxing);
        tongbihuaLayout = (LinearLayout) findViewById(R.id.lltongbihua);

        tongyiming1Layout = (LinearLayout) findViewById(R.id.lltongyiming1);
        tongyiming2Layout = (LinearLayout) findViewById(R.id.lltongyiming2);
        tongyiming3Layout = (LinearLayout) findViewById(R.id.lltongyiming3);
        tongyiming1Text = (TextView) findViewById(R.id.tvtongyiming1);
        tongyiming2Text = (TextView) findViewById(R.id.tvtongyiming2);
        tongyiming3Text = (TextView) findViewById(R.id.tvtongyiming3);
        tongyimingWuxing1Text = (TextView) findViewById(R.id.tvtongyimingwuxing1);
        tongyimingWuxing2Text = (TextView) findViewById(R.id.tvtongyimingwuxing2);
        tongyimingWuxing3Text = (TextView) findViewById(R.id.tvtongyimingwuxing3);
        tongyimingDuyin1Text = (TextView) findViewById(R.id.tvtongyimingduyin1);
        tongyimingDuyin2Text = (TextView) findViewById(R.id.tvtongyimingduyin2);
        tongyimingDuyin3Text = (TextView) findViewById(R.id.tvtongyimingduyin3);
        deng1Text = (TextView) findViewById(R.id.deng1);
        tongyiGeshu1Text = (TextView) findViewById(R.id.tvtongyigeshu1);
        tongyiGeshu2Text = (TextView) findViewById(R.id.tvtongyigeshu2);

        tongyinming1Layout = (LinearLayout) findViewById(R.id.lltongyinming1);
        tongyinming2Layout = (LinearLayout) findViewById(R.id.lltongyinming2);
        tongyinming3Layout = (LinearLayout) findViewById(R.id.lltongyinming3);
        tongyinming1Text = (TextView) findViewById(R.id.tvtongyinming1);
        tongyinming2Text = (TextView) findViewById(R.id.tvtongyinming2);
        tongyinming3Text = (TextView) findViewById(R.id.tvtongyinming3);
        tongyinmingWuxing1Text = (TextView) findViewById(R.id.tvtongyinmingwuxing1);
        tongyinmingWuxing2Text = (TextView) findViewById(R.id.tvtongyinmingwuxing2);
        tongyinmingWuxing3Text = (TextView) findViewById(R.id.tvtongyinmingwuxing3);
        tongyinmingDuyin1Text = (TextView) findViewById(R.id.tvtongyinmingduyin1);
        tongyinmingDuyin2Text = (TextView) findViewById(R.id.tvtongyinmingduyin2);
        tongyinmingDuyin3Text = (TextView) findViewById(R.id.tvtongyinmingduyin3);
        deng2Text = (TextView) findViewById(R.id.deng2);
        tongyinGeshu1Text = (TextView) findViewById(R.id.tvtongyingeshu1);
        tongyinGeshu2Text = (TextView) findViewById(R.id.tvtongyingeshu2);

        tongxingming1Layout = (LinearLayout) findViewById(R.id.lltongxingming1);
        tongxingming2Layout = (LinearLayout) findViewById(R.id.lltongxingming2);
        tongxingming3Layout = (LinearLayout) findViewById(R.id.lltongxingming3);
        tongxingming1Text = (TextView) findViewById(R.id.tvtongxingming1);
        tongxingming2Text = (TextView) findViewById(R.id.tvtongxingming2);
        tongxingming3Text = (TextView) findViewById(R.id.tvtongxingming3);
        tongxingmingWuxing1Text = (TextView) findViewById(R.id.tvtongxingmingwuxing1);
        tongxingmingWuxing2Text = (TextView) findViewById(R.id.tvtongxingmingwuxing2);
        tongxingmingWuxing3Text = (TextView) findViewById(R.id.tvtongxingmingwuxing3);
        tongxingmingDuyin1Text = (TextView) findViewById(R.id.tvtongxingmingduyin1);
        tongxingmingDuyin2Text = (TextView) findViewById(R.id.tvtongxingmingduyin2);
        tongxingmingDuyin3Text = (TextView) findViewById(R.id.tvtongxingmingduyin3);
        deng3Text = (TextView) findViewById(R.id.deng3);
        tongxingGeshu1Text = (TextView) findViewById(R.id.tvtongxinggeshu1);
        tongxingGeshu2Text = (TextView) findViewById(R.id.tvtongxinggeshu2);

        tongwuxingming1Layout = (LinearLayout) findViewById(R.id.lltongwuxingming1);
        tongwuxingming2Layout = (LinearLayout) findViewById(R.id.lltongwuxingming2);
        tongwuxingming3Layout = (LinearLayout) findViewById(R.id.lltongwuxingming3);
        tongwuxingming1Text = (TextView) findViewById(R.id.tvtongwuxingming1);
        tongwuxingming2Text = (TextView) findViewById(R.id.tvtongwuxingming2);
        tongwuxingming3Text = (TextView) findViewById(R.id.tvtongwuxingming3);
        tongwuxingmingWuxing1Text = (TextView) findViewById(R.id.tvtongwuxingmingwuxing1);
        tongwuxingmingWuxing2Text = (TextView) findViewById(R.id.tvtongwuxingmingwuxing2);
        tongwuxingmingWuxing3Text = (TextView) findViewById(R.id.tvtongwuxingmingwuxing3);
        tongwuxingmingDuyin1Text = (TextView) findViewById(R.id.tvtongwuxingmingduyin1);
        tongwuxingmingDuyin2Text = (TextView) findViewById(R.id.tvtongwuxingmingduyin2);
        tongwuxingmingDuyin3Text = (TextView) findViewById(R.id.tvtongwuxingmingduyin3);
        deng4Text = (TextView) findViewById(R.id.deng4);
        tongwuxingGeshu1Text = (TextView) findViewById(R.id.tvtongwuxinggeshu1);
        tongwuxingGeshu2Text = (TextView) findViewById(R.id.tvtongwuxinggeshu2);

        tongbihuaming1Layout = (LinearLayout) findViewById(R.id.lltongbihuaming1);
        tongbihuaming2Layout = (LinearLayout) findViewById(R.id.lltongbihuaming2);
        tongbihuaming3Layout = (LinearLayout) findViewById(R.id.lltongbihuaming3);
        tongbihuaming1Text = (TextView) findViewById(R.id.tvtongbihuaming1);
        tongbihuaming2Text = (TextView) findViewById(R.id.tvtongbihuaming2);
        tongbihuaming3Text = (TextView) findViewById(R.id.tvtongbihuaming3);
        tongbihuamingWuxing1Text = (TextView) findViewById(R.id.tvtongbihuamingwuxing1);
        tongbihuamingWuxing2Text = (TextView) findViewById(R.id.tvtongbihuamingwuxing2);
        tongbihuamingWuxing3Text = (TextView) findViewById(R.id.tvtongbihuamingwuxing3);
        tongbihuamingDuyin1Text = (TextView) findViewById(R.id.tvtongbihuamingduyin1);
        tongbihuamingDuyin2Text = (TextView) findViewById(R.id.tvtongbihuamingduyin2);
        tongbihuamingDuyin3Text = (TextView) findViewById(R.id.tvtongbihuamingduyin3);
        deng5Text = (TextView) findViewById(R.id.deng5);
        tongbihuaGeshu1Text = (TextView) findViewById(R.id.tvtongbihuageshu1);
        tongbihuaGeshu2Text = (TextView) findViewById(R.id.tvtongbihuageshu2);

        tongyiMoreText = (TextView) findViewById(R.id.tvtongyimore);
        tongyinMoreText = (TextView) findViewById(R.id.tvtongyinmore);
        tongxingMoreText = (TextView) findViewById(R.id.tvtongxingmore);
        tongwuxingMoreText = (TextView) findViewById(R.id.tvtongwuxingmore);
        tongbihuaMoreText = (TextView) findViewById(R.id.tvtongbihuamore);

        tongyiMoreIcon = (ImageView) findViewById(R.id.ivtongyimore);
        tongyinMoreIcon = (ImageView) findViewById(R.id.ivtongyinmore);
        tongxingMoreIcon = (ImageView) findViewById(R.id.ivtongxingmore);
        tongwuxingMoreIcon = (ImageView) findViewById(R.id.ivtongwuxingmore);
        tongbihuaMoreIcon = (ImageView) findViewById(R.id.ivtongbihuamore);

        ge1Text = (TextView) findViewById(R.id.ge1);
        ge2Text = (TextView) findViewById(R.id.ge2);
        ge3Text = (TextView) findViewById(R.id.ge3);
        ge4Text = (TextView) findViewById(R.id.ge4);
        ge5Text = (TextView) findViewById(R.id.ge5);
    }

    /**
     * setContentView must come before findViewById can return any view, and the later calls depend
     * on each other in order.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m02_activity_qiming_list_dingshili);

        // Bind, then attach, then read and request. Swapping any two would leave
        // setOnClickListener or setVisibility calls on null fields.
        initListeners();
        initData();
        initViews();

        // The back arrow and title are set after the requests are sent, while the loading dialog
        // is already showing.
        showBackArrow();
        setTitleText(getString(R.string.dingshiliqiming));
    }

    /**
     * Opens QiMingMoreListActivity with type as moreType plus every input this screen received,
     * under the same keys initViews read. The next screen can therefore rebuild the same request.
     * Outside code reaches it through openMoreList.
     */
    private void startMoreList(String type) {
        Intent intent = new Intent(getActivity(), QiMingMoreListActivity.class);
        intent.putExtra("moreType", type);
        intent.putExtra("key_xing", xing);
        intent.putExtra("key_ming", ming);
        // fullName travels only to the more list. This screen's own requests build name from xing
        // and ming instead.
        intent.putExtra("key_name", fullName);
        intent.putExtra("intent_key_huanzi", huanzi);
        intent.putExtra("intent_key_huan_first", huanFirst);
        intent.putExtra("intent_key_yuan_wuxing", yuanWuxing);
        intent.putExtra("intent_key_yuan_duyin", yuanDuyin);
        intent.putExtra("key_nian", nian);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", ri);
        intent.putExtra("key_hour", hour);
        intent.putExtra("key_fen", fen);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_fuxing", fuxing);
        intent.putExtra("key_geshu", geshu);
        intent.putExtra("key_shichen", shichen);
        intent.putExtra("dingwuxing1", dingWuxing1);
        intent.putExtra("dingwuxing2", dingWuxing2);
        intent.putExtra("dingbihua1", dingBihua1);
        intent.putExtra("dingbihua2", dingBihua2);
        intent.putExtra("dingzi1", dingZi1);
        intent.putExtra("dingzi2", dingZi2);
        intent.putExtra("dingjingdian", dingJingdian);
        intent.putExtra("dingshili", dingShili);
        intent.putExtra("dingqiwang", dingQiwang);
        startActivity(intent);
    }

    /**
     * Handles the five replies with one branch per requestType, all following the same steps. Each
     * sets its loaded flag and checks whether loading can close. On rspCode 0000 with a non-empty
     * array, it appends the names to the group's list, sets the label and count, and fills up to
     * three rows. Any other code, or a missing or empty array, hides the group and shows the
     * no-names label. Unknown request types match no branch, and every type reaches
     * super.onRequestResult at the end.
     */
    @Override
    public void onRequestResult(int requestType, String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        // rspCode decides success in every branch below; the string 0000 is the only value treated
        // as success.
        String rspCode = jsonObject.getString("rspCode");
        jsonObject.getString("rspInfo");
        Log.i(logTag, "onDataReceived REQUEST_TYPE_QIMING_DINGSHILI = " + requestType + " " + json);

        if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGYI) {
            // The flag is set and checked before the reply is inspected, so a failed or empty
            // reply still counts toward closing the loading dialog.
            tongyiLoaded = true;
            checkAllLoaded();
            if ("0000".equals(rspCode)) {
                JSONObject data = jsonObject.getJSONObject("data");
                // fastjson's getIntValue gives 0 when the key is missing, so the count shown can
                // be 0 even when the array holds names.
                int tongyiCount = data.getIntValue("tongyiCount");
                JSONArray tongyiArray = data.getJSONArray("tongyiArray");
                // A null or empty array is handled the same way as a failed reply: the group is
                // hidden.
                if (tongyiArray != null && tongyiArray.size() != 0) {
                    for (int i = 0; i < tongyiArray.size(); i++) {
                        JSONObject mingZiObject = tongyiArray.getJSONObject(i);
                        // Each element is mapped onto MingZi by fastjson's property matching and
                        // appended in array order after anything already in the list.
                        MingZi mingZi = mingZiObject.toJavaObject(MingZi.class);
                        tongyiList.add(mingZi);
                    }
                    tongyiGeshu1Text.setText(getString(R.string.tongyidemingziyou, dingShili));
                    // Counts from 0 to 99 are shown as numbers and 100 or more as 99+; for
                    // example, 57 shows 57 and 130 shows 99+. The count comes from tongyiCount,
                    // not from the array length, so it can exceed the three rows shown.
                    tongyiGeshu2Text.setText(tongyiCount < 100 ? String.valueOf(tongyiCount) : "99+");

                    // Fills the three rows from list entries 0, 1 and 2. A row without an entry
                    // keeps its layout text and gets a white background. With two names, rows one
                    // and two show them and row three turns white.
                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            if (tongyiList.size() > 0) {
                                MingZi mz = tongyiList.get(0);
                                tongyiming1Text.setText(mz.getName());
                                tongyimingWuxing1Text.setText(mz.getWuxing());
                                tongyimingDuyin1Text.setText(mz.getDuyin());
                            } else {
                                tongyiming1Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 1) {
                            if (tongyiList.size() > 1) {
                                MingZi mz = tongyiList.get(1);
                                tongyiming2Text.setText(mz.getName());
                                tongyimingWuxing2Text.setText(mz.getWuxing());
                                tongyimingDuyin2Text.setText(mz.getDuyin());
                            } else {
                                tongyiming2Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 2) {
                            if (tongyiList.size() > 2) {
                                MingZi mz = tongyiList.get(2);
                                tongyiming3Text.setText(mz.getName());
                                tongyimingWuxing3Text.setText(mz.getWuxing());
                                tongyimingDuyin3Text.setText(mz.getDuyin());
                            } else {
                                tongyiming3Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                } else {
                    // Hides the rows container, the count text, ge1 and the more entry. It puts
                    // the no-names label, formatted with dingShili, in tongyiGeshu1Text, which
                    // stays visible.
                    tongyiLayout.setVisibility(View.GONE);
                    tongyiGeshu1Text.setText(getString(R.string.zanwutongyizi, dingShili));
                    tongyiGeshu2Text.setVisibility(View.GONE);
                    ge1Text.setVisibility(View.GONE);
                    tongyiMoreText.setVisibility(View.GONE);
                    tongyiMoreIcon.setVisibility(View.GONE);
                }
            } else {
                // The same hiding as in the empty-array case, applied to any rspCode other than
                // 0000.
                tongyiLayout.setVisibility(View.GONE);
                tongyiGeshu1Text.setText(getString(R.string.zanwutongyizi, dingShili));
                tongyiGeshu2Text.setVisibility(View.GONE);
                ge1Text.setVisibility(View.GONE);
                tongyiMoreText.setVisibility(View.GONE);
                tongyiMoreIcon.setVisibility(View.GONE);
            }
        } else if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGYIN) {
            // Follows the same steps as the tongyi branch, using tongyinCount, tongyinArray,
            // tongyinList, the tongyin rows and ge2.
            tongyinLoaded = true;
            checkAllLoaded();
            if ("0000".equals(rspCode)) {
                JSONObject data = jsonObject.getJSONObject("data");
                int tongyinCount = data.getIntValue("tongyinCount");
                JSONArray tongyinArray = data.getJSONArray("tongyinArray");
                if (tongyinArray != null && tongyinArray.size() != 0) {
                    for (int i = 0; i < tongyinArray.size(); i++) {
                        JSONObject mingZiObject = tongyinArray.getJSONObject(i);
                        MingZi mingZi = mingZiObject.toJavaObject(MingZi.class);
                        tongyinList.add(mingZi);
                    }
                    tongyinGeshu1Text.setText(getString(R.string.tongyindemingziyou, dingShili));
                    tongyinGeshu2Text.setText(tongyinCount < 100 ? String.valueOf(tongyinCount) : "99+");

                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            if (tongyinList.size() > 0) {
                                MingZi mz = tongyinList.get(0);
                                tongyinming1Text.setText(mz.getName());
                                tongyinmingWuxing1Text.setText(mz.getWuxing());
                                tongyinmingDuyin1Text.setText(mz.getDuyin());
                            } else {
                                tongyinming1Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 1) {
                            if (tongyinList.size() > 1) {
                                MingZi mz = tongyinList.get(1);
                                tongyinming2Text.setText(mz.getName());
                                tongyinmingWuxing2Text.setText(mz.getWuxing());
                                tongyinmingDuyin2Text.setText(mz.getDuyin());
                            } else {
                                tongyinming2Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 2) {
                            if (tongyinList.size() > 2) {
                                MingZi mz = tongyinList.get(2);
                                tongyinming3Text.setText(mz.getName());
                                tongyinmingWuxing3Text.setText(mz.getWuxing());
                                tongyinmingDuyin3Text.setText(mz.getDuyin());
                            } else {
                                tongyinming3Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                } else {
                    tongyinLayout.setVisibility(View.GONE);
                    tongyinGeshu1Text.setText(getString(R.string.zanwutongyinzi, dingShili));
                    tongyinGeshu2Text.setVisibility(View.GONE);
                    ge2Text.setVisibility(View.GONE);
                    tongyinMoreText.setVisibility(View.GONE);
                    tongyinMoreIcon.setVisibility(View.GONE);
                }
            } else {
                tongyinLayout.setVisibility(View.GONE);
                tongyinGeshu1Text.setText(getString(R.string.zanwutongyinzi, dingShili));
                tongyinGeshu2Text.setVisibility(View.GONE);
                ge2Text.setVisibility(View.GONE);
                tongyinMoreText.setVisibility(View.GONE);
                tongyinMoreIcon.setVisibility(View.GONE);
            }
        } else if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGWUXING) {
            // The TONGWUXING reply uses wuxingCount and wuxingArray, fills tongwuxingList and the
            // tongwuxing rows, hides ge4 when there are no names, and sets wuxingLoaded.
            wuxingLoaded = true;
            checkAllLoaded();
            if ("0000".equals(rspCode)) {
                JSONObject data = jsonObject.getJSONObject("data");
                int wuxingCount = data.getIntValue("wuxingCount");
                JSONArray wuxingArray = data.getJSONArray("wuxingArray");
                if (wuxingArray != null && wuxingArray.size() != 0) {
                    for (int i = 0; i < wuxingArray.size(); i++) {
                        JSONObject mingZiObject = wuxingArray.getJSONObject(i);
                        MingZi mingZi = mingZiObject.toJavaObject(MingZi.class);
                        tongwuxingList.add(mingZi);
                    }
                    tongwuxingGeshu1Text.setText(getString(R.string.tongwuxingdemingziyou, dingShili));
                    tongwuxingGeshu2Text.setText(wuxingCount < 100 ? String.valueOf(wuxingCount) : "99+");

                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            if (tongwuxingList.size() > 0) {
                                MingZi mz = tongwuxingList.get(0);
                                tongwuxingming1Text.setText(mz.getName());
                                tongwuxingmingWuxing1Text.setText(mz.getWuxing());
                                tongwuxingmingDuyin1Text.setText(mz.getDuyin());
                            } else {
                                tongwuxingming1Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 1) {
                            if (tongwuxingList.size() > 1) {
                                MingZi mz = tongwuxingList.get(1);
                                tongwuxingming2Text.setText(mz.getName());
                                tongwuxingmingWuxing2Text.setText(mz.getWuxing());
                                tongwuxingmingDuyin2Text.setText(mz.getDuyin());
                            } else {
                                tongwuxingming2Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 2) {
                            if (tongwuxingList.size() > 2) {
                                MingZi mz = tongwuxingList.get(2);
                                tongwuxingming3Text.setText(mz.getName());
                                tongwuxingmingWuxing3Text.setText(mz.getWuxing());
                                tongwuxingmingDuyin3Text.setText(mz.getDuyin());
                            } else {
                                tongwuxingming3Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                } else {
                    tongwuxingLayout.setVisibility(View.GONE);
                    tongwuxingGeshu1Text.setText(getString(R.string.zanwutongwuxingzi, dingShili));
                    tongwuxingGeshu2Text.setVisibility(View.GONE);
                    ge4Text.setVisibility(View.GONE);
                    tongwuxingMoreText.setVisibility(View.GONE);
                    tongwuxingMoreIcon.setVisibility(View.GONE);
                }
            } else {
                tongwuxingLayout.setVisibility(View.GONE);
                tongwuxingGeshu1Text.setText(getString(R.string.zanwutongwuxingzi, dingShili));
                tongwuxingGeshu2Text.setVisibility(View.GONE);
                ge4Text.setVisibility(View.GONE);
                tongwuxingMoreText.setVisibility(View.GONE);
                tongwuxingMoreIcon.setVisibility(View.GONE);
            }
        } else if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGBIHUA) {
            // The TONGBIHUA reply uses bihuaCount and bihuaArray, fills tongbihuaList and the
            // tongbihua rows, hides ge5 when there are no names, and sets bihuaLoaded.
            bihuaLoaded = true;
            checkAllLoaded();
            if ("0000".equals(rspCode)) {
                JSONObject data = jsonObject.getJSONObject("data");
                int bihuaCount = data.getIntValue("bihuaCount");
                JSONArray bihuaArray = data.getJSONArray("bihuaArray");
                if (bihuaArray != null && bihuaArray.size() != 0) {
                    for (int i = 0; i < bihuaArray.size(); i++) {
                        JSONObject mingZiObject = bihuaArray.getJSONObject(i);
                        MingZi mingZi = mingZiObject.toJavaObject(MingZi.class);
                        tongbihuaList.add(mingZi);
                    }
                    tongbihuaGeshu1Text.setText(getString(R.string.tongbihuademingziyou, dingShili));
                    tongbihuaGeshu2Text.setText(bihuaCount < 100 ? String.valueOf(bihuaCount) : "99+");

                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            if (tongbihuaList.size() > 0) {
                                MingZi mz = tongbihuaList.get(0);
                                tongbihuaming1Text.setText(mz.getName());
                                tongbihuamingWuxing1Text.setText(mz.getWuxing());
                                tongbihuamingDuyin1Text.setText(mz.getDuyin());
                            } else {
                                tongbihuaming1Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 1) {
                            if (tongbihuaList.size() > 1) {
                                MingZi mz = tongbihuaList.get(1);
                                tongbihuaming2Text.setText(mz.getName());
                                tongbihuamingWuxing2Text.setText(mz.getWuxing());
                                tongbihuamingDuyin2Text.setText(mz.getDuyin());
                            } else {
                                tongbihuaming2Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 2) {
                            if (tongbihuaList.size() > 2) {
                                MingZi mz = tongbihuaList.get(2);
                                tongbihuaming3Text.setText(mz.getName());
                                tongbihuamingWuxing3Text.setText(mz.getWuxing());
                                tongbihuamingDuyin3Text.setText(mz.getDuyin());
                            } else {
                                tongbihuaming3Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                } else {
                    tongbihuaLayout.setVisibility(View.GONE);
                    tongbihuaGeshu1Text.setText(getString(R.string.zanwutongbihuazi, dingShili));
                    tongbihuaGeshu2Text.setVisibility(View.GONE);
                    ge5Text.setVisibility(View.GONE);
                    tongbihuaMoreText.setVisibility(View.GONE);
                    tongbihuaMoreIcon.setVisibility(View.GONE);
                }
            } else {
                tongbihuaLayout.setVisibility(View.GONE);
                tongbihuaGeshu1Text.setText(getString(R.string.zanwutongbihuazi, dingShili));
                tongbihuaGeshu2Text.setVisibility(View.GONE);
                ge5Text.setVisibility(View.GONE);
                tongbihuaMoreText.setVisibility(View.GONE);
                tongbihuaMoreIcon.setVisibility(View.GONE);
            }
        } else if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGBUSHOU) {
            // The TONGBUSHOU reply drives the tongxing group. Its keys are tongxingCount and
            // tongxingArray, and it fills tongxingList and the tongxing rows, hides ge3 when there
            // are no names, and sets tongxingLoaded.
            tongxingLoaded = true;
            checkAllLoaded();
            if ("0000".equals(rspCode)) {
                JSONObject data = jsonObject.getJSONObject("data");
                int xingCount = data.getIntValue("tongxingCount");
                JSONArray xingArray = data.getJSONArray("tongxingArray");
                if (xingArray != null && xingArray.size() != 0) {
                    for (int i = 0; i < xingArray.size(); i++) {
                        JSONObject mingZiObject = xingArray.getJSONObject(i);
                        MingZi mingZi = mingZiObject.toJavaObject(MingZi.class);
                        tongxingList.add(mingZi);
                    }
                    tongxingGeshu1Text.setText(getString(R.string.tongxingdemingziyou, dingShili));
                    tongxingGeshu2Text.setText(xingCount < 100 ? String.valueOf(xingCount) : "99+");

                    for (int i = 0; i < 3; i++) {
                        if (i == 0) {
                            if (tongxingList.size() > 0) {
                                MingZi mz = tongxingList.get(0);
                                tongxingming1Text.setText(mz.getName());
                                tongxingmingWuxing1Text.setText(mz.getWuxing());
                                tongxingmingDuyin1Text.setText(mz.getDuyin());
                            } else {
                                tongxingming1Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 1) {
                            if (tongxingList.size() > 1) {
                                MingZi mz = tongxingList.get(1);
                                tongxingming2Text.setText(mz.getName());
                                tongxingmingWuxing2Text.setText(mz.getWuxing());
                                tongxingmingDuyin2Text.setText(mz.getDuyin());
                            } else {
                                tongxingming2Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                        if (i == 2) {
                            if (tongxingList.size() > 2) {
                                MingZi mz = tongxingList.get(2);
                                tongxingming3Text.setText(mz.getName());
                                tongxingmingWuxing3Text.setText(mz.getWuxing());
                                tongxingmingDuyin3Text.setText(mz.getDuyin());
                            } else {
                                tongxingming3Layout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                } else {
                    tongxingLayout.setVisibility(View.GONE);
                    tongxingGeshu1Text.setText(getString(R.string.zanwutongxingzi, dingShili));
                    tongxingGeshu2Text.setVisibility(View.GONE);
                    ge3Text.setVisibility(View.GONE);
                    tongxingMoreText.setVisibility(View.GONE);
                    tongxingMoreIcon.setVisibility(View.GONE);
                }
            } else {
                tongxingLayout.setVisibility(View.GONE);
                tongxingGeshu1Text.setText(getString(R.string.zanwutongxingzi, dingShili));
                tongxingGeshu2Text.setVisibility(View.GONE);
                ge3Text.setVisibility(View.GONE);
                tongxingMoreText.setVisibility(View.GONE);
                tongxingMoreIcon.setVisibility(View.GONE);
            }
        }
        // Runs for every reply, including the five types handled above, after this class has
        // updated its views.
        super.onRequestResult(requestType, json);
    }

    /**
     * For a failure of one of the five requests, only the flag is set and the check run, so the
     * loading dialog can still close. The group's views are left as the layout defines them, with
     * no no-names label. Other request types go to the base class handler.
     */
    @Override
    public void handleRequestError(int requestType, IOException e) {
        if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGYI) {
            tongyiLoaded = true;
            checkAllLoaded();
        } else if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGYIN) {
            tongyinLoaded = true;
            checkAllLoaded();
        } else if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGBUSHOU) {
            // TONGBUSHOU sets tongxingLoaded here too, matching the pairing used in
            // onRequestResult.
            tongxingLoaded = true;
            checkAllLoaded();
        } else if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGWUXING) {
            wuxingLoaded = true;
            checkAllLoaded();
        } else if (requestType == ApiEndpoints.API_QIMINGDING_SHILI_TONGBIHUA) {
            bihuaLoaded = true;
            checkAllLoaded();
        } else {
            super.handleRequestError(requestType, e);
        }
    }

    /**
     * Builds a dialog that back or an outside touch cannot dismiss, with remaining inserted into
     * the message as text. The negative button only closes it. The neutral button goes to
     * ShiliDialogClickListener, and the positive button goes to DingshiliShareDialogClickListener,
     * which receives the surname and given name.
     */
    private void showLimitDialog(int remaining, String xing, String ming) {
        dialog3 = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.shiyongcishuxianzhi_title))
                .setMessage(getString(R.string.shiyongcishuxianzhi_message, "" + remaining))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.quxiao), null)
                .setNeutralButton(getString(R.string.qudenglu), new ShiliDialogClickListener(this))
                .setPositiveButton(getString(R.string.quedingchakan), new DingshiliShareDialogClickListener(this, xing, ming))
                .create();
        dialog3.show();
    }

    /**
     * Opens the name test for a tapped name, using the surname and given name taken from the
     * MingZi. When the user does not qualify and free uses remain, it shows the limit dialog
     * instead.
     */
    private void openCeshi(MingZi mingZi) {
        String xing = mingZi.getXing();
        String name = mingZi.getName();
        // Spaces are removed first, then every occurrence of the surname string, which leaves the
        // given name. For example, name Li Ming with xing Li becomes LiMing, then Ming.
        String name2 = name.replace(" ", "");
        String ming = name2.replace(xing, "");
        Log.i(logTag, "gotoCeshi xing = " + xing + " ming = " + ming + " mingzi = " + mingZi.toString());
        Intent intent = new Intent(getActivity(), MingziCeshiFromTuijianActivity.class);

        // buildBirthParams reads the shared name and birth fields, so they get the tapped name and
        // this screen's birth time first.
        surname = xing;
        givenName = ming;
        birthYear = nian;
        birthDay = ri;
        birthMinute = fen;
        // hour and fuxing are passed directly. The returned params serve only the cache lookup
        // below.
        JSONObject params = buildBirthParams(hour, fuxing);

        // The test opens at once when the user is logged in and isTypeZero is false, or when
        // hasCachedData finds data for params. Otherwise the stored use count decides.
        if (!((isLoggedIn() && !isTypeZero()) || hasCachedData(params))) {
            // Up to 10 free tests are allowed before the limit dialog is no longer offered
            int used = PrefsStore.getCeshiUseCount(getActivity());
            // For example, 3 recorded uses leave 7, so the dialog shows 7 and no screen opens yet.
            // 10 or more uses give 0 or less, and the screen opens with the limit flag instead.
            int remaining = 10 - used;
            if (remaining > 0) {
                showLimitDialog(remaining, xing, ming);
                // Returning here means this call starts no test screen; only the dialog's buttons
                // act next.
                return;
            }
            // When remaining is zero or less, the test screen opens with intent_key_ceshi_limit
            // set to true and asks for login there.
            intent.putExtra("intent_key_ceshi_limit", true);
        }
        // The extras mirror what this screen received, except geshu, shichen, key_name and the
        // huan fields, which the test screen does not get.
        intent.putExtra("key_xing", xing);
        intent.putExtra("key_ming", ming);
        intent.putExtra("key_nian", nian);
        intent.putExtra("key_yue", birthMonth);
        intent.putExtra("key_ri", ri);
        intent.putExtra("key_hour", hour);
        intent.putExtra("key_fen", fen);
        intent.putExtra("key_xingbie", sex);
        intent.putExtra("key_fuxing", fuxing);
        intent.putExtra("dingwuxing1", dingWuxing1);
        intent.putExtra("dingwuxing2", dingWuxing2);
        intent.putExtra("dingbihua1", dingBihua1);
        intent.putExtra("dingbihua2", dingBihua2);
        intent.putExtra("dingzi1", dingZi1);
        intent.putExtra("dingzi2", dingZi2);
        intent.putExtra("dingjingdian", dingJingdian);
        intent.putExtra("dingshili", dingShili);
        intent.putExtra("dingqiwang", dingQiwang);
        getActivity().startActivity(intent);
    }

    // Accessors used by the listeners in app.listener.
    public static List<MingZi> getTongyiList(QimingListDingshiliActivity a) { return a.tongyiList; }
    /**
     * These return the live lists, not copies, so callers see names appended by replies that
     * arrive later, and any change a caller makes shows up in this activity.
     */
    public static List<MingZi> getTongyinList(QimingListDingshiliActivity a) { return a.tongyinList; }
    public static List<MingZi> getTongxingList(QimingListDingshiliActivity a) { return a.tongxingList; }
    public static List<MingZi> getTongwuxingList(QimingListDingshiliActivity a) { return a.tongwuxingList; }
    public static List<MingZi> getTongbihuaList(QimingListDingshiliActivity a) { return a.tongbihuaList; }
    /**
     * These two give outside listeners a way into the private openCeshi and startMoreList.
     */
    public static void openCeshiFor(QimingListDingshiliActivity a, MingZi mingZi) { a.openCeshi(mingZi); }
    public static void openMoreList(QimingListDingshiliActivity a, String type) { a.startMoreList(type); }
    /**
     * The birth getters return the values initViews read from the Intent, including the
     * current-time defaults when an extra was missing.
     */
    public static int getNian(QimingListDingshiliActivity a) { return a.nian; }
    public static int getYue(QimingListDingshiliActivity a) { return a.birthMonth; }
    public static int getRi(QimingListDingshiliActivity a) { return a.ri; }
    public static int getHour(QimingListDingshiliActivity a) { return a.hour; }
    public static int getFen(QimingListDingshiliActivity a) { return a.fen; }
    public static int getXingbie(QimingListDingshiliActivity a) { return a.sex; }
    public static int getFuxing(QimingListDingshiliActivity a) { return a.fuxing; }
    /**
     * The condition getters return null for any condition the Intent did not carry.
     */
    public static String getDingwuxing1(QimingListDingshiliActivity a) { return a.dingWuxing1; }
    public static String getDingwuxing2(QimingListDingshiliActivity a) { return a.dingWuxing2; }
    public static String getDingbihua1(QimingListDingshiliActivity a) { return a.dingBihua1; }
    public static String getDingbihua2(QimingListDingshiliActivity a) { return a.dingBihua2; }
    public static String getDingzi1(QimingListDingshiliActivity a) { return a.dingZi1; }
    public static String getDingzi2(QimingListDingshiliActivity a) { return a.dingZi2; }
    public static String getDingjingdian(QimingListDingshiliActivity a) { return a.dingJingdian; }
    public static String getDingshili(QimingListDingshiliActivity a) { return a.dingShili; }
    public static String getDingqiwang(QimingListDingshiliActivity a) { return a.dingQiwang; }
}
