/*
 * Reads the tapped MingZi from the activity's name list by adapter position and writes its surname
 * and given name back into the activity. It then builds an Intent whose extras are read back
 * through the activity's getters: birth year, month, day, hour and minute, gender and the
 * compound-surname flag. The Intent also carries both wuxing, stroke and fixed-character values
 * and the classic, example and wish texts. The activity holds all the state involved.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

/**
 * A row tap opens the name test screen for the tapped row's surname and ming. It carries every
 * criterion the list was built from.
 */
public class DingziItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Activity that supplies the name list and criteria and also receives the chosen name.
     */
    public final QimingListDingziActivity activity;

    public DingziItemClickListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(QimingListDingziActivity.getLogTag(activity), "OnItemClickListener " + position);
        // The tapped row's name is stored first, as its row listener does.
        MingZi mingZi = QimingListDingziActivity.getNameList(activity).get(position);
        QimingListDingziActivity.setXing(activity, mingZi.getXing());
        QimingListDingziActivity.setMing(activity, mingZi.getMing());
        // The extra keys are the same set that DingchuchuItemClickListener2 sends; key_geshu and
        // key_shichen, which the form launchers add, are left out.
        Intent intent = new Intent(activity.getActivity(), MingziCeshiFromTuijianActivity.class);
        intent.putExtra("key_xing", QimingListDingziActivity.getXing(activity));
        intent.putExtra("key_ming", QimingListDingziActivity.getMing(activity));
        intent.putExtra("key_nian", QimingListDingziActivity.getYear(activity));
        intent.putExtra("key_yue", QimingListDingziActivity.getMonth(activity));
        intent.putExtra("key_ri", QimingListDingziActivity.getDay(activity));
        intent.putExtra("key_hour", QimingListDingziActivity.getHour(activity));
        intent.putExtra("key_fen", QimingListDingziActivity.getMinute(activity));
        intent.putExtra("key_xingbie", QimingListDingziActivity.getSex(activity));
        intent.putExtra("key_fuxing", QimingListDingziActivity.getFuxing(activity));
        intent.putExtra("dingwuxing1", QimingListDingziActivity.getFirstWuxing(activity));
        intent.putExtra("dingwuxing2", QimingListDingziActivity.getSecondWuxing(activity));
        intent.putExtra("dingbihua1", QimingListDingziActivity.getFirstStroke(activity));
        intent.putExtra("dingbihua2", QimingListDingziActivity.getSecondStroke(activity));
        intent.putExtra("dingzi1", QimingListDingziActivity.getFirstZi(activity));
        intent.putExtra("dingzi2", QimingListDingziActivity.getSecondZi(activity));
        intent.putExtra("dingjingdian", QimingListDingziActivity.getClassic(activity));
        intent.putExtra("dingshili", QimingListDingziActivity.getExample(activity));
        intent.putExtra("dingqiwang", QimingListDingziActivity.getWish(activity));
        // The list activity is not finished, so pressing back returns to the same page of names.
        activity.startActivity(intent);
    }
}
