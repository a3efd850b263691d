/*
 * Opens CollectionActivity directly when PersonFragment.checkLogin passes. Otherwise it calls
 * LoginNavigator.openLoginTo with CollectionActivity.class as the target page, so login is routed
 * first.
 */
package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m11_shoucang.CollectionActivity;

import app.util.LoginNavigator;

public class CollectionClickListener implements View.OnClickListener {
    public final PersonFragment owner;

    public CollectionClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PersonFragment.checkLogin(owner)) {
            Intent intent = new Intent(owner.getHostContext(), CollectionActivity.class);
            owner.startPage(intent);
        } else {
            LoginNavigator.openLoginTo(owner.getHostContext(), CollectionActivity.class);
        }
    }
}
