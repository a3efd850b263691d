/*
 * Click handler that has QimingListDingziActivity run callShowLoadingDialog with the
 * kaitonghuiyuanjinkangaofen string resource as its text.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziKaitongClickListener implements View.OnClickListener {
	public final QimingListDingziActivity activity;

	public DingziKaitongClickListener(QimingListDingziActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View v) {
		QimingListDingziActivity.callShowLoadingDialog(activity, activity.getString(R.string.kaitonghuiyuanjinkangaofen));
	}
}
