/*
 * Moves the home pager to the page of the checked tab (rdoShouye 0, rdoZixun 1, rdoPerson 2), the
 * reverse of HomePageChangeListener.
 */
package app.fortune.naming;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;

/**
 * 选项卡切换监听器
 */

public class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {

  private final HomeActivity activity;

  public HomeTabCheckListener(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * The pager's listener then checks this same tab again; RadioGroup ignores checking the id
   * already checked, which ends the round trip.
   */
  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rdoShouye:
        HomeActivity.getViewPager(activity).setCurrentItem(0);
        break;
      case R.id.rdoPerson:
        HomeActivity.getViewPager(activity).setCurrentItem(2);
        break;
      case R.id.rdoZixun:
        HomeActivity.getViewPager(activity).setCurrentItem(1);
        break;
    }
  }
}
