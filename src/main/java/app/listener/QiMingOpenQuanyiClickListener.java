/*
 * Click handler that starts QuanyiActivity from QiMingListActivity; the Intent is built with the
 * Context from getActivity() but started through the activity object itself.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m01_home.person.QuanyiActivity;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingOpenQuanyiClickListener implements View.OnClickListener {
	public final QiMingListActivity activity;

	public QiMingOpenQuanyiClickListener(QiMingListActivity a) { this.activity = a; }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getActivity(), QuanyiActivity.class);
		activity.startActivity(intent);
	}
}
