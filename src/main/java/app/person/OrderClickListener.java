/*
 * Opens DingdanActivity when PersonFragment.hasLogin is true. Otherwise it hands
 * DingdanActivity.class to LoginNavigator.openLoginTo, which sends the user to login before the
 * orders page.
 */
package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m12_dingdan.DingdanActivity;

import app.util.LoginNavigator;

public class OrderClickListener implements View.OnClickListener {
    public final PersonFragment owner;

    public OrderClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PersonFragment.hasLogin(owner)) {
            Intent intent = new Intent(owner.getHostContext(), DingdanActivity.class);
            owner.startPage(intent);
        } else {
            LoginNavigator.openLoginTo(owner.getHostContext(), DingdanActivity.class);
        }
    }
}
