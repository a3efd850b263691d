/*
 * Dialog button handler that opens MingziCeshiFromTuijianActivity for one name chosen on
 * QimingListDingshiliActivity. The name parts are captured at construction, and the birth date,
 * time, sex and constraint fields are pulled from the activity's static getters only when the
 * button is pressed, so later edits on the screen are included.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class DingshiliShareDialogClickListener implements DialogInterface.OnClickListener {
	public final QimingListDingshiliActivity activity;
	public final String surname;
	public final String givenName;

	/**
	 * s and g are the surname and given name of the entry this listener belongs to; they are sent
	 * as key_xing and key_ming.
	 */
	public DingshiliShareDialogClickListener(QimingListDingshiliActivity a, String s, String g) {
		this.activity = a;
		this.surname = s;
		this.givenName = g;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button of the dialog triggers this, since which is not checked; the host's Activity
		// is both the Intent's context and the caller of startActivity.
		Intent intent=new Intent(activity.getActivity(),MingziCeshiFromTuijianActivity.class);
		intent.putExtra("key_xing",surname);
		intent.putExtra("key_ming",givenName);
		intent.putExtra("key_nian",QimingListDingshiliActivity.getNian(activity));
		intent.putExtra("key_yue",QimingListDingshiliActivity.getYue(activity));
		intent.putExtra("key_ri",QimingListDingshiliActivity.getRi(activity));
		intent.putExtra("key_hour",QimingListDingshiliActivity.getHour(activity));
		intent.putExtra("key_fen",QimingListDingshiliActivity.getFen(activity));
		intent.putExtra("key_xingbie",QimingListDingshiliActivity.getXingbie(activity));
		// The extra keys are literal strings, so they must match exactly between this sender and
		// the receiving activity.
		intent.putExtra("key_fuxing",QimingListDingshiliActivity.getFuxing(activity));
		intent.putExtra("dingwuxing1",QimingListDingshiliActivity.getDingwuxing1(activity));
		intent.putExtra("dingwuxing2",QimingListDingshiliActivity.getDingwuxing2(activity));
		intent.putExtra("dingbihua1",QimingListDingshiliActivity.getDingbihua1(activity));
		intent.putExtra("dingbihua2",QimingListDingshiliActivity.getDingbihua2(activity));
		intent.putExtra("dingzi1",QimingListDingshiliActivity.getDingzi1(activity));
		intent.putExtra("dingzi2",QimingListDingshiliActivity.getDingzi2(activity));
		intent.putExtra("dingjingdian",QimingListDingshiliActivity.getDingjingdian(activity));
		intent.putExtra("dingshili",QimingListDingshiliActivity.getDingshili(activity));
		intent.putExtra("dingqiwang",QimingListDingshiliActivity.getDingqiwang(activity));
		activity.getActivity().startActivity(intent);
	}
}
