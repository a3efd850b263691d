/*
 * Dialog button handler that starts MingziCeshiFromTuijianActivity for one chosen surname and
 * given name. On click it builds an Intent that carries those two strings. It adds the year,
 * month, day, hour and minute values, the sex and fuxing values, and the ding* settings, all read
 * from the list activity. It then starts that screen from the activity's getActivity() context.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

public class HuanziQiMingStartListener implements DialogInterface.OnClickListener {
  public final HuanziQiMingListActivity activity;
  public final String surname;
  public final String givenName;

  /**
   * Both name strings are fixed when the listener is built, so later changes on the activity do
   * not alter what this button sends.
   */
  public HuanziQiMingStartListener(HuanziQiMingListActivity activity, String surname, String givenName) {
    this.activity = activity;
    this.surname = surname;
    this.givenName = givenName;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(activity.getActivity(), MingziCeshiFromTuijianActivity.class);
    intent.putExtra("key_xing", surname);
    intent.putExtra("key_ming", givenName);
    // Everything after the two names is read from the activity at click time, not at construction,
    // so it reflects the activity's state when the button is pressed.
    intent.putExtra("key_nian", activity.getNian());
    intent.putExtra("key_yue", activity.getYue());
    intent.putExtra("key_ri", activity.getRi());
    intent.putExtra("key_hour", activity.getHour());
    intent.putExtra("key_fen", activity.getFen());
    intent.putExtra("key_xingbie", HuanziQiMingListActivity.getSex(activity));
    intent.putExtra("key_fuxing", activity.getFuxing());
    intent.putExtra("dingwuxing1", HuanziQiMingListActivity.getDingWuxing1(activity));
    intent.putExtra("dingwuxing2", HuanziQiMingListActivity.getDingWuxing2(activity));
    intent.putExtra("dingbihua1", HuanziQiMingListActivity.getDingBihua1(activity));
    intent.putExtra("dingbihua2", HuanziQiMingListActivity.getDingBihua2(activity));
    intent.putExtra("dingzi1", HuanziQiMingListActivity.getDingZi1(activity));
    intent.putExtra("dingzi2", HuanziQiMingListActivity.getDingZi2(activity));
    intent.putExtra("dingjingdian", HuanziQiMingListActivity.getDingJingdian(activity));
    intent.putExtra("dingshili", HuanziQiMingListActivity.getDingShili(activity));
    intent.putExtra("dingqiwang", HuanziQiMingListActivity.getDingQiwang(activity));
    activity.getActivity().startActivity(intent);
  }
}
