/*
 * Click handler that closes the more-names list by calling finish on the activity it was built
 * with.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListFinishListener implements View.OnClickListener {
  public final QiMingMoreListActivity activity;

  public QiMingMoreListFinishListener(QiMingMoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
