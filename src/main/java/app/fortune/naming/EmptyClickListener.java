/*
 * Click listener for the naming form whose onClick body is empty, so a click through it changes
 * nothing.
 */
package app.fortune.naming;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

  private final QiMingFragment fragment;

  public EmptyClickListener(QiMingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {

  }
}
