package app.fortune.naming;

import android.util.Log;

import app.callback.IndexListener;

public class BannerClickListener implements IndexListener {

  private final HomeFragment presenter;

  public BannerClickListener(HomeFragment presenter) {
    this.presenter = presenter;
  }

  /**
   * Only logs the index under the fragment's title; no navigation happens.
   */
  @Override public void onIndex(int index) {
    Log.i(HomeFragment.getTitle(presenter), "OnBannerClick " + index);
  }
}
