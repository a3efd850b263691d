/*
 * Accordion-style click handler for the wish (qiwang) panel of the naming screen. If that panel is
 * open, it closes it. Otherwise it opens it, hides the zi, condition, shili and chuchu panels and
 * the quick-name button, and sets every arrow to match. Among these five panels only the wish
 * panel is left open after an opening click.
 */
package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.base.views.arrow.ArrowView;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class QiMingToggleListener implements View.OnClickListener {
  public final QiMingActivity activity;

  public QiMingToggleListener(QiMingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // A second click on the open wish panel closes it and shows the quick-name button; no
    // preference is written on closing.
    if(QiMingActivity.getQiwangLayout(activity).getVisibility() == View.VISIBLE) {
      QiMingActivity.getQiwangLayout(activity).setVisibility(View.GONE);
      QiMingActivity.getQuickNameButton(activity).setVisibility(View.VISIBLE);
      QiMingActivity.getWishArrow(activity).setArrowDirection(ArrowView.RIGHT);
      return;
    }

    // Stores 3 as the last expanded panel, where the source panel's listener stores 4, so each
    // panel is recorded under its own number.
    PrefsStore.setLastExpanded(activity.getApplicationContext(), 3);
    // The button is hidden before the panel is shown, so both are not visible at once.
    QiMingActivity.getQuickNameButton(activity).setVisibility(View.GONE);
    QiMingActivity.getQiwangLayout(activity).setVisibility(View.VISIBLE);
    QiMingActivity.getZiLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getConditionLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getShiliLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getChuchuLayout(activity).setVisibility(View.GONE);
    // DOWN marks the opened panel, RIGHT the closed ones
    QiMingActivity.getWishArrow(activity).setArrowDirection(ArrowView.DOWN);
    QiMingActivity.getZiArrow(activity).setArrowDirection(ArrowView.RIGHT);
    QiMingActivity.getConditionArrow(activity).setArrowDirection(ArrowView.RIGHT);
    QiMingActivity.getExampleArrow(activity).setArrowDirection(ArrowView.RIGHT);
    QiMingActivity.getSourceArrow(activity).setArrowDirection(ArrowView.RIGHT);
  }
}
