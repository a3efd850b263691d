/*
 * Dialog button handler that opens MingziCeshiFromTuijianActivity for a name from
 * QiMingListActivity, sending the captured surname and given name together with the activity's
 * birth and constraint values as extras.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingShareDialogClickListener implements DialogInterface.OnClickListener {
	public final QiMingListActivity activity;
	public final String surname;
	public final String givenName;

	/**
	 * s and g belong to the one name this listener was built for.
	 */
	public QiMingShareDialogClickListener(QiMingListActivity a, String s, String g) {
		this.activity = a;
		this.surname = s;
		this.givenName = g;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any dialog button reaches this, since which is unused; all values other than the name
		// are read only now.
		Intent intent=new Intent(activity.getActivity(),MingziCeshiFromTuijianActivity.class);
		intent.putExtra("key_xing",surname);
		intent.putExtra("key_ming",givenName);
		intent.putExtra("key_nian",QiMingListActivity.getNian3(activity));
		intent.putExtra("key_yue", QiMingListActivity.getYue3(activity));
		intent.putExtra("key_ri",QiMingListActivity.getRi3(activity));
		intent.putExtra("key_hour",QiMingListActivity.getHour4(activity));
		intent.putExtra("key_fen", QiMingListActivity.getFen3(activity));
		intent.putExtra("key_xingbie", QiMingListActivity.getSex(activity));
		// From key_fuxing on, values come from public instance getters on the activity instead of
		// its static accessors.
		intent.putExtra("key_fuxing", activity.getFuxing());
		intent.putExtra("dingwuxing1", activity.getDingwuxing1());
		intent.putExtra("dingwuxing2", activity.getDingwuxing2());
		intent.putExtra("dingbihua1",activity.getDingbihua1());
		intent.putExtra("dingbihua2",activity.getDingbihua2());
		intent.putExtra("dingzi1", activity.getDingzi1());
		intent.putExtra("dingzi2", activity.getDingzi2());
		intent.putExtra("dingjingdian", activity.getDingjingdian());
		intent.putExtra("dingshili", activity.getDingshili());
		intent.putExtra("dingqiwang", activity.getDingqiwang());
		activity.getActivity().startActivity(intent);
	}
}
