/*
 * Collapses the extra naming conditions: hides that panel, its clear link and this collapse
 * control, and shows the "more" control again.
 */
package app.fortune.naming;

import android.view.View;

// 收起
public class CollapseClickListener implements View.OnClickListener {

  private final QiMingFragment fragment;

  public CollapseClickListener(QiMingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.moreConditionLayout.setVisibility(View.GONE);
    fragment.moreLayout.setVisibility(View.VISIBLE);
    fragment.clearConditionText.setVisibility(View.GONE);
    fragment.collapseLayout.setVisibility(View.GONE);
  }
}
