/*
 * Forward-paging click handler for the dingqiwang name list. It shows the membership prompt only
 * when the user is neither logged in nor login-free. On the last page it does nothing, and
 * otherwise it advances the page and requests that page's names.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingListDingqiwangNextListener implements View.OnClickListener {
  public final QimingListDingqiwangActviity activity;

  public QimingListDingqiwangNextListener(QimingListDingqiwangActviity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if(!QimingListDingqiwangActviity.isLoggedInD(activity) && !QimingListDingqiwangActviity.isLoginFree(activity)) {
      QimingListDingqiwangActviity.showLoadingStatic(activity, activity.getString(R.string.kaitonghuiyuanchakangengduotiaojianqiming));
      return;
    }

    // Pages are zero-based: if getPageSize returns 3, the last index is 2, so a click on page 2
    // stops here.
    if(QimingListDingqiwangActviity.getPage(activity) == QimingListDingqiwangActviity.getPageSize(activity) - 1) {
      return;
    }

    QimingListDingqiwangActviity.incrementPage(activity);
    QimingListDingqiwangActviity.requestNamesStatic(activity);
  }
}
