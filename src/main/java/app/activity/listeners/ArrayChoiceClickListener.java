/*
 * Dialog confirm handler that looks up the item chosen earlier and passes that string to a
 * SelectionCallback.
 */
package app.activity.listeners;

import android.content.DialogInterface;

import com.nn17.fatemaster.base.BaseActivity;

public class ArrayChoiceClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final BaseActivity.SelectionCallback callback;
    public final String[] items;

    public ArrayChoiceClickListener(BaseActivity activity, BaseActivity.SelectionCallback callback, String[] items) {
        this.activity = activity;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, and the stored selection index picks from items. An index outside the
        // array throws ArrayIndexOutOfBoundsException.
        callback.onSelected(items[BaseActivity.getSelectedIndex(activity)]);
    }
}
