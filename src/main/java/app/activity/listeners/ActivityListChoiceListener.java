/*
 * Reports the item at the activity's stored selected index to the callback when the dialog button
 * is pressed.
 */
package app.activity.listeners;

import android.content.DialogInterface;

import com.nn17.fatemaster.base.BaseActivity;

public class ActivityListChoiceListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final BaseActivity.SelectionCallback callback;
    public final String[] items;

    public ActivityListChoiceListener(final BaseActivity activity, final BaseActivity.SelectionCallback callback, final String[] items) {
        this.activity = activity;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Ignores which, so an index never set on the activity picks whatever getSelectedIndex
        // returns.
        callback.onSelected(items[BaseActivity.getSelectedIndex(activity)]);
    }
}
