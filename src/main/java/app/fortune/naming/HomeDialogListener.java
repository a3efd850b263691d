/*
 * Handles the home screen's prompt dialog: agreeing and refusing both dismiss the notice dialog
 * and then request version info, while a link dismisses it and opens the URL in the in-app
 * browser.
 */
package app.fortune.naming;

import app.update.dialog.UserPromptDialog;

import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class HomeDialogListener implements UserPromptDialog.PromptListener {

  private final HomeActivity activity;

  public HomeDialogListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onAgree() {
    HomeActivity.getNoticeDialog(activity).dismiss();
    HomeActivity.requestVersionInfo(activity);
  }

  /**
   * Same two steps as onAgree, so the version request runs whichever choice is made.
   */
  @Override public void onRefuse() {
    HomeActivity.getNoticeDialog(activity).dismiss();
    HomeActivity.requestVersionInfo(activity);
  }

  @Override public void openUrl(String url) {
    HomeActivity.getNoticeDialog(activity).dismiss();
    BrowserActivity.startBrowser(activity.getActivity(), url);
  }
}
