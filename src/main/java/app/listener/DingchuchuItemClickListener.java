/*
 * Passes the service picked in a KaitongDialog on to QimingListDingchuchuActivity.
 */
package app.listener;

import com.nn17.fatemaster.base.bean.Fuwu;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

import app.kaitong.KaitongDialog;

public class DingchuchuItemClickListener implements KaitongDialog.FuwuSelectedListener {
	public final QimingListDingchuchuActivity activity;

	public DingchuchuItemClickListener(QimingListDingchuchuActivity a) { this.activity = a; }
	@Override
	public void onFuwuSelected(Fuwu fuwu, int index) {
		// The service is stored before callRequestPayOrder runs; the index argument is never used.
		QimingListDingchuchuActivity.setService(activity, fuwu);
		QimingListDingchuchuActivity.callRequestPayOrder(activity);
	}
}
