/*
 * Routes a view click to the activity's onBackPressed, so the view acts like the system back key.
 */
package app.activity.listeners;

import android.view.View;

import com.nn17.fatemaster.base.BaseActivity;

public class BackButtonClickListener implements View.OnClickListener {
	public final BaseActivity activity;

	public BackButtonClickListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.onBackPressed();
	}
}
