/*
 * Click handler that calls showLoadingDialogOf on QimingListDingchuchuActivity, passing the text
 * of the kaitonghuiyuanjinkangaofen string resource.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuVipClickListener implements View.OnClickListener {
	public final QimingListDingchuchuActivity activity;

	public DingchuchuVipClickListener(QimingListDingchuchuActivity a) { this.activity = a; }
	@Override
	public void onClick(View v) {
		QimingListDingchuchuActivity.showLoadingDialogOf(activity, activity.getString(R.string.kaitonghuiyuanjinkangaofen));
	}
}
