/*
 * Dialog button handler that opens the login flow from the browser activity through
 * LoginNavigator, whichever button index it receives.
 */
package app.h5.click;

import android.content.DialogInterface;

import app.util.LoginNavigator;

import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final BrowserActivity activity;

    public DialogDismissClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoginNavigator.openLogin(activity.getActivity());
    }
}
