/*
 * Shows the stored mobile number and three clickable rows, and on each resume rereads the frozen
 * flag from PrefsStore to pick the text of the account row. The two SMS-confirmed screens in this
 * package set that flag to false or true before they finish, so returning from them refreshes the
 * label.
 */
package com.nn17.fatemaster.m01_home.person;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.person.AccountCancelClickListener;
import app.person.LogoutClickListener;
import app.person.ResetPwdClickListener;
import app.util.PrefsStore;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;

import androidx.annotation.Nullable;

public class UserActivity extends BaseActivity {

    public LinearLayout resetPasswordLayout;
    public LinearLayout logoutLayout;
    public LinearLayout deactivateLayout;
    public TextView deactivateText;

    public TextView mobileText;

    /**
     * Refreshed in every onResume, so it reflects changes made by screens opened from here;
     * outside code reads it through isFrozen.
     */
    public boolean frozen;

    public static boolean isFrozen(UserActivity activity) {
        return activity.frozen;
    }

    @Override
    public void initViews() {
        // Unlike the SMS screens, this one shows the number in full.
        String phone = PrefsStore.getMobile(this.getApplicationContext());
        mobileText.setText(phone);
    }

    @Override
    public void initData() {
        resetPasswordLayout.setOnClickListener(new ResetPwdClickListener(this));
        logoutLayout.setOnClickListener(new LogoutClickListener(this));
        deactivateLayout.setOnClickListener(new AccountCancelClickListener(this));
    }

    @Override
    public void initListeners() {
        // Only binds views by id; onCreate calls this before initData, which attaches listeners to
        // three of these rows.
        mobileText =(TextView) this.findViewById(R.id.tvshouji);
        resetPasswordLayout=(LinearLayout)this.findViewById(R.id.llchongzhimima);
        logoutLayout=(LinearLayout)this.findViewById(R.id.lltuichudenglu);
        deactivateLayout=(LinearLayout)this.findViewById(R.id.llzhuxiao);
        deactivateText=(TextView) this.findViewById(R.id.tvzhuxiao);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m01_activity_user);
        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(R.string.gerenzhongxin));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read in onResume rather than onCreate so the label is updated each time the user returns
        // to this screen.
        frozen = PrefsStore.isUserFrozen(this.getApplicationContext());
        if ( frozen == true ) {
            deactivateText.setText(getString(R.string.quxiaozhuxiaodongjie));
        } else {
            deactivateText.setText(getString(R.string.zhuxiaozhanghao));
        }
    }
}
