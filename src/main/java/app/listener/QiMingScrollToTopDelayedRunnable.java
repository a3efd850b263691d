/*
 * Runnable that smoothly scrolls QiMingListActivity's name list to position 0, fetching the list
 * view only when run.
 */
package app.listener;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingScrollToTopDelayedRunnable implements Runnable {
	public final QiMingListActivity activity;

	public QiMingScrollToTopDelayedRunnable(QiMingListActivity a) { this.activity = a; }
	@Override
	public void run() {
		QiMingListActivity.getNameListView(activity).smoothScrollToPosition(0);
	}
}
