/*
 * Behaves exactly like DingziActionClickListener: each click re-runs the activity's tip update,
 * whichever view raised it.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziAltActionClickListener implements View.OnClickListener {

    public final QimingListDingziActivity activity;

    public DingziAltActionClickListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QimingListDingziActivity.runUpdateTips(activity);
    }
}
