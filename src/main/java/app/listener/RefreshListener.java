/*
 * Passes every click to QiMingListActivity.refreshTipsOf, which owns the refresh; the clicked view
 * is not used.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class RefreshListener implements View.OnClickListener {
    public final QiMingListActivity activity;

    public RefreshListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        QiMingListActivity.refreshTipsOf(activity);
    }
}
