/*
 * Forwards every tap to the activity's invokeToggleCollect and keeps no state beyond the activity
 * reference.
 */
package app.h5.click;

import android.view.View;

import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class BrowserBackClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BrowserBackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity.invokeToggleCollect(activity);
    }
}
