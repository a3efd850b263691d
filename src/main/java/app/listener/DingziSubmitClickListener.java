/*
 * Click handler that steps QimingListDingziActivity's page index back by one and requests the name
 * list again.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziSubmitClickListener implements View.OnClickListener {
	public final QimingListDingziActivity activity;

	public DingziSubmitClickListener(QimingListDingziActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View button) {
		int i = QimingListDingziActivity.getPageIndex(activity);
		// At index 0 there is no earlier page, so no request is made; from index 2 it moves to 1
		// and then requests.
		if (i == 0) {
			return;
		}
		QimingListDingziActivity.decrementPageIndex(activity);
		QimingListDingziActivity.callRequestNameList(activity);
	}
}
