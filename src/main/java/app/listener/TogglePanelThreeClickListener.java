/*
 * Toggles shiliLayout, one of five collapsible panels on the naming form. Opening it works like an
 * accordion: ziLayout, conditionLayout, qiwangLayout and chuchuLayout close, the quick-name button
 * hides while a panel is open, and index 2 is stored as the last expanded panel.
 */
package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.base.views.arrow.ArrowView;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class TogglePanelThreeClickListener implements View.OnClickListener {
    private final QiMingActivity activity;

    public TogglePanelThreeClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Collapsing shows the quick-name button and leaves the stored last-expanded index as it was.
        if (activity.shiliLayout.getVisibility() == View.VISIBLE) {
            activity.shiliLayout.setVisibility(View.GONE);
            activity.quickNameButton.setVisibility(View.VISIBLE);
            activity.exampleArrow.setArrowDirection(ArrowView.RIGHT);
        } else {
            // Index 2 belongs to this panel, while the zi panel stores 0 and the condition panel
            // 1, so the stored value tells which of them was opened last.
            PrefsStore.setLastExpanded(activity.getApplicationContext(), 2);
            activity.quickNameButton.setVisibility(View.GONE);
            activity.shiliLayout.setVisibility(View.VISIBLE);
            activity.ziLayout.setVisibility(View.GONE);
            activity.conditionLayout.setVisibility(View.GONE);
            activity.qiwangLayout.setVisibility(View.GONE);
            activity.chuchuLayout.setVisibility(View.GONE);
            // DOWN marks the open panel and RIGHT marks the closed ones.
            activity.exampleArrow.setArrowDirection(ArrowView.DOWN);
            activity.ziArrow.setArrowDirection(ArrowView.RIGHT);
            activity.conditionArrow.setArrowDirection(ArrowView.RIGHT);
            activity.wishArrow.setArrowDirection(ArrowView.RIGHT);
            activity.sourceArrow.setArrowDirection(ArrowView.RIGHT);
        }
    }
}
