/*
 * Shows a table of membership rights and a grid of service plans, and turns the chosen plan and
 * payment method into an order. onCreate binds the views, attaches click listeners and draws the
 * user's login and membership status. On its first run, onResume shows cached JSON for the rights
 * and the plans, then fetches both again. Each successful reply is written back to the cache and
 * parsed again. Replies arrive by request id: 10 for rights, 11 for plans and 13 for order
 * creation. A successful order with payment 0 opens DaizhifuActivity, and this screen finishes
 * when that activity returns RESULT_OK.
 */
package com.nn17.fatemaster.m01_home.person;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.activity.adapter.FuwuListAdapter;
import app.util.DateFormatter;
import app.util.PrefsStore;
import app.person.AlipaySelectListener;
import app.person.BuyClickListener;
import app.person.GridLayoutListener;
import app.person.MembershipClickListener;
import app.person.ServiceItemClickListener;
import app.person.WechatSelectListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Fuwu;
import com.nn17.fatemaster.base.bean.Quanyi;
import com.nn17.fatemaster.base.views.circleimageview.CircleImageView;
import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class QuanyiActivity extends BaseActivity {

    public TextView nameText;
    public LinearLayout alipayLayout;
    public LinearLayout weixinLayout;
    public ImageView weixinIcon;
    public ImageView alipayIcon;
    /**
     * Rows of the rights table. QuanyiAdapter reads this list directly, so every change must be
     * followed by notifyDataSetChanged, as parseRights does.
     */
    public List<Quanyi> rightsList = new ArrayList<Quanyi>();
    public ListView rightsListView;
    public QuanyiActivity.QuanyiAdapter rightsAdapter;
    /**
     * Payment type sent with the order. It starts at 0, paired with the label below, and the order
     * reply overwrites it with the server's payment value. Only 0 leads to DaizhifuActivity being
     * opened.
     */
    public int paymentType = 0;
    public String paymentMethodName = "微信支付";
    public ImageView vipIconView;
    public TextView vipStatusText;
    public TextView serviceRuleText;
    public CircleImageView avatarView;
    public GridView horizontalGrid;
    public Button openButton;
    public FuwuListAdapter serviceAdapter;
    /**
     * Together with price and selectedService, this describes the current plan choice.
     * parseServices sets all three from the recommended entry, and the setters let listeners
     * replace them. createOrder reads all three, so they must describe the same plan.
     */
    public int fuwuId = 0;
    public int price;
    public Fuwu selectedService;
    public List<Fuwu> serviceList = new ArrayList<>();
    /**
     * Makes onResume do the cache load and network refresh once per activity instance, not on
     * every return to the screen.
     */
    public boolean firstLoad = true;
    public TextView vipValidityText;
    /**
     * Order number from the last successful order reply, passed on in the intent to
     * DaizhifuActivity.
     */
    public String orderNo = "";


    public Handler handler = new Handler();

    /**
     * Request id 11 fetches the service plans; onRequestResult handles the reply.
     */
    private void requestServices() {
        sendEmptyRequest(11);
    }

    /**
     * Draws the last saved plan list before the network reply arrives. An empty or missing cache
     * is skipped, so parseServices never receives absent data.
     */
    private void loadCachedServices() {
        String jsonStr = PrefsStore.getLocalFuwu(getApplicationContext());
        if (TextUtils.isEmpty(jsonStr)) return;
        JSONObject json = JSON.parseObject(jsonStr);
        parseServices(json);
    }

    /**
     * Draws the last saved rights table ahead of the network reply, and skips an empty cache in
     * the same way.
     */
    private void loadCachedRights() {
        String jsonStr = PrefsStore.getLocalQuanyi(getApplicationContext());
        if (TextUtils.isEmpty(jsonStr)) return;
        JSONObject json = JSON.parseObject(jsonStr);
        parseRights(json);
    }

    /**
     * Request id 10 fetches the rights table; onRequestResult handles the reply.
     */
    private void requestRights() {
        sendEmptyRequest(10);
    }

    /**
     * Builds the order payload from the current selection. The int price is sent as a float (30
     * becomes 30.0) and the quantity is fixed at 1. The loading dialog cannot be cancelled; the
     * reply or the error path for id 13 dismisses it.
     */
    private void createOrder() {
        showNonCancelableLoading();
        JSONObject json = new JSONObject();
        json.put("danjia", Float.valueOf((float) this.price));
        json.put("fuwuId", Integer.valueOf(this.fuwuId));
        json.put("tian", Integer.valueOf(this.selectedService.getTian()));
        json.put("shuliang", Integer.valueOf(1));
        json.put("payment", Integer.valueOf(this.paymentType));
        json.put("dingdanleixing", this.selectedService.getTianshu());
        json.put("chanpinleixing", "会员");
        json.put("zhifuleixing", paymentMethodName);
        sendRequest(13, json);
    }


    /**
     * Dispatches replies by request id. An rspCode of "0000" marks success; any other code shows
     * rspInfo as a toast. Successful list replies are cached raw before parsing, so the next
     * launch can show them at once. Reply 10 returns early and never reaches the base handler,
     * while 11 and 13 fall through to super.onRequestResult.
     */
    @Override
    public void onRequestResult(int reqId, String jsonStr) {

        if (reqId == 10) {
            dismissLoadingDialog();
            JSONObject json = JSON.parseObject(jsonStr);
            String rspCode = json.getString("rspCode");
            String rspInfo = json.getString("rspInfo");
            if ("0000".equals(rspCode)) {
                PrefsStore.setLocalQuanyi(getApplicationContext(), jsonStr);
                parseRights(json);
            } else {
                showToast(rspInfo);
            }
            return;

        } else if (reqId == 11) {
            dismissLoadingDialog();
            JSONObject json = JSON.parseObject(jsonStr);
            String rspCode = json.getString("rspCode");
            String rspInfo = json.getString("rspInfo");
            if ("0000".equals(rspCode)) {
                PrefsStore.setLocalFuwu(getApplicationContext(), jsonStr);
                parseServices(json);
            } else {
                showToast(rspInfo);
            }

        }else if (reqId == 13) {
            dismissLoadingDialog();
            JSONObject json = JSON.parseObject(jsonStr);
            String rspCode = json.getString("rspCode");
            String rspInfo = json.getString("rspInfo");
            if ("0000".equals(rspCode)) {
                JSONObject data = json.getJSONObject("data");
                orderNo = data.getString("dingdanhao");
                // The server's payment value replaces the local one, so the branch below follows
                // what the reply confirms rather than what was picked on screen.
                paymentType = data.getIntValue("payment");
                if (paymentType == 0) {
                    String prepayid = data.getString("prepayid");
                    String noncestr = data.getString("noncestr");
                    String partnerId = data.getString("partnerId");
                    String prepay = data.getString("api_key");
                    // The intent carries the order number, plan, price, creation time and the
                    // prepay fields from the reply. Request code 999 ties its result to
                    // onActivityResult.
                    Intent intent = new Intent(getActivity(), DaizhifuActivity.class);
                    intent.putExtra("intent_key_dingdanhao", orderNo);
                    intent.putExtra("intent_key_dingdanleixing", this.selectedService.getTianshu());
                    intent.putExtra("intent_key_chanpinleixing", getString(R.string.baoyuehuiyuan));
                    Log.i(logTag, "INTENT_KEY_DINGDANJINE = intent_key_dingdanjine jiage = " + this.selectedService.getJiage());
                    intent.putExtra("intent_key_dingdanjine", this.selectedService.getJiage());
                    intent.putExtra("intent_key_dingdancreateat", System.currentTimeMillis());
                    intent.putExtra("prepayid", prepayid);
                    intent.putExtra("noncestr", noncestr);
                    intent.putExtra("partnerId", partnerId);
                    intent.putExtra("api_key", prepay);
                    intent.putExtra("payment", paymentType);
                    startActivityForResult(intent, 999);
                }

            } else {
                showToast(rspInfo);
            }
        }
        super.onRequestResult(reqId, jsonStr);
    }

    /**
     * Renders the header. A "mobile" login shows the mobile number; a "weixin" login shows the
     * nickname and avatar. The membership status follows. Signed-out users get the default avatar,
     * the sign-up prompt, no status, and their stored user type reset to 0.
     */
    @Override
    public void initViews() {
        String type = PrefsStore.getUserLogintype(getActivity());
        if (isLoggedIn()) {
            String mobile = PrefsStore.getMobile(getActivity());
            String nickname = PrefsStore.getUserNickname(getActivity());
            String imgUrl = PrefsStore.getHeadImgUrl(getActivity());
            if ("mobile".equals(type) && !TextUtils.isEmpty(mobile)) {
                nameText.setText(mobile);
            } else if ("weixin".equals(type)) {
                if (!TextUtils.isEmpty(nickname)) {
                    nameText.setText(nickname);
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    Picasso.with(getActivity()).load(imgUrl).noFade().placeholder(R.mipmap.head_default_128).into(this.avatarView);
                }
            }

            //判断是否有时效和有效期
            Long shixiaoshijian = PrefsStore.getHuiyuanShengxiao(getActivity());
            Log.i(logTag, "huiyuanshengxiaoshijian = " + shixiaoshijian);
            // Turns the boxed preference value into a primitive through its string form.
            long huiyuanshengxiaoshijian = Long.parseLong(""+shixiaoshijian);
            int huiyuanyouxiaoqi = PrefsStore.getHuiyuanYouxiaoqi(getActivity());
            Log.i(logTag, "huiyuanshengxiaoshijian = " + shixiaoshijian + " huiyuanyouxiaoqi = " + huiyuanyouxiaoqi);
            if (isTypeTwo()) {
                // All four factors are long, so days become milliseconds without int overflow. One
                // day is 86,400,000 ms, so an int would wrap after 24 days. For 30 days the offset
                // is 2,592,000,000 ms, which is added to the start time to give the expiry.
                long youxiaoshijian = 24l * 60l * 60l * 1000l * (long) huiyuanyouxiaoqi;
                long shixiaoshijian2 = youxiaoshijian + huiyuanshengxiaoshijian;
                Log.i(logTag, "shixiaoshijian = " + shixiaoshijian2+" System.currentTimeMillis() = "+System.currentTimeMillis());
                // An expiry still in the future shows the active status with the formatted end
                // date. A past expiry shows the expired status and hides the date. When isTypeTwo
                // is false, the not-activated status is shown instead.
                if (shixiaoshijian2 > System.currentTimeMillis()) {
                    String yxqz = DateFormatter.formatDate(shixiaoshijian2);
                    vipStatusText.setText(getString(R.string.yikaitonghuiyuan));
                    vipValidityText.setText(getString(R.string.youxiaoqizhi) + yxqz);
                    vipValidityText.setVisibility(View.VISIBLE);
                    vipIconView.setVisibility(View.VISIBLE);
                    vipIconView.setImageResource(R.mipmap.sketch_kt);
                    vipStatusText.setTextColor(getResources().getColor(R.color.logo_color1));
                } else {
                    vipStatusText.setText(getString(R.string.huiyuanyiguoqi));
                    vipValidityText.setVisibility(View.GONE);

                    vipIconView.setVisibility(View.VISIBLE);
                    vipIconView.setImageResource(R.mipmap.icon_common);
                    vipStatusText.setTextColor(getResources().getColor(R.color.nn_black_normal));
                }
            } else {
                vipStatusText.setText(getString(R.string.weikaitonghuiyuan));
                vipValidityText.setVisibility(View.GONE);
                vipIconView.setVisibility(View.VISIBLE);
                vipIconView.setImageResource(R.mipmap.icon_common);
                vipStatusText.setTextColor(getResources().getColor(R.color.nn_black_normal));

            }
        } else {
            avatarView.setImageResource(R.mipmap.head_default_128);
            nameText.setText(getString(R.string.zhucedenglu));
            vipStatusText.setText("");
            vipValidityText.setVisibility(View.GONE);
            vipIconView.setVisibility(View.GONE);
            vipIconView.setImageResource(R.mipmap.icon_common);
            PrefsStore.setUserType(getActivity(), 0);
        }


    }

    /**
     * Attaches the click handlers, each given this activity so it can use the accessors below. The
     * views must already be bound by initListeners.
     */
    @Override
    public void initData() {
        this.weixinLayout.setOnClickListener(new WechatSelectListener(this));
        this.alipayLayout.setOnClickListener(new AlipaySelectListener(this));
        this.horizontalGrid.setOnItemClickListener(new ServiceItemClickListener(this));
        this.serviceRuleText.setOnClickListener(new MembershipClickListener(this));
        this.openButton.setOnClickListener(new BuyClickListener(this));
    }





    /**
     * Binds every view and creates both adapters, so it has to run before initData and initViews.
     * The rights adapter is attached to its list here. The plan adapter is not attached to the
     * grid in this method; the grid gets a global-layout listener instead.
     */
    @Override
    public void initListeners() {
        this.nameText = (TextView) findViewById(R.id.tvName);
        this.nameText = (TextView) findViewById(R.id.tvName);
        this.vipStatusText = (TextView) findViewById(R.id.tvhuiyuan);
        this.vipValidityText = (TextView) findViewById(R.id.tvyouxiaoqi);
        this.vipIconView = (ImageView) findViewById(R.id.ivhuiyuan);
        this.avatarView = (CircleImageView) findViewById(R.id.civAvatar);
        this.weixinIcon = (ImageView) findViewById(R.id.ivweixin);
        this.alipayIcon = (ImageView) findViewById(R.id.ivalipay);
        this.weixinLayout = (LinearLayout) findViewById(R.id.llweixin);
        this.alipayLayout = (LinearLayout) findViewById(R.id.llalipay);
        this.serviceRuleText = (TextView) findViewById(R.id.tvhuiyuanfuwu);
        this.openButton = (Button) findViewById(R.id.btnkaitong);

        this.rightsListView = (ListView) findViewById(R.id.lvquanyishuoming);
        this.rightsAdapter = new QuanyiActivity.QuanyiAdapter();
        this.rightsListView.setAdapter(this.rightsAdapter);

        this.serviceAdapter = new FuwuListAdapter(getApplicationContext());
        this.horizontalGrid = (GridView) findViewById(R.id.gvhorizontal);
        this.horizontalGrid.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));

    }

    /**
     * Replaces the plan list with the reply's data array. Every entry whose tuijian is 1 is
     * flagged selected, and the last such entry becomes selectedService, fuwuId and price. With
     * two recommended entries, both are flagged but only the later one is ordered. The button
     * label reads selectedService, so it depends on a recommended entry from this or an earlier
     * parse.
     */
    private void parseServices(JSONObject json) {
        JSONArray dataArray = json.getJSONArray("data");

        this.serviceList.clear();
        for (int i = 0; i < dataArray.size(); i++) {
            JSONObject obj = dataArray.getJSONObject(i);
            Fuwu service = JSON.toJavaObject(obj, Fuwu.class);
            Log.i(logTag, "fuwu tuijian " + service.getTuijian() + " " + service.getJiage());
            if (service.getTuijian() == 1) {
                this.fuwuId = service.getFuwuId();
                this.selectedService = service;
                this.price = this.selectedService.getJiage();
                service.setSelected(true);
            }
            this.serviceList.add(service);
        }
        // With a price of 30 the label is the lijikaitong text followed by " ￥30元".
        this.openButton.setText(getString(R.string.lijikaitong) + " ￥" + this.selectedService.getJiage() + "元");
        serviceAdapter.setFuwuList(serviceList);
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds each rights row field by field from the data entries, then refreshes the list.
     */
    private void parseRights(JSONObject json) {
        JSONArray dataArray = json.getJSONArray("data");

        this.rightsList.clear();

        for (int i = 0; i < dataArray.size(); i++) {
            JSONObject obj = dataArray.getJSONObject(i);
            String quanyiming = obj.getString("quanyiming");
            String remark = obj.getString("remark");
            String youkequanyi = obj.getString("youkequanyi");
            String yonghuquanyi = obj.getString("yonghuquanyi");
            String huiyuanquanyi = obj.getString("huiyuanquanyi");
            String zhuanjiaquanyi = obj.getString("zhuanjiaquanyi");
            Quanyi quanyi = new Quanyi();
            quanyi.setQuanyiming(quanyiming);
            quanyi.setRemark(remark);
            quanyi.setYoukequanyi(youkequanyi);
            quanyi.setYonghuquanyi(yonghuquanyi);
            quanyi.setHuiyuanquanyi(huiyuanquanyi);
            quanyi.setZhuanjiaquanyi(zhuanjiaquanyi);
            this.rightsList.add(quanyi);
        }
        this.rightsAdapter.notifyDataSetChanged();
    }


    /**
     * Errors for ids 10 and 11 are dropped, leaving whatever was already loaded on screen. An
     * order error must dismiss the non-cancelable dialog opened by createOrder, or the screen
     * would stay blocked. All other ids go to the base handler.
     */
    @Override
    public void handleRequestError(int reqId, IOException error) {
        if (reqId == 10) {
            // failures of the list requests are ignored
        } else if (reqId == 11) {

        } else if (reqId == 13) {
            dismissLoadingDialog();
            showToast(error.toString());
        } else
            super.handleRequestError(reqId, error);
    }

    /**
     * Views are bound before listeners are attached and before the header is drawn.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m01_quanyi_activity);
        this.initListeners();
        this.initData();
        this.initViews();
        showBackArrow();
        setTitleText(getString(R.string.huiyuanquanyi));

    }

    /**
     * Fills one rights row per entry, with columns for guest, registered user, member and expert.
     */
    public class QuanyiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rightsList.size();
        }

        @Override
        public Object getItem(int position) {
            return rightsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled row views reuse the ViewHolder stored as their tag, so findViewById runs
            // only once per row view.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_quanyi, parent, false);
                holder = new ViewHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.tvquanyiming);
                holder.remarkView = (TextView) convertView.findViewById(R.id.tvremark);
                holder.guestRightView = (TextView) convertView.findViewById(R.id.tvputongyouke);
                holder.userRightView = (TextView) convertView.findViewById(R.id.tvzhuceyonghu);
                holder.memberRightView = (TextView) convertView.findViewById(R.id.tvzizhuhuiyuan);
                holder.expertRightView = (TextView) convertView.findViewById(R.id.tvzhuanjiadingzhi);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Quanyi quanyi = (Quanyi) rightsList.get(position);
            holder.nameView.setText(quanyi.getQuanyiming());
            // The remark is wrapped in full-width parentheses.
            holder.remarkView.setText("（" + quanyi.getRemark() + "）");
            // The guest, user and member columns are restyled on every bind, in both branches,
            // because a recycled row keeps the previous row's style. The text "不支持" (not
            // supported) selects the muted style. setTextAppearance runs after setTextColor, so
            // any color set in the style takes precedence.
            if ("不支持".equals(quanyi.getYoukequanyi())) {
                holder.guestRightView.setTextColor(getResources().getColor(R.color.nn_black_secondary));
                holder.guestRightView.setTextAppearance(getActivity(), R.style.quanyiUnenable);
            } else {
                holder.guestRightView.setTextColor(getResources().getColor(R.color.nn_black_important));
                holder.guestRightView.setTextAppearance(getActivity(), R.style.quanyiEnable);
            }
            holder.guestRightView.setText(quanyi.getYoukequanyi());

            if ("不支持".equals(quanyi.getYonghuquanyi())) {
                holder.userRightView.setTextColor(getResources().getColor(R.color.nn_black_secondary));
                holder.userRightView.setTextAppearance(getActivity(), R.style.quanyiUnenable);
            } else {
                holder.userRightView.setTextColor(getResources().getColor(R.color.nn_black_important));
                holder.userRightView.setTextAppearance(getActivity(), R.style.quanyiEnable);
            }
            holder.userRightView.setText(quanyi.getYonghuquanyi());

            if ("不支持".equals(quanyi.getHuiyuanquanyi())) {
                holder.memberRightView.setTextColor(getResources().getColor(R.color.nn_black_secondary));
                holder.memberRightView.setTextAppearance(getActivity(), R.style.quanyiUnenable);
            } else {
                holder.memberRightView.setTextColor(getResources().getColor(R.color.nn_black_important));
                holder.memberRightView.setTextAppearance(getActivity(), R.style.quanyiEnable);
            }
            holder.memberRightView.setText(quanyi.getHuiyuanquanyi());

            // The expert column only gets its text and keeps the layout's styling.
            holder.expertRightView.setText(quanyi.getZhuanjiaquanyi());

            return convertView;
        }

        class ViewHolder {
            public TextView nameView;
            public TextView remarkView;
            public TextView guestRightView;
            public TextView userRightView;
            public TextView memberRightView;
            public TextView expertRightView;

        }
    }

    /**
     * Flags only the plan at index as selected and refreshes the grid; an index outside the list
     * leaves none selected. It does not change selectedService, price or fuwuId.
     */
    private void refreshServiceSelection(int index) {
        for (int i = 0; i < this.serviceList.size(); i = i + 1) {
            if (index == i) {
                this.serviceList.get(i).setSelected(true);
            } else {
                this.serviceList.get(i).setSelected(false);
            }
        }
        this.serviceAdapter.setFuwuList(this.serviceList);
        this.serviceAdapter.notifyDataSetChanged();
    }

    /**
     * Cached data is loaded before the requests, so the screen fills at once and the replies
     * overwrite it. The name line is refreshed on every resume, replacing the nickname or mobile
     * set by initViews. A logged-in user with a mobile number sees it, with the yidongjie text
     * appended when frozen. Anyone else sees the sign-up prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            firstLoad = false;
            loadCachedRights();
            loadCachedServices();
            requestRights();
            requestServices();
        }

        String mobile = PrefsStore.getMobile(getApplicationContext());
        if (isLoggedIn() && !TextUtils.isEmpty(mobile)) {
            if (!PrefsStore.isUserFrozen(getApplicationContext())) {
                this.nameText.setText(mobile);
            } else {
                this.nameText.setText(mobile + getString(R.string.yidongjie));
            }
        } else {
            this.nameText.setText(getString(R.string.zhucedenglu));
        }
    }

    /**
     * A RESULT_OK from the screen started with request code 999 closes this screen too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            finish();
        }
    }

    // Accessors used by the listeners of this screen
    public ImageView getAlipayIcon() {
        return alipayIcon;
    }

    public ImageView getWeixinIcon() {
        return weixinIcon;
    }

    /**
     * Like the other setters here, it returns the value just stored.
     */
    public String setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
        return this.paymentMethodName;
    }

    public Fuwu getSelectedService() {
        return selectedService;
    }

    public int setPaymentType(int paymentType) {
        this.paymentType = paymentType;
        return this.paymentType;
    }

    public Fuwu setSelectedService(Fuwu selectedService) {
        this.selectedService = selectedService;
        return this.selectedService;
    }

    public List<Fuwu> getServiceList() {
        return serviceList;
    }

    public int setPrice(int price) {
        this.price = price;
        return price;
    }

    public int getPrice() {
        return price;
    }

    public List<Quanyi> getRightsList() {
        return rightsList;
    }

    public Button getOpenButton() {
        return openButton;
    }

    public FuwuListAdapter getServiceAdapter() {
        return serviceAdapter;
    }

    public int setFuwuId(int fuwuId) {
        this.fuwuId = fuwuId;
        return this.fuwuId;
    }

    public GridView getHorizontalGrid() {
        return horizontalGrid;
    }

    /**
     * Public entry to order creation for the listeners. It needs selectedService to be set, since
     * createOrder reads its fields.
     */
    public void submitOrder() {
        createOrder();
    }

    /**
     * Public entry for the listeners to move the selection flag in the plan grid.
     */
    public void selectService(int index) {
        refreshServiceSelection(index);
    }
}
