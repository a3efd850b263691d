/*
 * View click handler that sets the activity's isDestroyed flag and then opens the login screen
 * through LoginNavigator.openLogin.
 */
package app.activity.listeners;

import android.view.View;

import com.nn17.fatemaster.base.BaseActivity;

import app.util.LoginNavigator;

public class FlagClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public FlagClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isDestroyed = true;
        LoginNavigator.openLogin(activity.getActivity());
    }
}
