/*
 * Dialog button handler that sends the user to the login screen through LoginNavigator, using the
 * dingqiwang activity's context, whatever button index it receives.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.LoginNavigator;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingListDingqiwangDialogListener implements DialogInterface.OnClickListener {
  public final QimingListDingqiwangActviity activity;

  public QimingListDingqiwangDialogListener(QimingListDingqiwangActviity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LoginNavigator.openLogin(activity.getActivity());
  }
}
