/*
 * Click handler for MingziCeshiFromTuijianActivity that reaches its dialog through accessDialog.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

// 关闭对话框并结束页面。
public class TuijianDismissFinishClickListener implements View.OnClickListener {
	public final MingziCeshiFromTuijianActivity activity;

	public TuijianDismissFinishClickListener(MingziCeshiFromTuijianActivity a) { this.activity = a; }
	@Override
	public void onClick(View v) {
		// The dialog is dismissed first so it does not stay attached to the activity that finish()
		// closes.
		MingziCeshiFromTuijianActivity.accessDialog(activity).dismiss();
		activity.finish();
	}
}
