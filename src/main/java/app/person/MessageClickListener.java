/*
 * Opens ZhanneixinActivity when PersonFragment.isSignedIn is true. Otherwise it passes
 * ZhanneixinActivity.class to LoginNavigator.openLoginTo so that the login step is shown first.
 */
package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m22_mail.ZhanneixinActivity;

import app.util.LoginNavigator;

public class MessageClickListener implements View.OnClickListener {
    public final PersonFragment owner;

    public MessageClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PersonFragment.isSignedIn(owner)) {
            Intent intent = new Intent(owner.getHostContext(), ZhanneixinActivity.class);
            owner.startPage(intent);
        } else {
            LoginNavigator.openLoginTo(owner.getHostContext(), ZhanneixinActivity.class);
        }
    }
}
