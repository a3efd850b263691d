/*
 * Handles a click on one row of the more-list adapter by opening MingziCeshiFromTuijianActivity
 * with the row's name, the activity's birth data and its chosen conditions as extras. The row's
 * MingZi sets the activity's xing and ming, which are then read back into the intent. Whether the
 * screen opens directly, opens in limited mode, or a limit dialog shows instead depends on login,
 * the activity's limited flag, a cache check on the birth parameters and the stored test use
 * count.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

import app.util.PrefsStore;

public class QiMingMoreListItemClickListener implements android.view.View.OnClickListener {
    public final QiMingMoreListActivity.MingziAdapter holder;
    public final int position;

    public QiMingMoreListItemClickListener(QiMingMoreListActivity.MingziAdapter mingziAdapter, int position) {
        this.holder = mingziAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.i(QiMingMoreListActivity.getTagText(this.holder.activity), "OnItemClickListener " + this.position);
        // If the list has shrunk since the row was bound, get throws IndexOutOfBoundsException.
        MingZi mingZi = QiMingMoreListActivity.getMingziList(this.holder.activity).get(this.position);
        QiMingMoreListActivity.setXing(this.holder.activity, mingZi.getXing());
        QiMingMoreListActivity.setMing(this.holder.activity, mingZi.getMing());
        Intent intent = new Intent(this.holder.activity.getActivity(), MingziCeshiFromTuijianActivity.class);
        // These parameters come from the alternate hour and fuxing getters and serve only the
        // cache check below; they are not put into the intent.
        JSONObject buildBirthParams = this.holder.activity.buildBirthParams(QiMingMoreListActivity.getHourAlt(this.holder.activity), QiMingMoreListActivity.getFuxingAlt(this.holder.activity));
        // All extras are filled before the gate, so both startActivity calls below send the same
        // data, with the limited path adding one more flag.
        intent.putExtra("key_xing", QiMingMoreListActivity.getXing(this.holder.activity));
        intent.putExtra("key_ming", QiMingMoreListActivity.getMing(this.holder.activity));
        intent.putExtra("key_nian", QiMingMoreListActivity.getYear(this.holder.activity));
        intent.putExtra("key_yue", QiMingMoreListActivity.getMonth(this.holder.activity));
        intent.putExtra("key_ri", QiMingMoreListActivity.getDay(this.holder.activity));
        intent.putExtra("key_hour", this.holder.activity.getHour());
        intent.putExtra("key_fen", QiMingMoreListActivity.getMinute(this.holder.activity));
        intent.putExtra("key_xingbie", QiMingMoreListActivity.getSex(this.holder.activity));
        intent.putExtra("key_fuxing", this.holder.activity.getFuxing());
        intent.putExtra("dingwuxing1", QiMingMoreListActivity.getWuxing1(this.holder.activity));
        intent.putExtra("dingwuxing2", QiMingMoreListActivity.getWuxing2(this.holder.activity));
        intent.putExtra("dingbihua1", QiMingMoreListActivity.getBihua1(this.holder.activity));
        intent.putExtra("dingbihua2", QiMingMoreListActivity.getBihua2(this.holder.activity));
        intent.putExtra("dingzi1", QiMingMoreListActivity.getZi1(this.holder.activity));
        intent.putExtra("dingzi2", QiMingMoreListActivity.getZi2(this.holder.activity));
        intent.putExtra("dingjingdian", QiMingMoreListActivity.getJingdian(this.holder.activity));
        intent.putExtra("dingshili", QiMingMoreListActivity.getShili(this.holder.activity));
        intent.putExtra("dingqiwang", QiMingMoreListActivity.getQiwang(this.holder.activity));
        // Opens at once when logged in and not limited, or when cached data exists for these birth
        // parameters even without login.
        if ((this.holder.activity.isLoggedIn() && !QiMingMoreListActivity.isLimitedAlt(this.holder.activity)) || this.holder.activity.hasCachedData(buildBirthParams)) {
            this.holder.activity.getActivity().startActivity(intent);
            return;
        }
        // The free tests left are 10 minus the stored uses: 4 uses leave 6, which shows the dialog
        // with 6, while 10 or more uses give 0 or less.
        int ceshiUseCount = 10 - PrefsStore.getCeshiUseCount(this.holder.activity.getActivity());
        if (ceshiUseCount > 0) {
            // The dialog gets the raw xing and ming getters rather than the intent values, and no
            // screen starts on this path.
            QiMingMoreListActivity.showLimitDialogFor(this.holder.activity, ceshiUseCount, QiMingMoreListActivity.getXingRaw(this.holder.activity), QiMingMoreListActivity.getMingRaw(this.holder.activity));
        } else {
            // Past the free uses the screen opens limited and asks for login.
            intent.putExtra("intent_key_ceshi_limit", true);
            this.holder.activity.getActivity().startActivity(intent);
        }
    }
}
