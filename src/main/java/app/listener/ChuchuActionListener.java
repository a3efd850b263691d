package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * Passes every click straight to QimingListDingchuchuActivity.refreshTipsOf2, and the clicked view
 * is ignored.
 */
public class ChuchuActionListener implements View.OnClickListener {
    public final QimingListDingchuchuActivity activity;

    public ChuchuActionListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        QimingListDingchuchuActivity.refreshTipsOf2(activity);
    }
}
