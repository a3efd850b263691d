/*
 * Lists the user's orders, first from the last successful reply kept in PrefsStore and then from a
 * fresh server request made on every onResume. Both sources pass through showOrders, which fills
 * the shared orders list and switches between the list and the empty-state text, while the adapter
 * renders that same list. onCreate must bind views and create the adapter before the item listener
 * is attached.
 */
package com.nn17.fatemaster.m12_dingdan;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.order.click.OrderItemClickListener;
import app.util.DateFormatter;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Dingdan;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class DingdanActivity extends BaseActivity {

    public ListView orderListView;
    public TextView emptyView;
    /**
     * Created and attached in initListeners; showOrders calls notifyDataSetChanged on it, so it
     * must exist before any orders are shown.
     */
    public DingdanAdapter adapter;

    /**
     * Shared by showOrders, the adapter and getOrders; adapter positions index directly into it.
     */
    public List<Dingdan> orders = new ArrayList<>();

    @Override
    public void initViews() {}

    @Override
    public void initData() {
        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    @Override
    public void initListeners() {
        // View lookup and adapter creation happen here and must precede initData, which sets the
        // item listener on orderListView.
        orderListView = (ListView) findViewById(R.id.lvdingdan);
        emptyView = (TextView) findViewById(R.id.tvnodata);

        adapter = new DingdanAdapter();
        orderListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m12_activity_dingdan);

        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.wodedingdan));
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so coming back from another screen shows current data.
        super.onResume();

        refreshOrders();
    }

    @Override
    public void onRequestResult(int action, String result) {
        JSONObject json = JSON.parseObject(result);
        String code = json.getString("rspCode");
        String info = json.getString("rspInfo");

        switch (action) {
            case ApiEndpoints.API_GET_DINGDAN_LIST:
                dismissLoadingDialog();

                // On success the raw reply text is stored before being shown, so the next refresh
                // can render it from cache; a failure only toasts and leaves the cached orders on
                // screen.
                if ("0000".equals(code)) {
                    PrefsStore.setLocalDingdan(getApplicationContext(), result);
                    showOrders(json);
                } else {
                    showToast(info);
                }
                break;
        }

        super.onRequestResult(action, result);
    }

    private void refreshOrders() {
        // The dialog stays up until the reply arrives, while cached orders are already rendered
        // underneath it.
        showNonCancelableLoading();

        loadOrdersFromCache();

        sendEmptyRequest(ApiEndpoints.API_GET_DINGDAN_LIST);
    }

    /**
     * Does nothing when no reply has been cached yet; otherwise the stored text is parsed as a
     * full reply with the same data.dingdanList shape.
     */
    private void loadOrdersFromCache() {
        String localOrder = PrefsStore.getLocalDingdan(getApplicationContext());
        if (TextUtils.isEmpty(localOrder)) return;

        JSONObject json = JSON.parseObject(localOrder);
        showOrders(json);
    }

    /**
     * Returns the live list, not a copy, so its indexes match adapter positions.
     */
    public static List<Dingdan> getOrders(DingdanActivity activity) {
        return activity.orders;
    }

    /**
     * A non-empty data.dingdanList replaces the list wholesale and shows it; a missing or empty
     * array only swaps in the empty text and leaves the previous entries in the list.
     */
    private void showOrders(JSONObject json) {
        JSONObject data = json.getJSONObject("data");
        JSONArray jsonList = data.getJSONArray("dingdanList");

        if (jsonList != null && jsonList.size() > 0) {
            orders.clear();

            for (int i = 0; i < jsonList.size(); i++) {
                JSONObject jsonOrder = jsonList.getJSONObject(i);
                // Each element is mapped onto a Dingdan by fastjson's field binding.
                Dingdan dingdan = JSON.toJavaObject(jsonOrder, Dingdan.class);
                orders.add(dingdan);
            }

            orderListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            orderListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders orders with the holder pattern: new rows are inflated with their views cached in the
     * tag, and recycled rows reuse that holder.
     */
    class DingdanAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DingdanViewHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_dingdan, parent, false);

                holder = new DingdanViewHolder();
                holder.payTimeLayout = (LinearLayout) convertView.findViewById(R.id.llzhifushijian);
                holder.orderNoView = (TextView) convertView.findViewById(R.id.tvdingdanhao);
                holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
                holder.productTypeView = (TextView) convertView.findViewById(R.id.tvchanpinleixing);
                holder.createTimeView = (TextView) convertView.findViewById(R.id.tvchuangjianshijian);
                holder.payTimeView = (TextView) convertView.findViewById(R.id.tvzhifushijian);
                holder.orderTypeView = (TextView) convertView.findViewById(R.id.tvdingdanleixing);
                holder.priceView = (TextView) convertView.findViewById(R.id.tvjiage);

                convertView.setTag(holder);
            } else {
                holder = (DingdanViewHolder) convertView.getTag();
            }

            Dingdan order = orders.get(position);

            holder.orderNoView.setText(order.getDingdanhao());

            // Statuses 0, 1 and 2 each get their own label and colour; any other value shows the
            // unknown-status text in gray.
            if (order.getStatus() == 0) {
                // 未支付
                holder.statusView.setText(getString(R.string.weizhifu));
                holder.statusView.setTextColor(DingdanActivity.this.getResources().getColor(R.color.nn_orange));
            } else if (order.getStatus() == 1) {
                // 已取消
                holder.statusView.setText(getString(R.string.yiquxiao));
                holder.statusView.setTextColor(DingdanActivity.this.getResources().getColor(R.color.text_gray));
            } else if (order.getStatus() == 2) {
                // 已完成
                holder.statusView.setTextColor(DingdanActivity.this.getResources().getColor(R.color.nn_green));
                holder.statusView.setText(getString(R.string.yiwancheng));
            } else {
                holder.statusView.setTextColor(DingdanActivity.this.getResources().getColor(R.color.text_gray));
                holder.statusView.setText(getString(R.string.weizhizhuangtai));
            }

            holder.productTypeView.setText(order.getChanpinleixing());
            holder.createTimeView.setText(DateFormatter.formatTimestamp(order.getCreateAt()));

            // Payment time shows only for status 2, with updateAt passed to formatTimestampString
            // as text; other statuses hide the row, which also clears it on recycled views.
            if (order.getStatus() == 2) {
                holder.payTimeLayout.setVisibility(View.VISIBLE);
                holder.payTimeView.setText(DateFormatter.formatTimestampString(String.valueOf(order.getUpdateAt())));
            } else {
                holder.payTimeLayout.setVisibility(View.GONE);
            }

            holder.orderTypeView.setText(order.getDingdanleixing());
            // The total is shown after the ￥ sign with no unit suffix.
            holder.priceView.setText("￥" + order.getZongjia());

            return convertView;
        }

        class DingdanViewHolder {
            public LinearLayout payTimeLayout;
            public TextView orderNoView;
            public TextView statusView;
            public TextView productTypeView;
            public TextView createTimeView;
            public TextView payTimeView;
            public TextView orderTypeView;
            public TextView priceView;
        }
    }
}
