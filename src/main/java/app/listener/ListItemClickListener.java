/*
 * Opens the test screen for the tapped row of QiMingListActivity's list. Unlike the row listeners
 * on the dingzi screens, it makes no login, cache or free-test check, so every tap starts the
 * screen. The tapped name is stored on the activity first, and all extras are then read back from
 * its state.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final QiMingListActivity activity;

    public ListItemClickListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // i is the position the AdapterView reports, used directly as the index into the
        // activity's name list.
        Log.i(QiMingListActivity.getTag(activity), "OnItemClickListener " + i);
        // The tapped row's name is stored first, as its row listener does.
        MingZi mingZi = QiMingListActivity.getMingZiList(activity).get(i);
        QiMingListActivity.setXing(activity, mingZi.getXing());
        QiMingListActivity.setMing(activity, mingZi.getMing());
        Intent intent = new Intent(activity.getActivity(), MingziCeshiFromTuijianActivity.class);

        // Read back through the getters right after being set, so these carry the tapped row's
        // name.
        intent.putExtra("key_xing", QiMingListActivity.getXing(activity));
        intent.putExtra("key_ming", QiMingListActivity.getMing(activity));
        // The date and time come from instance getters, while the other values come from static
        // accessors.
        intent.putExtra("key_nian", activity.getNian());
        intent.putExtra("key_yue", activity.getYue());
        intent.putExtra("key_ri", activity.getRi());
        intent.putExtra("key_hour", activity.getHour());
        intent.putExtra("key_fen", activity.getFen());
        intent.putExtra("key_xingbie", QiMingListActivity.getSex2(activity));
        intent.putExtra("key_fuxing", QiMingListActivity.getFuxing2(activity));
        intent.putExtra("dingwuxing1", QiMingListActivity.getDingwuxing1_2(activity));
        intent.putExtra("dingwuxing2", QiMingListActivity.getDingwuxing2_2(activity));
        intent.putExtra("dingbihua1", QiMingListActivity.getDingbihua1_2(activity));
        intent.putExtra("dingbihua2", QiMingListActivity.getDingbihua2_2(activity));
        intent.putExtra("dingzi1", QiMingListActivity.getDingzi1_2(activity));
        intent.putExtra("dingzi2", QiMingListActivity.getDingzi2_2(activity));
        intent.putExtra("dingjingdian", QiMingListActivity.getDingjingdian_2(activity));
        intent.putExtra("dingshili", QiMingListActivity.getDingshili_2(activity));
        intent.putExtra("dingqiwang", QiMingListActivity.getDingqiwang_2(activity));
        // Started on the activity itself; it needs no separate context.
        activity.startActivity(intent);
    }
}
