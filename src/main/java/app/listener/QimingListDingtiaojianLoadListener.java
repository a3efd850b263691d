/*
 * Click handler that asks the dingtiaojian activity to update its tips visibility through
 * updateTipsVisibility, without reading the clicked view.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingListDingtiaojianLoadListener implements View.OnClickListener {
  public final QimingListDingtiaojianActivity activity;

  public QimingListDingtiaojianLoadListener(QimingListDingtiaojianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    QimingListDingtiaojianActivity.updateTipsVisibility(activity);
  }
}
