/*
 * Shows a one-button screen whose only behavior is the click listener on its next button, attached
 * in onCreate after the button is bound by id.
 */
package com.nn17.fatemaster.m01_home.person;

import android.os.Bundle;
import android.widget.Button;

import app.person.NextStepClickListener;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;

import androidx.annotation.Nullable;

public class ZhuxiaoFirstActivity extends BaseActivity {

    public Button nextButton;

    @Override
    public void initData() {
        // The button must already be bound by initListeners, which onCreate calls first.
        nextButton.setOnClickListener(new NextStepClickListener(this));
    }

    @Override
    public void initListeners() {
        nextButton=(Button)this.findViewById(R.id.btnnext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m01_activity_zhuxiao);

        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.zhuxiaozhanghao));
    }

    /**
     * Left empty because this screen fills nothing in from stored data.
     */
    @Override
    public void initViews() {

    }

}
