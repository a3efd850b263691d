/*
 * Back-paging click handler for the dingqiwang list. On page 0 it does nothing; otherwise it steps
 * the page down by one and requests the names for that page through requestNamesStatic.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingListDingqiwangPagingListener implements View.OnClickListener {
  public final QimingListDingqiwangActviity activity;

  public QimingListDingqiwangPagingListener(QimingListDingqiwangActviity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if(QimingListDingqiwangActviity.getPage(activity) == 0) {
      return;
    }

    QimingListDingqiwangActviity.decrementPage(activity);
    QimingListDingqiwangActviity.requestNamesStatic(activity);
  }
}
