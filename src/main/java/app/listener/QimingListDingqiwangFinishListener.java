/*
 * Click handler that closes the dingqiwang name list by calling finish on the activity it was
 * built with.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingListDingqiwangFinishListener implements View.OnClickListener {
  public final QimingListDingqiwangActviity activity;

  public QimingListDingqiwangFinishListener(QimingListDingqiwangActviity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
