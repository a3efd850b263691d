/*
 * Click handler that dismisses the dialog QiMingListActivity returns from getLoadingDialog, looked
 * up at the moment of the click.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingDismissClickListener implements View.OnClickListener {
	public final QiMingListActivity activity;

	public QiMingDismissClickListener(QiMingListActivity a) { this.activity = a; }
	@Override
	public void onClick(View v) {
		QiMingListActivity.getLoadingDialog(activity).dismiss();
	}
}
