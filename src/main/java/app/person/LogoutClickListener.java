/*
 * Logs out by clearing the stored preferences through PrefsStore.clearPrefs and then finishing
 * UserActivity. The prefs are cleared before the screen closes.
 */
package app.person;

import android.view.View;

import app.util.PrefsStore;

import com.nn17.fatemaster.m01_home.person.UserActivity;

public class LogoutClickListener implements View.OnClickListener {
    public final UserActivity activity;

    public LogoutClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrefsStore.clearPrefs(activity.getActivity());
        activity.finish();
    }
}
