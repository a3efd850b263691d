/*
 * Click handler that leaves the dingtiaojian name list by calling finish on the activity it was
 * built with.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingListDingtiaojianBackListener implements View.OnClickListener {
  public final QimingListDingtiaojianActivity activity;

  public QimingListDingtiaojianBackListener(QimingListDingtiaojianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
