/*
 * Chooses the page from PersonFragment.isUserLoggedIn: UserActivity when logged in, LoginActivity
 * when not. Unlike the other person-page listeners, the logged-out branch starts LoginActivity
 * directly through startPage rather than passing a target to LoginNavigator.
 */
package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.person.UserActivity;

public class ProfileClickListener implements View.OnClickListener {
    public final PersonFragment owner;

    public ProfileClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PersonFragment.isUserLoggedIn(owner)) {
            Intent intent = new Intent(owner.getHostContext(), UserActivity.class);
            owner.startPage(intent);
        } else {
            Intent intent = new Intent(owner.getHostContext(), LoginActivity.class);
            owner.startPage(intent);
        }
    }
}
