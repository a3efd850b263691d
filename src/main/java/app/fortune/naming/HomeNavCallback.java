package app.fortune.naming;

import com.nn17.fatemaster.m01_home.HomeActivity;

public class HomeNavCallback implements NameTestFragment.LoginCallback {

  private final HomeActivity activity;

  public HomeNavCallback(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * openZixun switches the home pager to page 1, the rdoZixun tab.
   */
  @Override public void openZixun() {
    HomeActivity.getViewPager(activity).setCurrentItem(1);
  }
}
