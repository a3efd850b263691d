/*
 * Click handler that calls openMoreList on QimingListDingshiliActivity with the literal key
 * shili_ziyi.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class DingshiliZiyiClickListener implements View.OnClickListener {
	public final QimingListDingshiliActivity activity;

	public DingshiliZiyiClickListener(QimingListDingshiliActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View v) {
		QimingListDingshiliActivity.openMoreList(activity, "shili_ziyi");
	}
}
