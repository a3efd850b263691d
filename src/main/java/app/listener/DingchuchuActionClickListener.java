package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * A click refreshes which tips the activity shows, and the clicked view is ignored.
 */
public class DingchuchuActionClickListener implements View.OnClickListener {

    public final QimingListDingchuchuActivity activity;

    public DingchuchuActionClickListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QimingListDingchuchuActivity.refreshTipsOf(activity);
    }
}
