/*
 * Routes a favorite click: the favorite is sent only when isLoggedIn is true and checkLoginState
 * returns false; every other case shows a message asking to log in before saving.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MingziCeshiLoginClickListener implements View.OnClickListener {
    public final MingziCeshiActivity activity;

    public MingziCeshiLoginClickListener(MingziCeshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoggedIn() && !MingziCeshiActivity.checkLoginState(activity)) {
            MingziCeshiActivity.invokeSendFavorite(activity);
        } else {
            // The dialog's button gets a listener that only dismisses the dialog, so the screen
            // stays open.
            MingziCeshiActivity.showMessageDialog(activity,
                    activity.getString(R.string.dengluhoushoucang),
                    new MingziCeshiDismissListener(this));
        }
    }
}
