/*
 * Dialog button handler for QimingListDingchuchuActivity: whatever button index arrives, it hands
 * the host's Activity to LoginNavigator.openLogin.
 */
package app.listener;

import android.content.DialogInterface;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

import app.util.LoginNavigator;

public class DingchuchuCancelDialogClickListener implements DialogInterface.OnClickListener {
	public final QimingListDingchuchuActivity activity;

	public DingchuchuCancelDialogClickListener(QimingListDingchuchuActivity a) { this.activity = a; }
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		LoginNavigator.openLogin(activity.getActivity());
	}
}
