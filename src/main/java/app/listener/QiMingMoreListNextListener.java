/*
 * Forward-paging click handler for the more-names list. It shows the membership prompt and stops
 * when the user is logged out, restricted or limited, or the list is not unlocked. On the last
 * page it does nothing, and otherwise it advances the page and requests that page's names.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListNextListener implements View.OnClickListener {
  public final QiMingMoreListActivity activity;

  public QiMingMoreListNextListener(QiMingMoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if(!activity.isLoggedIn() || QiMingMoreListActivity.isRestrictedAccess(activity) || QiMingMoreListActivity.isLimitedValue(activity) || !QiMingMoreListActivity.isUnlockedValue(activity)) {
      QiMingMoreListActivity.showLoadingFor(activity, activity.getString(R.string.kaitonghuiyuanchakangengduohuanziqiming));
      return;
    }

    // Pages are zero-based: with 5 total pages the last index is 4, so a click on page 4 stops
    // here.
    if(QiMingMoreListActivity.getPage(activity) == QiMingMoreListActivity.getTotalPages(activity) - 1) {
      return;
    }

    QiMingMoreListActivity.incrementPage(activity);
    QiMingMoreListActivity.requestMingziListFor(activity);
  }
}
