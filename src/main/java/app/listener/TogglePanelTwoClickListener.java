package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.m02_name.QiMingActivity;

/**
 * Panel two of five behaves as an accordion: opening it closes the others.
 */
public class TogglePanelTwoClickListener implements View.OnClickListener {
    private final QiMingActivity activity;

    public TogglePanelTwoClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Collapsing shows the quick-name button and leaves the stored last-expanded index as it was.
        if (activity.conditionLayout.getVisibility() == View.VISIBLE) {
            activity.conditionLayout.setVisibility(View.GONE);
            activity.quickNameButton.setVisibility(View.VISIBLE);
            activity.conditionArrow.setArrowDirection(3);
        } else {
            // Index 1 is panel two.
            PrefsStore.setLastExpanded(activity.getApplicationContext(), 1);
            activity.quickNameButton.setVisibility(View.GONE);
            activity.conditionLayout.setVisibility(View.VISIBLE);
            activity.ziLayout.setVisibility(View.GONE);
            activity.shiliLayout.setVisibility(View.GONE);
            activity.qiwangLayout.setVisibility(View.GONE);
            activity.chuchuLayout.setVisibility(View.GONE);
            // Direction 4 marks the open panel and 3 marks the closed ones.
            activity.conditionArrow.setArrowDirection(4);
            activity.ziArrow.setArrowDirection(3);
            activity.exampleArrow.setArrowDirection(3);
            activity.wishArrow.setArrowDirection(3);
            activity.sourceArrow.setArrowDirection(3);
        }
    }
}
