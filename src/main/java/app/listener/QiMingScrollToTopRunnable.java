/*
 * Runnable whose run smoothly scrolls QiMingListActivity's name list back to its first row.
 */
package app.listener;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingScrollToTopRunnable implements Runnable {
	public final QiMingListActivity activity;

	public QiMingScrollToTopRunnable(QiMingListActivity a) { this.activity = a; }
	@Override
	public void run() {
		QiMingListActivity.getNameListView(activity).smoothScrollToPosition(0);
	}
}
