/*
 * Hides the home activity's tips layout on click, using GONE so it no longer takes layout space.
 */
package app.fortune.naming;

import android.view.View;

import com.nn17.fatemaster.m01_home.HomeActivity;

public class HideViewListener implements View.OnClickListener {

  private final HomeActivity activity;

  public HideViewListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    View tipsLayout = HomeActivity.getTipsLayout(activity);
    tipsLayout.setVisibility(View.GONE);
  }
}
