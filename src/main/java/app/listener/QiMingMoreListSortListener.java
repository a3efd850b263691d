/*
 * Click handler that asks the more-names activity to refresh its tips through refreshTipsFor,
 * without reading anything from the clicked view.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListSortListener implements View.OnClickListener {
  public final QiMingMoreListActivity activity;

  public QiMingMoreListSortListener(QiMingMoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    QiMingMoreListActivity.refreshTipsFor(activity);
  }
}
