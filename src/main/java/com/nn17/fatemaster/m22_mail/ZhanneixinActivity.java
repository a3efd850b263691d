/*
 * Lists the mails for one order number passed in the launching intent. It draws a cached response
 * first, then the reply of an API_GET_MAIL_LIST request sent with that number. A "0000" reply is
 * cached raw in PrefsStore and parsed by showMails into mailList, which the inner adapter reads
 * through getMailList. A mail written on the edit screen comes back through onActivityResult and
 * is put at the top of the list locally, and each row's layout gets its own click listener built
 * with that row's position and mail.
 */
package com.nn17.fatemaster.m22_mail;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.mail.MailItemClickListener;
import app.mail.MailNewClickListener;
import app.util.DateFormatter;
import app.util.PrefsStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Mail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 站内信列表界面
 */
public class ZhanneixinActivity extends BaseActivity {

    public MailAdapter adapter;
    public List<Mail> mailList = new ArrayList<>();
    /**
     * Read from the launching intent in initViews; null when the extra is absent.
     */
    public String orderNo;
    public ListView mailListView;
    public ImageButton editButton;

    /**
     * Draws the last cached "0000" reply before the network result arrives; returns with the list
     * untouched when nothing is cached.
     */
    private void loadFromCache() {
        String data = PrefsStore.getLocalMail(getApplicationContext());
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(data);
        showMails(jsonObject);
    }

    @Override
    public void initViews() {

        // Used both as the request parameter below and as the order number of mails added in
        // onActivityResult.
        orderNo = getIntent().getStringExtra("intent_key_dingdanhao");

        showNonCancelableLoading();
        loadFromCache();

        //一个参数: 订单号
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dingdanhao", orderNo);
        sendRequest(ApiEndpoints.API_GET_MAIL_LIST, jsonObject);
    }

    @Override
    public void initData() {

        // Requires editButton to be set, so initListeners must run first, as onCreate ensures.
        editButton.setOnClickListener(new MailNewClickListener(this));

    }

    @Override
    public void initListeners() {

        editButton = (ImageButton) findViewById(R.id.btnedit);
        mailListView = (ListView) this.findViewById(R.id.lvmail);

        adapter = new MailAdapter();
        mailListView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 with RESULT_OK carries the extras that ZhanneixinEditActivity puts in
        // its result after a successful send; a cancelled return or one without data changes
        // nothing.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {

            String title = data.getStringExtra("intent_key_title");
            String body = data.getStringExtra("intent_key_body");
            // Falls back to the current time only if the extra is missing; the edit screen always
            // puts it, so a 0 stored there passes through unchanged.
            long createAt = data.getLongExtra("intent_key_createat", System.currentTimeMillis());

            Mail mail = new Mail();
            mail.setCreateAt(createAt);
            mail.setMailBody(body);
            // Marks the mail as sent from this side, with sender and receiver names taken from
            // string resources.
            mail.setMailFromType(1);
            mail.setFrom(getString(R.string.wo));
            mail.setTo(getString(R.string.xitong));
            mail.setMailOrderNo(orderNo);
            mail.setMailTitle(title);
            mail.setFasongshijian(DateFormatter.formatDateTime(createAt));

            // Index 0 puts the new mail at the top. It lives only in mailList: the cached reply in
            // PrefsStore is unchanged, and the next cache load or server reply rebuilds the list
            // from that data.
            mailList.add(0,mail);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m22_zhanneixin_activity);

        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.zhanneixin));
    }

    /**
     * Expects {"data": [...]} with the mails as a top-level array; the list is cleared first so
     * cached and fresh replies never pile up.
     */
    private void showMails(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        mailList.clear();
        for (int i = 0; i < jsonArray.size(); i++) {
            Mail mail = jsonArray.getJSONObject(i).toJavaObject(Mail.class);
            mailList.add(mail);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestResult(int serviceId, String logText) {
        // The base class sees the reply first, and only then is it parsed here.
        super.onRequestResult(serviceId, logText);

        JSONObject jsonObject = JSON.parseObject(logText);
        String rspCode = jsonObject.getString("rspCode");
        String rspInfo = jsonObject.getString("rspInfo");

        switch (serviceId) {
            case ApiEndpoints.API_GET_MAIL_LIST: {
                dismissLoadingDialog();
                if ("0000".equals(rspCode)) {
                    PrefsStore.setLocalMail(getApplicationContext(), logText);
                    showMails(jsonObject);
                } else {
                    showToast(rspInfo);
                }
                break;
            }
        }
    }

    @Override
    public void handleRequestError(int serviceId, IOException e) {
        switch (serviceId) {
            case ApiEndpoints.API_GET_MAIL_LIST: {
                dismissLoadingDialog();
                // The exception's own text is the toast, and the dialog is closed so the screen is
                // usable again.
                showToast(e.toString());
                break;
            }
            default: {
                super.handleRequestError(serviceId, e);
            }
        }
    }

    /**
     * Static accessors give code outside the class the inherited logTag, the order number and the
     * mail list; getMailList returns a raw List, so callers cast its items to Mail.
     */
    public static String getLogTag(ZhanneixinActivity zhanneixinActivity) {
        return zhanneixinActivity.logTag;
    }

    public static String getOrderNo(ZhanneixinActivity dailiaoActivity) {
        return dailiaoActivity.orderNo;
    }

    public static List getMailList(ZhanneixinActivity dailiaoActivity) {
        return dailiaoActivity.mailList;
    }

    public class MailAdapter extends BaseAdapter {

        /**
         * The same instance as ZhanneixinActivity.this.
         */
        public ZhanneixinActivity activity = ZhanneixinActivity.this;

        @Override
        public int getCount() {
            return getMailList(ZhanneixinActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getMailList(ZhanneixinActivity.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every position is disabled, so the ListView's own item clicks and selection don't fire;
         * clicks come from the listener set on each row's layout in getView.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MailViewHolder holder;
            if (convertView == null) {
                // Rows are inflated with the application context rather than the activity.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_mail,
                        parent, false);
                holder = new MailViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.llitem);
                holder.titleView = (TextView) convertView.findViewById(R.id.tvtitle);
                holder.bodyView = (TextView) convertView.findViewById(R.id.tvbody);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvname);
                holder.dateView = (TextView) convertView.findViewById(R.id.tvdate);

                convertView.setTag(holder);
            } else {
                holder = (MailViewHolder) convertView.getTag();
            }

            Mail mail = (Mail) getMailList(ZhanneixinActivity.this).get(position);

            // A new listener is attached on every call, so a recycled row always points at its
            // current position and mail instead of the one it showed before.
            holder.layout.setOnClickListener(new MailItemClickListener(this, position, mail));

            holder.titleView.setText(mail.getMailTitle());
            holder.bodyView.setText(mail.getMailBody());
            holder.nameView.setText(mail.getFrom());
            holder.dateView.setText(mail.getFasongshijian());

            return convertView;
        }

        class MailViewHolder {
            public LinearLayout layout;
            public TextView titleView;
            public TextView bodyView;
            public TextView nameView;
            public TextView dateView;
        }
    }
}
