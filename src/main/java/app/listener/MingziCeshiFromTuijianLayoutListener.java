/*
 * Runs the from-recommendation test screen's view setup once, after the first global layout pass
 * has measured the views.
 */
package app.listener;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

public class MingziCeshiFromTuijianLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MingziCeshiFromTuijianActivity activity;

    public MingziCeshiFromTuijianLayoutListener(MingziCeshiFromTuijianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first because global layout fires on every layout pass; without this, initViews
        // would run again on each one.
        MingziCeshiFromTuijianActivity.accessFavoriteButton(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);

        Log.i(MingziCeshiFromTuijianActivity.accessLogTag(activity), "onGlobalLayout");
        activity.initViews();
    }
}
