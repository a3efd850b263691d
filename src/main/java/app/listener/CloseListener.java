/*
 * Finishes QiMingListActivity on any click, so the user returns to whatever screen sits below it.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class CloseListener implements View.OnClickListener {
    public final QiMingListActivity activity;

    public CloseListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
