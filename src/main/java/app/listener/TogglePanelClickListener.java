package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.m02_name.QiMingActivity;

/**
 * Panel one of five behaves as an accordion: opening it closes the others.
 */
public class TogglePanelClickListener implements View.OnClickListener {
    private final QiMingActivity activity;

    public TogglePanelClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Collapsing shows collapsedView and leaves the stored last-expanded index as it was.
        if (activity.panelOne.getVisibility() == View.VISIBLE) {
            activity.panelOne.setVisibility(View.GONE);
            activity.collapsedView.setVisibility(View.VISIBLE);
            activity.arrowOne.setArrowDirection(3);
        } else {
            // Index 0 is panel one; panels two and three store 1 and 2.
            PrefsStore.setLastExpanded(activity.getApplicationContext(), 0);
            activity.collapsedView.setVisibility(View.GONE);
            activity.panelOne.setVisibility(View.VISIBLE);
            activity.panelTwo.setVisibility(View.GONE);
            activity.panelThree.setVisibility(View.GONE);
            activity.panelFour.setVisibility(View.GONE);
            activity.panelFive.setVisibility(View.GONE);
            // Direction 4 marks the open panel and 3 marks the closed ones.
            activity.arrowOne.setArrowDirection(4);
            activity.arrowTwo.setArrowDirection(3);
            activity.arrowThree.setArrowDirection(3);
            activity.arrowFour.setArrowDirection(3);
            activity.arrowFive.setArrowDirection(3);
        }
    }
}
