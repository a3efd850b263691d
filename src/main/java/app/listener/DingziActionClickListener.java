/*
 * Re-runs the tip update of QimingListDingziActivity on every click; the clicked view is ignored,
 * so any number of views can share one instance.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziActionClickListener implements View.OnClickListener {

    public final QimingListDingziActivity activity;

    public DingziActionClickListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QimingListDingziActivity.runUpdateTips(activity);
    }
}
