/*
 * Dialog click listener that stores the tapped row index on the activity through
 * BaseActivity.setSelectedIndex.
 */
package app.activity.listeners;

import android.content.DialogInterface;

import com.nn17.fatemaster.base.BaseActivity;

public class ActivityChoiceClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public ActivityChoiceClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Here which is the list position, so a later confirm handler can read the choice back
        // with getSelectedIndex.
        BaseActivity.setSelectedIndex(activity, which);
    }
}
