/*
 * Closes the QimingListDingchuchuActivity it was built with when the bound view is clicked; the
 * clicked view itself plays no part.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuFinishClickListener implements View.OnClickListener {

    public final QimingListDingchuchuActivity activity;

    public DingchuchuFinishClickListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
