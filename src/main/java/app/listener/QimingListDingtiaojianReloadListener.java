/*
 * Click handler that, like the load listener, calls updateTipsVisibility on the dingtiaojian
 * activity and reads nothing from the clicked view.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingListDingtiaojianReloadListener implements View.OnClickListener {
  public final QimingListDingtiaojianActivity activity;

  public QimingListDingtiaojianReloadListener(QimingListDingtiaojianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    QimingListDingtiaojianActivity.updateTipsVisibility(activity);
  }
}
