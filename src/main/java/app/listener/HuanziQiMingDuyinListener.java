/*
 * Click handler that opens the list activity's more-names screen for the "huanzi_duyin" key by
 * passing its activity to the static launchMoreList helper.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziQiMingDuyinListener implements View.OnClickListener {
  public final HuanziQiMingListActivity activity;

  public HuanziQiMingDuyinListener(HuanziQiMingListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HuanziQiMingListActivity.launchMoreList(activity, "huanzi_duyin");
  }
}
