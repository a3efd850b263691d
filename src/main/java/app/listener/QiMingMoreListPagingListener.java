/*
 * Back-paging click handler. On page 0 it does nothing; otherwise it steps the activity's page
 * down by one and requests the names for that page.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListPagingListener implements View.OnClickListener {
  public final QiMingMoreListActivity activity;

  public QiMingMoreListPagingListener(QiMingMoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if(QiMingMoreListActivity.getPage(activity) == 0) {
      return;
    }

    QiMingMoreListActivity.decrementPage(activity);
    QiMingMoreListActivity.requestMingziListFor(activity);
  }
}
