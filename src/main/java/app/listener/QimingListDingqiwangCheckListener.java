/*
 * Checkbox handler for the dingqiwang name list. It forces the gaofen box off when isLimitedFlag
 * or isHeldC is true on the activity. It then passes the checked state it received to
 * setPendingReload.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingListDingqiwangCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final QimingListDingqiwangActviity activity;

  public QimingListDingqiwangCheckListener(QimingListDingqiwangActviity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if(QimingListDingqiwangActviity.isLimitedFlag(activity) || QimingListDingqiwangActviity.isHeldC(activity)) {
      QimingListDingqiwangActviity.getGaofenCheckBox(activity).setChecked(false);
    }

    // isChecked is the value delivered with the event, captured before any unchecking above.
    QimingListDingqiwangActviity.setPendingReload(activity, isChecked);
  }
}
