/*
 * Click handler that hides the tips layout of MingziCeshiFromTuijianActivity with View.GONE, so it
 * no longer takes up space in the layout.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

public class TuijianHideBannerClickListener implements View.OnClickListener {
	public final MingziCeshiFromTuijianActivity activity;

	public TuijianHideBannerClickListener(MingziCeshiFromTuijianActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View view) {
		MingziCeshiFromTuijianActivity.accessTipsLayout(activity).setVisibility(View.GONE);
	}
}
