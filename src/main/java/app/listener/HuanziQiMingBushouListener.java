/*
 * Click handler that opens the list activity's more-names screen for the "huanzi_bushou" key by
 * passing its activity to the static launchMoreList helper.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziQiMingBushouListener implements View.OnClickListener {
  public final HuanziQiMingListActivity activity;

  public HuanziQiMingBushouListener(HuanziQiMingListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HuanziQiMingListActivity.launchMoreList(activity, "huanzi_bushou");
  }
}
