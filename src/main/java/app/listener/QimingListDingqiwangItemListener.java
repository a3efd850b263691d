/*
 * Row-tap handler for the dingqiwang name list that opens the name test screen for the tapped
 * name. It takes the MingZi at the clicked position from getNames and stores that entry's surname
 * and given name on the activity. It then builds an Intent whose extras are all read back through
 * the activity's *B and ding* getters, and starts MingziCeshiFromTuijianActivity with it.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingListDingqiwangItemListener implements AdapterView.OnItemClickListener {
  public final QimingListDingqiwangActviity activity;

  public QimingListDingqiwangItemListener(QimingListDingqiwangActviity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position must index the list returned by getNames, otherwise the get below throws
    // IndexOutOfBoundsException after this log line.
    Log.i(QimingListDingqiwangActviity.getLogTagC(activity), "OnItemClickListener " + position);
    // The tapped row's name is stored first, as its row listener does.
    MingZi mingZi = QimingListDingqiwangActviity.getNames(activity).get(position);
    QimingListDingqiwangActviity.setXing(activity, mingZi.getXing());
    QimingListDingqiwangActviity.setMing(activity, mingZi.getMing());
    Intent intent = new Intent(activity.getActivity(), MingziCeshiFromTuijianActivity.class);
    // The name extras come from getXingB and getMingB rather than from mingZi directly, so they
    // match the tapped row only if those getters return what setXing and setMing just stored.
    intent.putExtra("key_xing", QimingListDingqiwangActviity.getXingB(activity));
    intent.putExtra("key_ming", QimingListDingqiwangActviity.getMingB(activity));
    intent.putExtra("key_nian", QimingListDingqiwangActviity.getNianB(activity));
    intent.putExtra("key_yue", QimingListDingqiwangActviity.getYueB(activity));
    intent.putExtra("key_ri", QimingListDingqiwangActviity.getRiB(activity));
    intent.putExtra("key_hour", QimingListDingqiwangActviity.getHourB(activity));
    intent.putExtra("key_fen", QimingListDingqiwangActviity.getFenB(activity));
    intent.putExtra("key_xingbie", QimingListDingqiwangActviity.getSexB(activity));
    intent.putExtra("key_fuxing", QimingListDingqiwangActviity.getFuxingB(activity));
    // The ding* extras copy the activity's current condition settings, so the test screen receives
    // the same constraints this list was requested with.
    intent.putExtra("dingwuxing1", QimingListDingqiwangActviity.getDingwuxing1B(activity));
    intent.putExtra("dingwuxing2", QimingListDingqiwangActviity.getDingwuxing2B(activity));
    intent.putExtra("dingbihua1", QimingListDingqiwangActviity.getDingbihua1B(activity));
    intent.putExtra("dingbihua2", QimingListDingqiwangActviity.getDingbihua2B(activity));
    intent.putExtra("dingzi1", QimingListDingqiwangActviity.getDingzi1B(activity));
    intent.putExtra("dingzi2", QimingListDingqiwangActviity.getDingzi2B(activity));
    intent.putExtra("dingjingdian", QimingListDingqiwangActviity.getDingjingdian(activity));
    intent.putExtra("dingshili", QimingListDingqiwangActviity.getDingshili(activity));
    intent.putExtra("dingqiwang", QimingListDingqiwangActviity.getDingqiwang(activity));
    // Started from the list activity itself, while the Intent's context came from getActivity().
    activity.startActivity(intent);
  }
}
