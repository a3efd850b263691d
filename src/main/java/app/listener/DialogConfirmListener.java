/*
 * Sends the user to the login screen through LoginNavigator, using the condition list's
 * getActivity() as context, whichever dialog button it is attached to; the which argument is
 * ignored.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.LoginNavigator;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    private final QimingListDingtiaojianActivity activity;

    public DialogConfirmListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginNavigator.openLogin(activity.getActivity());
                }
            };
