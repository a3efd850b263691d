package app.fortune.naming;

import android.util.Log;

import app.callback.IndexListener;

public class BannerClickListener implements IndexListener {

  private final HomeFragment fragment;

  public BannerClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Only logs the index under the fragment's log tag; no navigation happens.
   */
  @Override public void onIndex(int index) {
    Log.i(HomeFragment.getLogTag(fragment), "OnBannerClick " + index);
  }
}
