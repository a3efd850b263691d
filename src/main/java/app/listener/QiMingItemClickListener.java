/*
 * Links a service pick in KaitongDialog to QiMingListActivity, in the same way the Dingchuchu item
 * listener does for its screen.
 */
package app.listener;

import com.nn17.fatemaster.base.bean.Fuwu;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

import app.kaitong.KaitongDialog;

/**
 * 选择服务后记录所选服务并请求下单。
 */
public class QiMingItemClickListener implements KaitongDialog.FuwuSelectedListener {
	public final QiMingListActivity activity;

	public QiMingItemClickListener(QiMingListActivity a) { this.activity = a; }

	@Override
	public void onFuwuSelected(Fuwu fuwu, int index) {
		// The service is recorded before requestOrderOf runs; the selected index is ignored.
		QiMingListActivity.setService(activity, fuwu);
		QiMingListActivity.requestOrderOf(activity);
	}
}
