/*
 * Click handler that dismisses whatever dialog getAlertDialog2 returns from
 * QimingListDingziActivity at the time of the click.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziDismissClickListener implements View.OnClickListener {
	public final QimingListDingziActivity activity;

	public DingziDismissClickListener(QimingListDingziActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View button) {
		QimingListDingziActivity.getAlertDialog2(activity).dismiss();
	}
}
