/*
 * Dialog button handler that sends the user to the login screen through LoginNavigator, using the
 * host activity's context, whatever button index it receives.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.LoginNavigator;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziQiMingDialogOkListener implements DialogInterface.OnClickListener {
  public final HuanziQiMingListActivity activity;

  public HuanziQiMingDialogOkListener(HuanziQiMingListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int i) {
    LoginNavigator.openLogin(activity.getActivity());
  }
}
