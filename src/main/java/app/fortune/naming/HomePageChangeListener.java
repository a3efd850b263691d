/*
 * Keeps the home tab bar in step with the pager: a selected page checks its radio button, pages 0,
 * 1 and 2 mapping to the rdoShouye, rdoZixun and rdoPerson tabs.
 */
package app.fortune.naming;

import androidx.viewpager.widget.ViewPager;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {

  private final HomeActivity activity;

  public HomePageChangeListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override public void onPageSelected(int position) {
    // Any other position checks nothing, so the previous tab stays checked.
    switch (position) {
      case 0:
        HomeActivity.getTabGroup(activity).check(R.id.rdoShouye);
        break;
      case 1:
        HomeActivity.getTabGroup(activity).check(R.id.rdoZixun);
        break;
      case 2:
        HomeActivity.getTabGroup(activity).check(R.id.rdoPerson);
        break;
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}
