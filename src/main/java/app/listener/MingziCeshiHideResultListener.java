/*
 * Hides the tips layout of the name-test screen on click; GONE also removes it from layout, so
 * surrounding views take its space.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MingziCeshiHideResultListener implements View.OnClickListener {
    public final MingziCeshiActivity activity;

    public MingziCeshiHideResultListener(MingziCeshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MingziCeshiActivity.getTipsLayout(activity).setVisibility(View.GONE);
    }
}
