/*
 * Handles a tap on one row of the name list in QimingListDingqiwangActviity. It copies that row's
 * MingZi into the activity's xing and ming fields and decides whether the test screen may open. It
 * then either shows the usage-limit prompt or starts MingziCeshiFromTuijianActivity with the
 * activity's birth and preference values as extras. Every value it reads or writes lives on the
 * activity reached through adapter.activity.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

import app.util.PrefsStore;

public class DingqiwangItemClickListener implements View.OnClickListener {
    public final QimingListDingqiwangActviity.NameListAdapter adapter;
    /**
     * Index into the activity's names list, fixed when the listener is built. List.get throws
     * IndexOutOfBoundsException if the list has shrunk below it by the time of the click.
     */
    public final int position;

    public DingqiwangItemClickListener(QimingListDingqiwangActviity.NameListAdapter nameListAdapter, int i) {
        this.adapter = nameListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        Log.i(QimingListDingqiwangActviity.getLogTagAlt(this.adapter.activity), "OnItemClickListener " + this.position);
        final MingZi mingZi = QimingListDingqiwangActviity.getNames(this.adapter.activity).get(this.position);
        // xing and ming are written to the activity before the limit check, so they stay set even
        // when the prompt is shown instead of navigating; showUsageLimitStatic then reads xing
        // back.
        QimingListDingqiwangActviity.setXing(this.adapter.activity, mingZi.getXing());
        QimingListDingqiwangActviity.setMing(this.adapter.activity, mingZi.getMing());
        Intent intent = new Intent(this.adapter.activity.getActivity(), MingziCeshiFromTuijianActivity.class);
        JSONObject buildBirthParams = this.adapter.activity.buildBirthParams(QimingListDingqiwangActviity.getHour(this.adapter.activity), QimingListDingqiwangActviity.getFuxing(this.adapter.activity));
        // The gate applies when the user is not logged in or isLoggedInFlag is set, and in either
        // case only when hasCachedData finds nothing for these birth parameters. Otherwise the
        // intent goes out without the limit flag.
        if ((!this.adapter.activity.isLoggedIn() || QimingListDingqiwangActviity.isLoggedInFlag(this.adapter.activity)) && !this.adapter.activity.hasCachedData(buildBirthParams)) {
            // Remaining uses are 10 minus the stored count. With 3 used, 7 remain and the prompt
            // is shown with 7. With 10 or more used, the value is zero or negative, and control
            // falls through.
            int ceshiUseCount = 10 - PrefsStore.getCeshiUseCount(this.adapter.activity.getActivity());
            if (ceshiUseCount > 0) {
                QimingListDingqiwangActviity qimingListDingqiwangActviity = this.adapter.activity;
                QimingListDingqiwangActviity.showUsageLimitStatic(qimingListDingqiwangActviity, ceshiUseCount, QimingListDingqiwangActviity.getXing(qimingListDingqiwangActviity), QimingListDingqiwangActviity.getMing5(this.adapter.activity));
                return;
            }
            // With no uses left the test screen opens with the limit flag and asks for login there.
            intent.putExtra("intent_key_ceshi_limit", true);
        }
        // Extras are read from the activity's getters at click time. Some differ from those used
        // for buildBirthParams above, for example getHourAlt versus getHour and getFuxingAlt
        // versus getFuxing.
        intent.putExtra("key_xing", QimingListDingqiwangActviity.getXingAlt(this.adapter.activity));
        intent.putExtra("key_ming", QimingListDingqiwangActviity.getMingAlt(this.adapter.activity));
        intent.putExtra("key_nian", QimingListDingqiwangActviity.getNian(this.adapter.activity));
        intent.putExtra("key_yue", QimingListDingqiwangActviity.getYue(this.adapter.activity));
        intent.putExtra("key_ri", QimingListDingqiwangActviity.getRi(this.adapter.activity));
        intent.putExtra("key_hour", QimingListDingqiwangActviity.getHourAlt(this.adapter.activity));
        intent.putExtra("key_fen", QimingListDingqiwangActviity.getFen(this.adapter.activity));
        intent.putExtra("key_xingbie", QimingListDingqiwangActviity.getSex(this.adapter.activity));
        intent.putExtra("key_fuxing", QimingListDingqiwangActviity.getFuxingAlt(this.adapter.activity));
        intent.putExtra("dingwuxing1", QimingListDingqiwangActviity.getDingwuxing1(this.adapter.activity));
        intent.putExtra("dingwuxing2", QimingListDingqiwangActviity.getDingwuxing2(this.adapter.activity));
        intent.putExtra("dingbihua1", QimingListDingqiwangActviity.getDingbihua1(this.adapter.activity));
        intent.putExtra("dingbihua2", QimingListDingqiwangActviity.getDingbihua2(this.adapter.activity));
        intent.putExtra("dingzi1", QimingListDingqiwangActviity.getDingzi1(this.adapter.activity));
        intent.putExtra("dingzi2", QimingListDingqiwangActviity.getDingzi2Alt(this.adapter.activity));
        intent.putExtra("dingjingdian", QimingListDingqiwangActviity.getDingjingdianB(this.adapter.activity));
        intent.putExtra("dingshili", QimingListDingqiwangActviity.getDingshiliB(this.adapter.activity));
        intent.putExtra("dingqiwang", QimingListDingqiwangActviity.getDingqiwangB(this.adapter.activity));
        this.adapter.activity.getActivity().startActivity(intent);
    }
}
