/*
 * Stores the clicked item's index in the activity, where a confirm listener later reads it.
 */
package app.activity.listeners;

import android.content.DialogInterface;

import com.nn17.fatemaster.base.BaseActivity;

public class ActivityModeListener implements DialogInterface.OnClickListener {
	public final BaseActivity activity;

	public ActivityModeListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		BaseActivity.setSelectedIndex(activity, which);
	}
}
