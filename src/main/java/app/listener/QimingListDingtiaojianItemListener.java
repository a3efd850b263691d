/*
 * Row-tap handler for the dingtiaojian name list that opens the name test screen for the tapped
 * name. It takes the MingZi at the clicked position from getNameList and stores that entry's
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
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingListDingtiaojianItemListener implements AdapterView.OnItemClickListener {
  public final QimingListDingtiaojianActivity activity;

  public QimingListDingtiaojianItemListener(QimingListDingtiaojianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position must index the list returned by getNameList, otherwise the get below throws
    // IndexOutOfBoundsException after this log line.
    Log.i(QimingListDingtiaojianActivity.getLogTag(activity), "OnItemClickListener " + position);
    // The tapped row's name is stored first, as its row listener does.
    MingZi mingZi = QimingListDingtiaojianActivity.getNameList(activity).get(position);
    QimingListDingtiaojianActivity.setXing(activity, mingZi.getXing());
    QimingListDingtiaojianActivity.setMing(activity, mingZi.getMing());
    Intent intent = new Intent(activity.getActivity(), MingziCeshiFromTuijianActivity.class);
    // The name extras come from getSurnameChar and getGivenChar rather than from mingZi directly,
    // so they match the tapped row only if those getters return what setXing and setMing just
    // stored.
    intent.putExtra("key_xing", QimingListDingtiaojianActivity.getSurnameChar(activity));
    intent.putExtra("key_ming", QimingListDingtiaojianActivity.getGivenChar(activity));
    intent.putExtra("key_nian", QimingListDingtiaojianActivity.getYearValue(activity));
    intent.putExtra("key_yue", QimingListDingtiaojianActivity.getMonthValue(activity));
    intent.putExtra("key_ri", QimingListDingtiaojianActivity.getDayValue(activity));
    intent.putExtra("key_hour", QimingListDingtiaojianActivity.getHourCopy(activity));
    intent.putExtra("key_fen", QimingListDingtiaojianActivity.getMinuteValue(activity));
    intent.putExtra("key_xingbie", QimingListDingtiaojianActivity.getSexValue(activity));
    intent.putExtra("key_fuxing", QimingListDingtiaojianActivity.getFuxingCopy(activity));
    // The ding* extras copy the activity's current wuxing, stroke, character, origin, example and
    // hope settings, so the test screen receives the same conditions this list was built with.
    intent.putExtra("dingwuxing1", QimingListDingtiaojianActivity.getDingWuxing1Copy(activity));
    intent.putExtra("dingwuxing2", QimingListDingtiaojianActivity.getDingWuxing2(activity));
    intent.putExtra("dingbihua1", QimingListDingtiaojianActivity.getDingStroke1(activity));
    intent.putExtra("dingbihua2", QimingListDingtiaojianActivity.getDingStroke2(activity));
    intent.putExtra("dingzi1", QimingListDingtiaojianActivity.getFirstCharValue(activity));
    intent.putExtra("dingzi2", QimingListDingtiaojianActivity.getSecondCharCopy(activity));
    intent.putExtra("dingjingdian", QimingListDingtiaojianActivity.getOrigin(activity));
    intent.putExtra("dingshili", QimingListDingtiaojianActivity.getExample(activity));
    intent.putExtra("dingqiwang", QimingListDingtiaojianActivity.getHope(activity));
    // Started from the list activity itself, while the Intent's context came from getActivity().
    activity.startActivity(intent);
  }
}
