/*
 * Dialog button handler that starts LoginActivity with a plain explicit intent. It neither
 * dismisses the dialog nor finishes the current activity itself.
 */
package app.activity.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m00_launcher.LoginActivity;

public class LoginRedirectListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public LoginRedirectListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent1 = new Intent(activity.getActivity(), LoginActivity.class);
        activity.startActivity(intent1);
    }
}
