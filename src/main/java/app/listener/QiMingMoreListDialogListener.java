/*
 * Dialog button handler that sends the user to the login screen through LoginNavigator, using the
 * more-names activity's context, whatever button index it receives.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.LoginNavigator;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListDialogListener implements DialogInterface.OnClickListener {
  public final QiMingMoreListActivity activity;

  public QiMingMoreListDialogListener(QiMingMoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int i) {
    LoginNavigator.openLogin(activity.getActivity());
  }
}
