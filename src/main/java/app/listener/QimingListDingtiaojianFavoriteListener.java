/*
 * Per-row favorite click handler created with a name-list adapter and a fixed row position. On
 * click it logs a fixed message plus that position under the activity's tag. It then hands the
 * position to onFavoriteClickStatic on the adapter's activity.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingListDingtiaojianFavoriteListener implements View.OnClickListener {
  public final QimingListDingtiaojianActivity.NameListAdapter holder;
  public final int position;

  /**
   * position is final, so the listener always reports the row index it was built for, not the row
   * a reused view later shows.
   */
  public QimingListDingtiaojianFavoriteListener(QimingListDingtiaojianActivity.NameListAdapter holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Log.i(QimingListDingtiaojianActivity.getTag(holder.activity), "\u70b9\u51fb\u4e86\u6536\u85cf" + position);
    QimingListDingtiaojianActivity.onFavoriteClickStatic(holder.activity, position);
  }
}
