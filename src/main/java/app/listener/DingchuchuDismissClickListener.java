/*
 * Click handler that closes the dialog QimingListDingchuchuActivity returns from its static
 * getDialog accessor, looked up at click time rather than stored here.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuDismissClickListener implements View.OnClickListener {
	public final QimingListDingchuchuActivity activity;

	public DingchuchuDismissClickListener(QimingListDingchuchuActivity a) { this.activity = a; }
	@Override
	public void onClick(View v) {
		QimingListDingchuchuActivity.getDialog(activity).dismiss();
	}
}
