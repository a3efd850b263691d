/*
 * Shows a list of messages in a ListView. It fills the list first from a response cached in
 * PrefsStore and then from a fresh API_GET_XIAOXI request. onCreate finds the views, then wires
 * click listeners, then starts loading, so the view fields are set before anything reads them. A
 * "0000" reply is cached as raw text and parsed by showXiaoxiList into xiaoxiList, which the inner
 * adapter reads on every call. An empty array or a network failure hides the list and switches the
 * NoDataView to a matching mode, and static helpers hand the list and a server reload to code
 * outside the class.
 */
package com.nn17.fatemaster.m20_xiaoxi;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.message.click.MessageCenterRefreshClickListener;
import app.message.click.XiaoxiItemClickListener;
import app.util.DateFormatter;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Xiaoxi;
import com.nn17.fatemaster.base.views.nonetworkview.NoDataView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心Activity
 */
public class XiaoxiZhongxinActivity extends BaseActivity {


    /**
     * Modes passed to the no-data view. Network failures set MODE_NO_NETWORK or MODE_LOAD_ERROR,
     * and a missing or empty message array sets MODE_NO_DATA. MODE_LOADING and MODE_SERVER_ERROR
     * are not set in this class.
     */
    public static final int MODE_LOADING=0;
    public static final int MODE_NO_NETWORK=1;
    public static final int MODE_LOAD_ERROR=2;
    public static final int MODE_SERVER_ERROR=3;
    public static final int MODE_NO_DATA=4;

    /**
     * Backing data for the adapter; it is cleared and refilled only when a response holds a
     * non-empty message array.
     */
    public List<Xiaoxi> xiaoxiList = new ArrayList<>();
    /**
     * The adapter and both view fields are assigned in initListeners and stay null until onCreate
     * has called it.
     */
    public XiaoxiAdapter adapter;
    public ListView listView;
    public NoDataView noDataView;

    /**
     * Reloads with service id 14 behind a dialog that can't be cancelled; the reply is handled in
     * the case 14 branch of onRequestResult.
     */
    private void loadFromServer() {
        showNonCancelableLoading();
        sendEmptyRequest(14);
    }

    /**
     * Renders the last cached "0000" response so the screen has content while the network request
     * runs; nothing happens when no response has been cached yet.
     */
    private void loadFromCache() {
        String data = PrefsStore.getLocalXiaoxi(getApplicationContext());
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        showXiaoxiList(jsonObject);
    }

    public static List<Xiaoxi> getXiaoxiList(XiaoxiZhongxinActivity activity) {
        return activity.xiaoxiList;
    }

    public static void reload(XiaoxiZhongxinActivity activity) {
        activity.loadFromServer();
    }

    @Override
    public void initViews() {
        // The dialog is shown before the cached list is drawn, and it stays up until
        // onRequestResult or handleRequestError dismisses it for the request sent below.
        showNonCancelableLoading();
        loadFromCache();
        sendEmptyRequest(ApiEndpoints.API_GET_XIAOXI);
    }

    @Override
    public void initData() {

        // Relies on listView and noDataView being set, so initListeners must run before this
        // method.
        listView.setOnItemClickListener(new XiaoxiItemClickListener(this));
        noDataView.setRetryButtonClickListener(new MessageCenterRefreshClickListener(this));

    }

    @Override
    public void initListeners() {
        // This method finds the views and attaches the adapter; onCreate calls it first because
        // initData and initViews use these fields.
        listView = (ListView) this.findViewById(R.id.lvxiaoxi);
        adapter = new XiaoxiAdapter();
        listView.setAdapter(adapter);
        noDataView = (NoDataView) this.findViewById(R.id.nodataview);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m20_xiaoxizhongxin_activity);

        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText("消息中心");
    }


    /**
     * Expects the shape {"data": {"xiaoxiArray": [...]}}. When the array is missing or empty,
     * xiaoxiList keeps its previous items but the list is hidden behind the no-data view;
     * otherwise each element becomes a Xiaoxi, the list is rebuilt and shown, and the no-data view
     * is hidden.
     */
    private void showXiaoxiList(JSONObject jsonObject) {
        JSONArray array = jsonObject.getJSONObject("data")
                .getJSONArray("xiaoxiArray");
        if(array == null || array.size() == 0 ){
            listView.setVisibility(View.GONE);
            noDataView.setMode(MODE_NO_DATA);
        }else{
            // Clearing first keeps the cached render and the network render from stacking: a
            // cached array of 3 followed by a server array of 5 leaves 5 items, not 8.
            xiaoxiList.clear();
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                Xiaoxi xiaoxi = JSON.toJavaObject(object, Xiaoxi.class);
                xiaoxiList.add(xiaoxi);
            }
            listView.setVisibility(View.VISIBLE);
            noDataView.setMode(NoDataView.MODE_HIDDEN);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestResult(int serviceId, String logText) {
        // Every reply is parsed as a JSON object with rspCode and rspInfo before the service id is
        // checked; "0000" marks success.
        JSONObject jsonObject = JSON.parseObject(logText);
        String rspCode = jsonObject.getString("rspCode");
        String rspInfo = jsonObject.getString("rspInfo");
        switch (serviceId) {
            case ApiEndpoints.API_GET_XIAOXI:{
                dismissLoadingDialog();
                if ("0000".equals(rspCode)) {
                    // The raw reply text is stored so the next loadFromCache renders exactly this
                    // response.
                    PrefsStore.setLocalXiaoxi(getApplicationContext(), logText);
                    showXiaoxiList(jsonObject);
                } else {
                    showToast(rspInfo);
                }
                break;
            }
            case 14: {
                dismissLoadingDialog();
                if (!"0000".equals(rspCode)) {
                    showToast(rspInfo);
                }
                break;
            }
        }
        // The base class sees every reply after the local handling, including service ids not
        // matched above.
        super.onRequestResult(serviceId, logText);
    }


    @Override
    public void handleRequestError(int serviceId, IOException e) {
        // Only API_GET_XIAOXI failures are handled here: a toast is shown and the list hidden
        // before the mode is picked. All other service ids go to the base class.
        switch (serviceId) {
            case ApiEndpoints.API_GET_XIAOXI: {
                showToast( getString(R.string.qingqiushibai) );
                dismissLoadingDialog();
                listView.setVisibility(View.GONE);
                // Unknown hosts and refused connections show the no-network mode. Timeouts and
                // every other IOException show the load-error mode.
                if (e instanceof UnknownHostException) {
                    noDataView.setMode(MODE_NO_NETWORK);
                } else if (e instanceof SocketTimeoutException) {
                    noDataView.setMode(MODE_LOAD_ERROR);
                } else if (e instanceof ConnectException) {
                    noDataView.setMode(MODE_NO_NETWORK);
                } else {
                    noDataView.setMode(MODE_LOAD_ERROR);
                }
                break;
            }
            default: {
                super.handleRequestError(serviceId, e);
            }
        }
    }

    /**
     * Reads xiaoxiList of the enclosing activity directly, so calling notifyDataSetChanged after
     * any change to that list is enough to redraw; item ids are just positions.
     */
    public class XiaoxiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return XiaoxiZhongxinActivity.this.xiaoxiList.size();
        }

        @Override
        public Object getItem(int position) {
            return XiaoxiZhongxinActivity.this.xiaoxiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            XiaoxiViewHolder holder;
            // View-holder reuse: a new row is inflated and its child views are looked up once,
            // then stored as the tag so recycled rows skip findViewById.
            if (convertView == null) {

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_xiaoxi, parent, false);
                holder = new XiaoxiViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.llXiaoxi);
                holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.dateView = (TextView) convertView.findViewById(R.id.tvxiaoxiriqi);
                holder.typeView = (TextView) convertView.findViewById(R.id.tvxiaoxileixing);
                holder.coverView = (ImageView) convertView.findViewById(R.id.ivxiaoxicover);
                holder.summaryView = (TextView) convertView.findViewById(R.id.tvsummary);
                holder.priorityView = (TextView) convertView.findViewById(R.id.tvprority);
                holder.dividerView = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (XiaoxiViewHolder) convertView.getTag();
            }

            Xiaoxi xiaoxi = XiaoxiZhongxinActivity.this.xiaoxiList.get(position);
            holder.titleView.setText(xiaoxi.getTitle());
            holder.summaryView.setText(xiaoxi.getXiaoxiSummary());
            // Every visibility below is set in both branches because a recycled row may still
            // carry the state of the item it showed before.
            if(xiaoxi.getXiaoxiPriority() != 0) {
                holder.priorityView.setVisibility(View.VISIBLE);
            }else {
                holder.priorityView.setVisibility(View.GONE);
            }
            holder.dateView.setText(DateFormatter.formatDate(xiaoxi.getUpdateAt()));
            holder.typeView.setText(xiaoxi.getXiaoxileixing());
            // Type 0 rows show the fixed cover image in place of the summary; any other type shows
            // the summary text and hides the image.
            if(xiaoxi.getXiaoxiType() == 0){
                holder.coverView.setImageResource(R.mipmap.gonggao);
                holder.coverView.setVisibility(View.VISIBLE);
                holder.summaryView.setVisibility(View.GONE);
            } else {
                holder.coverView.setVisibility(View.GONE);
                holder.summaryView.setVisibility(View.VISIBLE);
            }
            // Only the last row shows its divider: with 3 messages, position 2 matches size() - 1
            // and positions 0 and 1 hide it.
            if (position == xiaoxiList.size() - 1) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Caches one row's child views so getView can reach them from the row's tag.
         */
        class XiaoxiViewHolder {
            public LinearLayout layout;
            public TextView titleView;
            public TextView dateView;
            public TextView typeView;
            public ImageView coverView;
            public TextView summaryView;
            public TextView priorityView;
            public View dividerView;

        }
    }
}
