/*
 * Sends the user to the login screen from a QiMingListActivity dialog. The which argument is
 * ignored, so any button of the dialog does the same.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.LoginNavigator;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListDialogClickListener implements DialogInterface.OnClickListener {

    public final QiMingListActivity activity;

    public QiMingListDialogClickListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginNavigator.openLogin(activity.getActivity());
    }
}
