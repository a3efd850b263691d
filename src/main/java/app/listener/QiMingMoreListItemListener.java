/*
 * Row-tap handler for the more-names list that opens the name test screen for the tapped name. It
 * takes the MingZi at the clicked position from the activity's list and stores that entry's
 * surname and given name on the activity. It then builds an Intent whose extras are all read back
 * through the activity's getters, and starts MingziCeshiFromTuijianActivity with it.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListItemListener implements AdapterView.OnItemClickListener {
  public final QiMingMoreListActivity activity;

  public QiMingMoreListItemListener(QiMingMoreListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position must index the list returned by getMingziList, otherwise the get below throws
    // IndexOutOfBoundsException after this log line.
    Log.i(QiMingMoreListActivity.getTag(activity), "OnItemClickListener " + position);
    // The tapped row's name is stored first, as its row listener does.
    MingZi mingZi = QiMingMoreListActivity.getMingziList(activity).get(position);
    QiMingMoreListActivity.setXing(activity, mingZi.getXing());
    QiMingMoreListActivity.setMing(activity, mingZi.getMing());
    Intent intent = new Intent(activity.getActivity(), MingziCeshiFromTuijianActivity.class);
    // The name extras come from getXingText and getMingText, not from mingZi directly, so they
    // match the tapped row only if those getters return what setXing and setMing just stored.
    intent.putExtra("key_xing", QiMingMoreListActivity.getXingText(activity));
    intent.putExtra("key_ming", QiMingMoreListActivity.getMingText(activity));
    intent.putExtra("key_nian", QiMingMoreListActivity.getYearNumber(activity));
    intent.putExtra("key_yue", QiMingMoreListActivity.getMonthNumber(activity));
    intent.putExtra("key_ri", QiMingMoreListActivity.getDayNumber(activity));
    intent.putExtra("key_hour", QiMingMoreListActivity.getHourNumber(activity));
    intent.putExtra("key_fen", QiMingMoreListActivity.getMinuteNumber(activity));
    intent.putExtra("key_xingbie", QiMingMoreListActivity.getSexNumber(activity));
    intent.putExtra("key_fuxing", QiMingMoreListActivity.getFuxingNumber(activity));
    // The remaining extras copy the activity's current wuxing, bihua, zi, jingdian, shili and
    // qiwang settings, so the test screen receives the same conditions the list was built with.
    intent.putExtra("dingwuxing1", QiMingMoreListActivity.getWuxing1Text2(activity));
    intent.putExtra("dingwuxing2", QiMingMoreListActivity.getWuxing2Text2(activity));
    intent.putExtra("dingbihua1", QiMingMoreListActivity.getBihua1Text2(activity));
    intent.putExtra("dingbihua2", QiMingMoreListActivity.getBihua2Text2(activity));
    intent.putExtra("dingzi1", QiMingMoreListActivity.getZi1Text(activity));
    intent.putExtra("dingzi2", QiMingMoreListActivity.getZi2Text(activity));
    intent.putExtra("dingjingdian", QiMingMoreListActivity.getJingdianText(activity));
    intent.putExtra("dingshili", QiMingMoreListActivity.getShiliRaw(activity));
    intent.putExtra("dingqiwang", QiMingMoreListActivity.getQiwangRaw(activity));
    // Started from the list activity itself, while the Intent's context came from getActivity().
    activity.startActivity(intent);
  }
}
