/*
 * Shows one mail's sender, receiver, title and body, each taken from a string extra of the
 * launching intent. onCreate runs initListeners first to find the four text views, and then
 * initViews fills them. A missing extra leaves its view empty.
 */
package com.nn17.fatemaster.m22_mail;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.widget.TextView;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;

/**
 * 站内信详情界面
 */
public class ZhanneixinDetailActivity extends BaseActivity {


    public TextView fromView;
    public TextView toView;
    public TextView titleView;
    public TextView bodyView;

    @Override
    public void initViews() {

        // name1 fills the sender view and name2 the receiver view.
        String name1 = getIntent().getStringExtra("intent_key_name1");
        String name2 = getIntent().getStringExtra("intent_key_name2");
        String title = getIntent().getStringExtra("intent_key_title");
        String body = getIntent().getStringExtra("intent_key_body");

        fromView.setText(name1);
        toView.setText(name2);
        titleView.setText(title);
        bodyView.setText(body);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

        // These must be found before initViews runs, or its setText calls would hit null fields.
        fromView = (TextView)this.findViewById(R.id.tvname1);
        toView = (TextView)this.findViewById(R.id.tvname2);
        titleView = (TextView)this.findViewById(R.id.tvtitle);
        bodyView = (TextView)this.findViewById(R.id.tvbody);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m22_zhanneixin_detail_activity);

        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.zhanneixin));
    }

}
