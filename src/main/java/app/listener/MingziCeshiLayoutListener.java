/*
 * Defers MingziCeshiActivity.initViews until the favourite text view's observer reports a layout
 * pass, so initViews runs after layout.
 */
package app.listener;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MingziCeshiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MingziCeshiActivity activity;

    public MingziCeshiLayoutListener(MingziCeshiActivity mingziCeshiActivity) {
        this.activity = mingziCeshiActivity;
    }

    // Runs once: unregisters itself, then initialises the views after layout
    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Removal comes first because the callback fires on every layout pass. Left registered,
        // each relayout, including any that initViews causes, would call initViews again.
        MingziCeshiActivity.getFavoriteText(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Log.i(MingziCeshiActivity.getLogTag(this.activity), "onGlobalLayout");
        this.activity.initViews();
    }
}
