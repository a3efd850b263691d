/*
 * Checkbox handler for the more-names list. It forces the jinkangaofen box off when either limit
 * flag on the activity is set. It then passes the checked state it received to setRequesting.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final QiMingMoreListActivity activity;

  public QiMingMoreListCheckListener(QiMingMoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if(QiMingMoreListActivity.isLimitedCheck(activity) || QiMingMoreListActivity.isLimited(activity)) {
      QiMingMoreListActivity.getJinkangaofenBox(activity).setChecked(false);
    }

    // isChecked is the value that came with the event, captured before any unchecking above.
    QiMingMoreListActivity.setRequesting(activity, isChecked);
  }
}
