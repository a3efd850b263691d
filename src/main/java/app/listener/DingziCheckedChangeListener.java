/*
 * Reacts to a checked-state change by forcing the health score box of QimingListDingziActivity off
 * whenever checkLoggedIn or isCheckDisabled returns true.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final QimingListDingziActivity activity;

	public DingziCheckedChangeListener(QimingListDingziActivity a) {
		this.activity = a;
	}
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if(QimingListDingziActivity.checkLoggedIn(activity) || QimingListDingziActivity.isCheckDisabled(activity)){
			QimingListDingziActivity.getHealthScoreCheckBox(activity).setChecked(false);
		}
		// The loading flag gets the isChecked value the event delivered, even when the box was
		// just cleared above.
		QimingListDingziActivity.setLoadingFlag(activity, isChecked);
	}
}
