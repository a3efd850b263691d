/*
 * Dialog button handler that opens MingziCeshiFromTuijianActivity for one name, carrying that name
 * and the host screen's birth and constraint inputs as Intent extras. The surname and given name
 * are fixed when the listener is built, while every other value is read from
 * QimingListDingchuchuActivity through its static getters at the moment of the click, so it
 * reflects the screen's state then.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuShareDialogClickListener implements DialogInterface.OnClickListener {
	public final QimingListDingchuchuActivity activity;
	public final String surname;
	public final String givenName;

	/**
	 * One listener is built per name; s and g become the key_xing and key_ming extras.
	 */
	public DingchuchuShareDialogClickListener(QimingListDingchuchuActivity a, String s, String g) {
		this.activity = a;
		this.surname = s;
		this.givenName = g;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The Intent is addressed with the host's Activity, which also starts it below; the which
		// argument is ignored, so any dialog button leads here.
		Intent intent=new Intent(activity.getActivity(),MingziCeshiFromTuijianActivity.class);
		intent.putExtra("key_xing",surname);
		intent.putExtra("key_ming",givenName);
		intent.putExtra("key_nian",QimingListDingchuchuActivity.getNian(activity));
		intent.putExtra("key_yue",QimingListDingchuchuActivity.getYue(activity));
		intent.putExtra("key_ri",QimingListDingchuchuActivity.getRi(activity));
		intent.putExtra("key_hour",QimingListDingchuchuActivity.getHour(activity));
		intent.putExtra("key_fen",QimingListDingchuchuActivity.getFen(activity));
		intent.putExtra("key_xingbie",QimingListDingchuchuActivity.getXingbie(activity));
		intent.putExtra("key_fuxing",QimingListDingchuchuActivity.getFuxing2(activity));
		// These string keys are what the receiving screen is given, so renaming one here changes
		// the data it gets.
		intent.putExtra("dingwuxing1",QimingListDingchuchuActivity.getDingwuxing1(activity));
		intent.putExtra("dingwuxing2",QimingListDingchuchuActivity.getDingwuxing2(activity));
		intent.putExtra("dingbihua1",QimingListDingchuchuActivity.getDingbihua1(activity));
		intent.putExtra("dingbihua2",QimingListDingchuchuActivity.getDingbihua2(activity));
		intent.putExtra("dingzi1",QimingListDingchuchuActivity.getDingzi1(activity));
		intent.putExtra("dingzi2",QimingListDingchuchuActivity.getDingzi2(activity));
		intent.putExtra("dingjingdian",QimingListDingchuchuActivity.getDingjingdian(activity));
		intent.putExtra("dingshili",QimingListDingchuchuActivity.getDingshili(activity));
		intent.putExtra("dingqiwang",QimingListDingchuchuActivity.getDingqiwang(activity));
		activity.getActivity().startActivity(intent);
	}
}
