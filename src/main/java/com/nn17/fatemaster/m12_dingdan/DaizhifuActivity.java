/*
 * Shows one unpaid order from values in the launching Intent and hands the two button taps to
 * listener objects in app.order.click, which get this activity and can use the public static
 * accessors at the bottom. onCreate must bind views, then attach listeners, then fill the views
 * from the Intent. When the fromWeixin flag has been set from outside, the next onResume schedules
 * a delayed upload task. Server replies arrive in onRequestResult: one action stores membership
 * data and closes with RESULT_OK, one handles cancellation, and one rebuilds the payment list.
 */
package com.nn17.fatemaster.m12_dingdan;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.order.click.OrderNumberUploadTask;
import app.order.click.PayConfirmClickListener;
import app.order.click.PayMethodClickListener;
import app.order.click.WechatPayTask;
import app.util.DateFormatter;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Payment;

import java.util.ArrayList;
import java.util.List;

/**
 * 待支付页面
 */
public class DaizhifuActivity extends BaseActivity {

    public TextView orderNoView;
    public TextView productView;
    public TextView priceView;
    public TextView createTimeView;

    public Button confirmButton;
    public Button cancelButton;

    /**
     * Starts with the single WeChat entry added in initViews; a successful payment-list reply
     * (action 12) clears it and replaces it with the server's entries.
     */
    public List<Payment> paymentList = new ArrayList<>();
    /**
     * Position of the highlighted payment row, read through getSelectedIndex; the default of 0
     * highlights the first entry until something changes it.
     */
    public int selectedIndex9 = 0;

    public String orderType = "";
    public String productType = "";
    /**
     * Holds the order amount from the intent_key_dingdanjine extra and is shown as the price; it
     * is 0 when the extra is absent.
     */
    public int paymentType = 0;
    public String orderNo = "";
    public long createAt = System.currentTimeMillis();

    public int paymentTypeCode = 0;

    public boolean fromWeixin = false;

    public String apiKey;
    public String partnerId;
    public String prepayId;
    public String nonceStr;

    public Handler handler = new Handler();

    @Override
    public void initViews() {
        // Relies on initListeners having already assigned the view fields, otherwise each setText
        // here would hit a null reference.
        orderNo = getIntent().getStringExtra("intent_key_dingdanhao");
        orderType = getIntent().getStringExtra("intent_key_dingdanleixing");
        productType = getIntent().getStringExtra("intent_key_chanpinleixing");
        paymentType = getIntent().getIntExtra("intent_key_dingdanjine", 0);
        createAt = getIntent().getLongExtra("intent_key_dingdancreateat", createAt);

        Log.i(logTag, "jiage = " + paymentType);

        orderNoView.setText(orderNo);
        productView.setText(productType + " " + orderType);
        priceView.setText("￥" + paymentType + "元");

        String createTime = DateFormatter.formatTimestamp(createAt);
        createTimeView.setText(createTime);

        Payment wexinPayment = new Payment();
        wexinPayment.setIconRes(R.mipmap.ic_list_recharge_wxpay_small);
        wexinPayment.setPayment("微信支付");

        paymentList.add(wexinPayment);

        prepayId = getIntent().getStringExtra("prepayid");
        partnerId = getIntent().getStringExtra("partnerId");
        nonceStr = getIntent().getStringExtra("noncestr");
        apiKey = getIntent().getStringExtra("api_key");
        paymentTypeCode = getIntent().getIntExtra("payment", 0);
    }

    @Override
    public void initData() {
        confirmButton.setOnClickListener(new PayMethodClickListener(this));
        cancelButton.setOnClickListener(new PayConfirmClickListener(this));
    }

    @Override
    public void initListeners() {
        // All view fields are looked up here, so this must run before initData and initViews,
        // which both use them.
        orderNoView = (TextView) findViewById(R.id.tvdingdanhao);
        productView = (TextView) findViewById(R.id.tvshangpin);
        priceView = (TextView) findViewById(R.id.tvjiage);
        createTimeView = (TextView) findViewById(R.id.tvCreateAt);

        confirmButton = (Button) findViewById(R.id.btnquedingzhifu);
        cancelButton = (Button) findViewById(R.id.btnquxiaodingdan);
    }

    private void onRefresh() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m12_activity_daizhifu);

        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.zhifudingdan));
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(logTag, "onResume dingdanhao = " + orderNo + " isFromWeixin = " + fromWeixin);

        // Acts only after setFromWeixin(true) and only with a non-empty order number; the flag is
        // cleared first so a later resume does not queue a second task.
        if (fromWeixin && !TextUtils.isEmpty(orderNo)) {
            fromWeixin = false;

            showNonCancelableLoading();
            // The task is posted with a 5000 ms delay on the main-thread handler, after the
            // non-cancelable loading dialog is already showing.
            handler.postDelayed(new OrderNumberUploadTask(this), 5000L);
        }
    }

    @Override
    public void onRequestResult(int action, String result) {
        // Every reply is parsed once and its rspCode and rspInfo read up front; in each branch
        // below only rspCode "0000" counts as success.
        JSONObject json = JSON.parseObject(result);
        String code = json.getString("rspCode");
        String info = json.getString("rspInfo");

        switch (action) {
            case 24:
                dismissLoadingDialog();

                if ("0000".equals(code)) {
                    // Reads the order status from data.dingdanInfo and the user record from
                    // data.userInfo, so a success reply must carry both objects.
                    JSONObject jsonData = json.getJSONObject("data");

                    // 通过订单状态
                    int orderStatus = jsonData.getJSONObject("dingdanInfo").getIntValue("status");
                    JSONObject userInfo = jsonData.getJSONObject("userInfo");

                    Log.i(logTag, "userInfo = " + userInfo);

                    // Status 2 is the only value treated as paid, the same value the order list
                    // labels as completed; any other status keeps the screen open with the
                    // not-paid toast.
                    if (orderStatus == 2) {
                        // 支付成功
                        showToast("支付成功");

                        // Membership values and user type 2 are written to PrefsStore before
                        // finishing, so the caller reads updated preferences once it receives
                        // RESULT_OK.
                        long vipAt = userInfo.getLongValue("huiyuanshengxiao");
                        int vipDay = userInfo.getIntValue("huiyuanyouxiaoqi");
                        PrefsStore.setHuiyuanShengxiao(getApplicationContext(), vipAt);
                        PrefsStore.setHuiyuanYouxiaoqi(getApplicationContext(), vipDay);
                        PrefsStore.setUserType(getApplicationContext(), 2);

                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast(getString(R.string.dingdanweizhifu));
                    }
                } else {
                    showToast(info);
                }
                break;
            // Action 17 is the one cancelOrder sends; success shows the cancelled toast and
            // finishes without setting a result.
            case 17:
                dismissLoadingDialog();

                if ("0000".equals(code)) {
                    showToast(getString(R.string.dingdanyiquxiao));
                    finish();
                } else {
                    showToast(info);
                }
                break;
            case 12:
                dismissLoadingDialog();
                if ("0000".equals(code)) {
                    JSONObject jsonData = json.getJSONObject("data");
                    JSONArray jsonArray = jsonData.getJSONArray("paymentList");

                    // Replaces rather than appends, so the seeded WeChat row is dropped; an empty
                    // array leaves the list empty, and a failed code changes nothing and shows no
                    // toast.
                    paymentList.clear();

                    for (int i = 0; i < jsonArray.size(); i++) {
                        String payment = jsonArray.getJSONObject(i).getString("name");
                        // Every entry gets the WeChat icon unless its name contains 支付宝: a name
                        // "支付宝支付" gets the Alipay icon, while a null or empty name keeps the
                        // WeChat one.
                        int iconRes = R.mipmap.ic_list_recharge_wxpay_small;

                        if (!TextUtils.isEmpty(payment) && payment.contains("支付宝")) {
                            iconRes = R.mipmap.ic_list_recharge_alipay_small;
                        }

                        Payment thirdUsability = new Payment();
                        thirdUsability.setIconRes(iconRes);
                        thirdUsability.setPayment(payment);

                        paymentList.add(thirdUsability);
                    }
                }
                break;
        }

        super.onRequestResult(action, result);
    }

    /**
     * Binds paymentList to list_item_payment rows, reusing recycled views through a holder kept in
     * the view tag; it reads the list and selection live.
     */
    class DaizhifuPaymentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paymentList.size();
        }

        @Override
        public Object getItem(int position) {
            return paymentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DaizhifuPaymentViewHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_payment, parent, false);

                holder = new DaizhifuPaymentViewHolder();
                holder.paymentLayout = (LinearLayout) convertView.findViewById(R.id.llPayment);
                holder.paymentText = (TextView) convertView.findViewById(R.id.tvPayment);
                holder.paymentIcon = (ImageView) convertView.findViewById(R.id.ivPayment);

                convertView.setTag(holder);
            } else {
                holder = (DaizhifuPaymentViewHolder) convertView.getTag();
            }

            Payment payment = paymentList.get(position);

            // Only the row whose position equals selectedIndex9 gets the red background; every
            // other row gets the common one, which also resets recycled rows.
            if (getSelectedIndex(DaizhifuActivity.this) == position) {
                // selected
                holder.paymentLayout.setBackgroundResource(R.drawable.payment_red_bg);
            } else {
                // unselected
                holder.paymentLayout.setBackgroundResource(R.drawable.payment_common_bg);
            }

            holder.paymentIcon.setImageResource(payment.getIconRes());
            holder.paymentText.setText(payment.getPayment());

            return convertView;
        }

        class DaizhifuPaymentViewHolder {
            public LinearLayout paymentLayout;
            public TextView paymentText;
            public ImageView paymentIcon;
        }
    }

    /**
     * Shows the blocking dialog, then sends the order number under dingdanhao as action 17, whose
     * reply dismisses it in onRequestResult.
     */
    private void cancelOrder() {
        showNonCancelableLoading();

        JSONObject jsonData = new JSONObject();
        jsonData.put("dingdanhao", orderNo);

        sendRequest(17, jsonData);
    }

    private void startPolling() {
        // Whole seconds since the epoch, so 12,345 ms becomes 12; the task runs on a new
        // background thread, not on the handler.
        long interval = (System.currentTimeMillis() / 1000);
        new Thread(new WechatPayTask(this, interval)).start();
    }

    public static boolean setFromWeixin(DaizhifuActivity activity, boolean value) {
        activity.fromWeixin = value;
        return value;
    }

    /**
     * These static helpers expose fields and private methods to code outside the class;
     * getPaymentList returns the live list, so changes made through it show up here.
     */
    public static int getSelectedIndex(DaizhifuActivity activity) {
        return activity.selectedIndex9;
    }

    public static int getPaymentTypeCode(DaizhifuActivity activity) {
        return activity.paymentTypeCode;
    }

    public static List getPaymentList(DaizhifuActivity activity) {
        return activity.paymentList;
    }

    public static String getOrderNo(DaizhifuActivity activity) {
        return activity.orderNo;
    }

    public static void startPolling(DaizhifuActivity activity) {
        activity.startPolling();
    }

    public static String getPartnerId(DaizhifuActivity activity) {
        return activity.partnerId;
    }

    public static String getPrepayId(DaizhifuActivity activity) {
        return activity.prepayId;
    }

    public static String getNonceStr(DaizhifuActivity activity) {
        return activity.nonceStr;
    }

    public static String getApiKey(DaizhifuActivity activity) {
        return activity.apiKey;
    }

    public static void onRefresh(DaizhifuActivity activity) {
        activity.onRefresh();
    }

    public static void cancelOrder(DaizhifuActivity activity) {
        activity.cancelOrder();
    }

    public static void sendRequest(DaizhifuActivity activity, int action, JSONObject jsonData) {
        activity.sendRequest(action, jsonData);
    }

}
