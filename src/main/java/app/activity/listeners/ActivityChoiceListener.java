/*
 * Confirms a dialog choice by reading the index stored in the activity and passing that item's
 * text to the callback. It relies on an item listener such as ActivityModeListener having stored
 * the index first.
 */
package app.activity.listeners;

import android.content.DialogInterface;

import com.nn17.fatemaster.base.BaseActivity;

public class ActivityChoiceListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final BaseActivity.SelectionCallback callback;
    public final String[] items;

    /**
     * The items array must cover any index the activity may hold, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public ActivityChoiceListener(final BaseActivity activity, final BaseActivity.SelectionCallback callback, final String[] items) {
        this.activity = activity;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Reports the item at the index stored in the activity, not the clicked button
        callback.onSelected(items[BaseActivity.getSelectedIndex(activity)]);
    }
}
