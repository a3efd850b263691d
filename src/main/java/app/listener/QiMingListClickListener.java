/*
 * Click handler that only calls refreshTipsOf on the activity it was built with; the clicked view
 * is ignored.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListClickListener implements View.OnClickListener {
    public final QiMingListActivity activity;

    public QiMingListClickListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QiMingListActivity.refreshTipsOf(activity);
    }
}
