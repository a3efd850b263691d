/*
 * Handles a close click on the name-test screen by dismissing the activity's dialog before
 * finishing the activity, so no dialog stays attached to a finished window.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MingziCeshiCloseClickListener implements View.OnClickListener {
    public final MingziCeshiActivity activity;

    public MingziCeshiCloseClickListener(MingziCeshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MingziCeshiActivity.getDialog(activity).dismiss();
        activity.finish();
    }
}
