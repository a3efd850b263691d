/*
 * Dialog button handler that starts MingziCeshiFromTuijianActivity for one name listed on
 * QimingListDingziActivity. It combines the surname and given name captured when the listener was
 * built with birth date, time, sex and constraint values read from the activity's static accessors
 * at click time, and the activity then starts the Intent.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziShareDialogClickListener implements DialogInterface.OnClickListener {
	public final QimingListDingziActivity activity;
	public final String surname;
	public final String givenName;

	/**
	 * s and g are the name parts of the entry this listener belongs to, sent as key_xing and
	 * key_ming.
	 */
	public DingziShareDialogClickListener(QimingListDingziActivity a, String s, String g) {
		this.activity = a;
		this.surname = s;
		this.givenName = g;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is never checked, so every button of the dialog opens the same screen.
		Intent intent=new Intent(activity.getActivity(),MingziCeshiFromTuijianActivity.class);
		intent.putExtra("key_xing",surname);
		intent.putExtra("key_ming",givenName);
		// The numbered accessors such as getYear3 and getHour4 feed the same extra keys that the
		// other list screens' share listeners use, so only the source of each value differs.
		intent.putExtra("key_nian",QimingListDingziActivity.getYear3(activity));
		intent.putExtra("key_yue", QimingListDingziActivity.getMonth3(activity));
		intent.putExtra("key_ri",QimingListDingziActivity.getDay3(activity));
		intent.putExtra("key_hour",QimingListDingziActivity.getHour4(activity));
		intent.putExtra("key_fen", QimingListDingziActivity.getMinute3(activity));
		intent.putExtra("key_xingbie", QimingListDingziActivity.getSex3(activity));
		intent.putExtra("key_fuxing", QimingListDingziActivity.getFuxing4(activity));
		intent.putExtra("dingwuxing1", QimingListDingziActivity.getFirstWuxing3(activity));
		intent.putExtra("dingwuxing2", QimingListDingziActivity.getSecondWuxing3(activity));
		intent.putExtra("dingbihua1",QimingListDingziActivity.getFirstStroke3(activity));
		intent.putExtra("dingbihua2",QimingListDingziActivity.getSecondStroke3(activity));
		intent.putExtra("dingzi1", QimingListDingziActivity.getFirstZi3(activity));
		intent.putExtra("dingzi2", QimingListDingziActivity.getSecondZi(activity));
		intent.putExtra("dingjingdian", QimingListDingziActivity.getClassic2(activity));
		intent.putExtra("dingshili", QimingListDingziActivity.getExample2(activity));
		intent.putExtra("dingqiwang", QimingListDingziActivity.getWish2(activity));
		activity.getActivity().startActivity(intent);
	}
}
