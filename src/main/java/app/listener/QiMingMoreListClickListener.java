/*
 * Makes a click ask QiMingMoreListActivity to refresh its tips through refreshTipsFor; the
 * listener keeps no state besides the activity.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListClickListener implements android.view.View.OnClickListener {
    public final QiMingMoreListActivity activity;

    public QiMingMoreListClickListener(QiMingMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QiMingMoreListActivity.refreshTipsFor(this.activity);
    }
}
