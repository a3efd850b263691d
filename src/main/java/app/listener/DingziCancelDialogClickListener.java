/*
 * Dialog button handler for QimingListDingziActivity: whichever button is pressed, it passes the
 * host's Activity to LoginNavigator.openLogin.
 */
package app.listener;

import android.content.DialogInterface;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

import app.util.LoginNavigator;

public class DingziCancelDialogClickListener implements DialogInterface.OnClickListener {
	public final QimingListDingziActivity activity;

	public DingziCancelDialogClickListener(QimingListDingziActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		LoginNavigator.openLogin(activity.getActivity());
	}
}
