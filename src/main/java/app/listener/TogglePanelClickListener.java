/*
 * Toggles ziLayout, one of five collapsible panels on the naming form. Opening it works like an
 * accordion: conditionLayout, shiliLayout, qiwangLayout and chuchuLayout close, the quick-name
 * button hides while a panel is open, and index 0 is stored as the last expanded panel.
 */
package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.base.views.arrow.ArrowView;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class TogglePanelClickListener implements View.OnClickListener {
    private final QiMingActivity activity;

    public TogglePanelClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Collapsing shows the quick-name button and leaves the stored last-expanded index as it was.
        if (activity.ziLayout.getVisibility() == View.VISIBLE) {
            activity.ziLayout.setVisibility(View.GONE);
            activity.quickNameButton.setVisibility(View.VISIBLE);
            activity.ziArrow.setArrowDirection(ArrowView.RIGHT);
        } else {
            // Index 0 belongs to this panel, while the condition panel stores 1 and the shili
            // panel 2, so the stored value tells which of them was opened last.
            PrefsStore.setLastExpanded(activity.getApplicationContext(), 0);
            activity.quickNameButton.setVisibility(View.GONE);
            activity.ziLayout.setVisibility(View.VISIBLE);
            activity.conditionLayout.setVisibility(View.GONE);
            activity.shiliLayout.setVisibility(View.GONE);
            activity.qiwangLayout.setVisibility(View.GONE);
            activity.chuchuLayout.setVisibility(View.GONE);
            // DOWN marks the open panel and RIGHT marks the closed ones.
            activity.ziArrow.setArrowDirection(ArrowView.DOWN);
            activity.conditionArrow.setArrowDirection(ArrowView.RIGHT);
            activity.exampleArrow.setArrowDirection(ArrowView.RIGHT);
            activity.wishArrow.setArrowDirection(ArrowView.RIGHT);
            activity.sourceArrow.setArrowDirection(ArrowView.RIGHT);
        }
    }
}
