/*
 * Closes the QimingListDingziActivity it was built with when clicked, ending that screen whichever
 * view raised the click.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziFinishClickListener implements View.OnClickListener {

    public final QimingListDingziActivity activity;

    public DingziFinishClickListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
