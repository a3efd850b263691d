/*
 * Shows one order's details entirely from Intent extras and lets an unpaid order be cancelled.
 * initListeners binds the views, initData attaches the three click listeners, and initViews fills
 * the views and uses the status to choose which buttons and rows appear, so onCreate must keep
 * that order. Cancellation goes out through cancelOrder, reached from outside via requestCancel,
 * and a success reply closes the screen; a payment-list reply rebuilds paymentList.
 */
package com.nn17.fatemaster.m12_dingdan;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.order.click.OrderDetailActionClickListener;
import app.order.click.OrderDetailPlaceholderClickListener;
import app.order.click.OrderDetailPlaceholderTwoClickListener;
import app.util.DateFormatter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Payment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class DingdanDetailActivity extends BaseActivity {

    public TextView statusView;
    public TextView productView;
    public TextView priceView;
    public TextView createTimeView;
    public TextView updateTimeView;
    public TextView payMethodView;
    public ImageView payIconView;
    public TextView orderNoView;
    public LinearLayout finishTimeLayout;
    public LinearLayout payMethodLayout;

    public Button continuePayButton;
    public Button cancelButton;

    public String orderType = "";
    public String productType = "";
    /**
     * Unlike the pending-payment screen, the amount under the same intent_key_dingdanjine key is
     * read as a String and shown as text.
     */
    public String price = "";
    public String orderNo = "";
    public int status = 0;
    /**
     * Both timestamps default to construction time and are replaced only when the matching extra
     * is present.
     */
    public long createAt = System.currentTimeMillis();
    public long closeAt = System.currentTimeMillis();

    /**
     * Empty until a successful payment-list reply rebuilds it.
     */
    public List<Payment> paymentList = new ArrayList<>();

    @Override
    public void initViews() {
        // Must run after initListeners, because every view field used here is assigned there.
        orderNo = getIntent().getStringExtra("intent_key_dingdanhao");
        orderType = getIntent().getStringExtra("intent_key_dingdanleixing");
        productType = getIntent().getStringExtra("intent_key_chanpinleixing");
        price = getIntent().getStringExtra("intent_key_dingdanjine");
        createAt = getIntent().getLongExtra("intent_key_dingdancreateat", createAt);
        closeAt = getIntent().getLongExtra("intent_key_dingdancloseat", closeAt);
        // A missing status extra gives 0, which puts the screen in the unpaid layout with both
        // buttons visible.
        status = getIntent().getIntExtra("intent_key_dingdanzhuangtai", 0);

        orderNoView.setText(orderNo);
        productView.setText(productType + " " + orderType);
        priceView.setText("￥" + price + "元");

        String createTime = DateFormatter.formatTimestamp(createAt);
        createTimeView.setText(createTime);

        // The update-time view shows closeAt, not a separate update time.
        String openTime = DateFormatter.formatTimestamp(closeAt);
        updateTimeView.setText(openTime);

        // Only status 0 shows the continue-pay and cancel buttons; 1 and 2 show the finish-time
        // row instead, and any other value hides all three.
        if (status == 0) {
            // 未支付
            statusView.setText(getString(R.string.weizhifu));
            statusView.setTextColor(getResources().getColor(R.color.nn_orange));
            finishTimeLayout.setVisibility(View.GONE);
            continuePayButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            // 已取消
            statusView.setText(getString(R.string.yiquxiao));
            statusView.setTextColor(getResources().getColor(R.color.text_gray));
            finishTimeLayout.setVisibility(View.VISIBLE);
            continuePayButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else if (status == 2) {
            // 已完成
            statusView.setTextColor(getResources().getColor(R.color.nn_green));
            statusView.setText(getString(R.string.yiwancheng));
            finishTimeLayout.setVisibility(View.VISIBLE);
            continuePayButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            statusView.setTextColor(getResources().getColor(R.color.text_gray));
            statusView.setText(getString(R.string.weizhizhuangtai));
            finishTimeLayout.setVisibility(View.GONE);
            continuePayButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Each of the two buttons and the payment-method row gets its own listener bound to this
        // activity; the views must already be bound by initListeners.
        continuePayButton.setOnClickListener(new OrderDetailPlaceholderClickListener(this));
        cancelButton.setOnClickListener(new OrderDetailActionClickListener(this));
        payMethodLayout.setOnClickListener(new OrderDetailPlaceholderTwoClickListener(this));
    }

    @Override
    public void initListeners() {
        statusView = (TextView) findViewById(R.id.tvStatus);
        productView = (TextView) findViewById(R.id.tvshangpin);
        priceView = (TextView) findViewById(R.id.tvjiage);
        createTimeView = (TextView) findViewById(R.id.tvCreateAt);
        updateTimeView = (TextView) findViewById(R.id.tvUpdateAt);
        payMethodView = (TextView) findViewById(R.id.tvPayMthod);
        payIconView = (ImageView) findViewById(R.id.ivpaymethod);
        orderNoView = (TextView) findViewById(R.id.tvdingdanhao);

        continuePayButton = (Button) findViewById(R.id.btnjixuzhifu);
        cancelButton = (Button) findViewById(R.id.btnquxiaodingdan);

        finishTimeLayout = (LinearLayout) findViewById(R.id.llwanchengshijian);
        payMethodLayout = (LinearLayout) findViewById(R.id.llzhifufangshi);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m12_activity_dingdan_detail);

        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.dingdanxiangqing));
    }

    @Override
    public void onRequestResult(int action, String result) {
        JSONObject json = JSON.parseObject(result);
        String code = json.getString("rspCode");
        String info = json.getString("rspInfo");

        switch (action) {
            // Reply to cancelOrder: success toasts and finishes without a result, and failure
            // shows the server's rspInfo and keeps the screen open.
            case ApiEndpoints.API_GUANBI_DINGDAN:
                dismissLoadingDialog();

                if ("0000".equals(code)) {
                    showToast(getString(R.string.dingdanyiquxiao));
                    finish();
                } else {
                    showToast(info);
                }
                break;
            case ApiEndpoints.API_GET_PAYMENT_LIST:
                dismissLoadingDialog();
                if ("0000".equals(code)) {
                    JSONObject jsonData = json.getJSONObject("data");
                    // Same rebuild as on the pending-payment screen: the list is cleared, each
                    // entry's name becomes its text, and the Alipay icon is used only when the
                    // name contains 支付宝, otherwise the WeChat icon; a failure code changes nothing
                    // and shows no toast.
                    JSONArray jsonArray = jsonData.getJSONArray("paymentList");

                    paymentList.clear();

                    for (int i = 0; i < jsonArray.size(); i++) {
                        String payment = jsonArray.getJSONObject(i).getString("name");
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

        // The base class gets every reply after this switch, whatever the action.
        super.onRequestResult(action, result);
    }

    /**
     * Shows the non-cancelable dialog, which the API_GUANBI_DINGDAN branch dismisses on reply, and
     * sends only the order number under dingdanhao.
     */
    private void cancelOrder() {
        showNonCancelableLoading();

        JSONObject jsonData = new JSONObject();
        jsonData.put("dingdanhao", orderNo);

        sendRequest(ApiEndpoints.API_GUANBI_DINGDAN, jsonData);
    }

    /**
     * Static entry so code outside the class can trigger the private cancelOrder.
     */
    public static void requestCancel(DingdanDetailActivity activity) {
        activity.cancelOrder();
    }
}
