package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.m02_name.QiMingActivity;

/**
 * Panel three of five behaves as an accordion: opening it closes the others.
 */
public class TogglePanelThreeClickListener implements View.OnClickListener {
    private final QiMingActivity activity;

    public TogglePanelThreeClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Collapsing shows collapsedView and leaves the stored last-expanded index as it was.
        if (activity.panelThree.getVisibility() == View.VISIBLE) {
            activity.panelThree.setVisibility(View.GONE);
            activity.collapsedView.setVisibility(View.VISIBLE);
            activity.arrowThree.setArrowDirection(3);
        } else {
            // Index 2 is panel three.
            PrefsStore.setLastExpanded(activity.getApplicationContext(), 2);
            activity.collapsedView.setVisibility(View.GONE);
            activity.panelThree.setVisibility(View.VISIBLE);
            activity.panelOne.setVisibility(View.GONE);
            activity.panelTwo.setVisibility(View.GONE);
            activity.panelFour.setVisibility(View.GONE);
            activity.panelFive.setVisibility(View.GONE);
            // Direction 4 marks the open panel and 3 marks the closed ones.
            activity.arrowThree.setArrowDirection(4);
            activity.arrowOne.setArrowDirection(3);
            activity.arrowTwo.setArrowDirection(3);
            activity.arrowFour.setArrowDirection(3);
            activity.arrowFive.setArrowDirection(3);
        }
    }
}
