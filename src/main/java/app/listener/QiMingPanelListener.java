package app.listener;

import android.view.View;

import app.util.PrefsStore;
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
      QiMingActivity.getSourceArrow(activity).setArrowDirection(3);
      return;
    }

    // Stores 4 as the last expanded panel, matching the 3 in QiMingToggleListener. Every other
    // panel is closed, so only the source panel shows.
    PrefsStore.setLastExpanded(activity.getApplicationContext(), 4);
    QiMingActivity.getQuickNameButton(activity).setVisibility(View.GONE);
    QiMingActivity.getChuchuLayout(activity).setVisibility(View.VISIBLE);
    QiMingActivity.getZiLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getConditionLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getShiliLayout(activity).setVisibility(View.GONE);
    QiMingActivity.getQiwangLayout(activity).setVisibility(View.GONE);
    // direction 4 marks the opened panel, 3 the closed ones
    QiMingActivity.getSourceArrow(activity).setArrowDirection(4);
    QiMingActivity.getZiArrow(activity).setArrowDirection(3);
    QiMingActivity.getConditionArrow(activity).setArrowDirection(3);
    QiMingActivity.getExampleArrow(activity).setArrowDirection(3);
    QiMingActivity.getWishArrow(activity).setArrowDirection(3);
  }
}
