/*
 * Accordion-style click handler for the source (chuchu) panel of the naming screen. If that panel
 * is open, it closes it. Otherwise it opens it, hides the zi, condition, shili and qiwang panels
 * and the quick-name button, and sets every arrow to match. Among these five panels only the
 * source panel is left open after an opening click.
 */
package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.base.views.arrow.ArrowView;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class QiMingPanelListener implements View.OnClickListener {
  public final QiMingActivity activity;

  public QiMingPanelListener(QiMingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Clicking the source header while its panel is open only closes it and restores the quick-name
    // button.
    if(QiMingActivity.getChuchuLayout(activity).getVisibility() == View.VISIBLE) {
      QiMingActivity.getChuchuLayout(activity).setVisibility(View.GONE);
      QiMingActivity.getQuickNameButton(activity).setVisibility(View.VISIBLE);
      QiMingActivity.getSourceArrow(activity).setArrowDirection(ArrowView.RIGHT);
      return;
    }

    // Stores 4 as the last expanded panel. Only the opening path writes this preference, so
    // closing leaves the previous value in place.
    PrefsStore.setLastExpanded(activity.getApplicationContext(), 4);
    // The quick-name button is hidden while this panel is open and is shown again by the closing
    // branch above.
    QiMingActivity.getQuickNameButton(activity).setVisibility(View.GONE);
    QiMingActivity.getChuchuLayout(activity).setVisibility(View.VISIBLE);
    QiMingActivity.getZiLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getConditionLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getShiliLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getQiwangLayout(activity).setVisibility(View.GONE);
    // DOWN marks the opened panel, RIGHT the closed ones
    QiMingActivity.getSourceArrow(activity).setArrowDirection(ArrowView.DOWN);
    QiMingActivity.getZiArrow(activity).setArrowDirection(ArrowView.RIGHT);
    QiMingActivity.getConditionArrow(activity).setArrowDirection(ArrowView.RIGHT);
    QiMingActivity.getExampleArrow(activity).setArrowDirection(ArrowView.RIGHT);
    QiMingActivity.getWishArrow(activity).setArrowDirection(ArrowView.RIGHT);
  }
}
