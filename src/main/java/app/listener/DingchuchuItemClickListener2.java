/*
 * Handles a tap on a row of the QimingListDingchuchuActivity list by opening
 * MingziCeshiFromTuijianActivity for that row's name. The row's MingZi is read from the activity's
 * list by adapter position, and its surname and given name are written back into the activity. An
 * Intent is then filled from the activity's stored birth data, gender, compound-surname flag and
 * each ding* criterion. The activity holds all the state involved; the listener keeps nothing but
 * its reference.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Activity whose name list, stored name and criteria this listener reads and writes.
     */
    public final QimingListDingchuchuActivity activity;

    public DingchuchuItemClickListener2(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(QimingListDingchuchuActivity.getLogTag(activity), "OnItemClickListener " + position);
        // The tapped row's name is stored first, as its row listener does.
        MingZi mingZi = QimingListDingchuchuActivity.getMingZiList(activity).get(position);
        QimingListDingchuchuActivity.setXing(activity, mingZi.getXing());
        QimingListDingchuchuActivity.setMing(activity, mingZi.getMing());
        // The extras use the same key_* and ding* keys as the other launchers, but key_geshu and
        // key_shichen are not sent here.
        Intent intent = new Intent(activity.getActivity(), MingziCeshiFromTuijianActivity.class);
        intent.putExtra("key_xing", QimingListDingchuchuActivity.getXing2(activity));
        intent.putExtra("key_ming", QimingListDingchuchuActivity.getMing5(activity));
        intent.putExtra("key_nian", QimingListDingchuchuActivity.getNian2(activity));
        intent.putExtra("key_yue", QimingListDingchuchuActivity.getYue2(activity));
        intent.putExtra("key_ri", QimingListDingchuchuActivity.getRi2(activity));
        intent.putExtra("key_hour", QimingListDingchuchuActivity.getHour2(activity));
        intent.putExtra("key_fen", QimingListDingchuchuActivity.getFen2(activity));
        intent.putExtra("key_xingbie", QimingListDingchuchuActivity.getSex(activity));
        intent.putExtra("key_fuxing", QimingListDingchuchuActivity.getFuxing2(activity));
        intent.putExtra("dingwuxing1", QimingListDingchuchuActivity.getWuxing1Value(activity));
        intent.putExtra("dingwuxing2", QimingListDingchuchuActivity.getWuxing2Value(activity));
        intent.putExtra("dingbihua1", QimingListDingchuchuActivity.getBihua1Value(activity));
        intent.putExtra("dingbihua2", QimingListDingchuchuActivity.getBihua2Value(activity));
        intent.putExtra("dingzi1", QimingListDingchuchuActivity.getDingzi1Value(activity));
        intent.putExtra("dingzi2", QimingListDingchuchuActivity.getDingzi2Value(activity));
        intent.putExtra("dingjingdian", QimingListDingchuchuActivity.getJingdian(activity));
        intent.putExtra("dingshili", QimingListDingchuchuActivity.getShili(activity));
        intent.putExtra("dingqiwang", QimingListDingchuchuActivity.getQiwang(activity));
        // Started from the list activity without finishing it, so the list stays on the back stack
        // beneath the test screen.
        activity.startActivity(intent);
    }
}
