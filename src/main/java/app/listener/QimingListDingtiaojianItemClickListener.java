/*
 * Opens MingziCeshiFromTuijianActivity for a clicked row of the Dingtiaojian name list, after
 * checking login, the activity's loading flag, cached results and the free-use count. The row's
 * MingZi sets the activity's xing and ming; the intent then carries the surname and given-name
 * values plus birth data and the chosen conditions. Unlike the more-list row listener, extras are
 * added only after the gate, so the dialog path returns without building them.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

import app.util.PrefsStore;

public class QimingListDingtiaojianItemClickListener implements android.view.View.OnClickListener {
    public final QimingListDingtiaojianActivity.NameListAdapter holder;
    public final int position;

    public QimingListDingtiaojianItemClickListener(QimingListDingtiaojianActivity.NameListAdapter nameListAdapter, int position) {
        this.holder = nameListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.i(QimingListDingtiaojianActivity.getTagValue(this.holder.activity), "OnItemClickListener " + this.position);
        // If the list has shrunk since the row was bound, get throws IndexOutOfBoundsException.
        MingZi mingZi = QimingListDingtiaojianActivity.getNameList(this.holder.activity).get(this.position);
        QimingListDingtiaojianActivity.setXing(this.holder.activity, mingZi.getXing());
        QimingListDingtiaojianActivity.setMing(this.holder.activity, mingZi.getMing());
        Intent intent = new Intent(this.holder.activity.getActivity(), MingziCeshiFromTuijianActivity.class);
        // Built from the hour and fuxing getters only to look up cached data; the intent is filled
        // from other getters.
        JSONObject buildBirthParams = this.holder.activity.buildBirthParams(QimingListDingtiaojianActivity.getHour(this.holder.activity), QimingListDingtiaojianActivity.getFuxing(this.holder.activity));
        // Passing needs login with the loading flag off, or cached data for these parameters, so a
        // logged-out user with a cache hit still opens without the limit flag.
        if (!((this.holder.activity.isLoggedIn() && !QimingListDingtiaojianActivity.isLoadingFlag(this.holder.activity)) || this.holder.activity.hasCachedData(buildBirthParams))) {
            // Remaining free tests are 10 minus the stored use count, so 3 uses leave 7. With uses
            // left the limit dialog is shown; with none the test screen opens with the limit flag.
            int ceshiUseCount = 10 - PrefsStore.getCeshiUseCount(this.holder.activity.getActivity());
            if (ceshiUseCount > 0) {
                // The dialog receives getSurname and getGivenName, and no screen starts on this
                // path.
                QimingListDingtiaojianActivity.showUsageLimitStatic(this.holder.activity, ceshiUseCount, QimingListDingtiaojianActivity.getSurname(this.holder.activity), QimingListDingtiaojianActivity.getGivenName(this.holder.activity));
                return;
            }
            // With no free uses left control falls through, so the screen still opens, flagged as
            // limited, with all the extras below.
            intent.putExtra("intent_key_ceshi_limit", true);
        }
        intent.putExtra("key_xing", QimingListDingtiaojianActivity.getSurnameValue(this.holder.activity));
        intent.putExtra("key_ming", QimingListDingtiaojianActivity.getGivenNameValue(this.holder.activity));
        intent.putExtra("key_nian", QimingListDingtiaojianActivity.getYear(this.holder.activity));
        intent.putExtra("key_yue", QimingListDingtiaojianActivity.getMonth(this.holder.activity));
        intent.putExtra("key_ri", QimingListDingtiaojianActivity.getDay(this.holder.activity));
        intent.putExtra("key_hour", QimingListDingtiaojianActivity.getHourValue(this.holder.activity));
        intent.putExtra("key_fen", QimingListDingtiaojianActivity.getMinute(this.holder.activity));
        intent.putExtra("key_xingbie", QimingListDingtiaojianActivity.getSex(this.holder.activity));
        intent.putExtra("key_fuxing", QimingListDingtiaojianActivity.getFuxingValue(this.holder.activity));
        intent.putExtra("dingwuxing1", QimingListDingtiaojianActivity.getDingWuxing1(this.holder.activity));
        intent.putExtra("dingwuxing2", QimingListDingtiaojianActivity.getWuxing2Value(this.holder.activity));
        intent.putExtra("dingbihua1", QimingListDingtiaojianActivity.getStroke1Value(this.holder.activity));
        intent.putExtra("dingbihua2", QimingListDingtiaojianActivity.getStroke2Value(this.holder.activity));
        intent.putExtra("dingzi1", QimingListDingtiaojianActivity.getFirstChar(this.holder.activity));
        intent.putExtra("dingzi2", QimingListDingtiaojianActivity.getSecondCharValue(this.holder.activity));
        intent.putExtra("dingjingdian", QimingListDingtiaojianActivity.getOriginValue(this.holder.activity));
        intent.putExtra("dingshili", QimingListDingtiaojianActivity.getExampleChar(this.holder.activity));
        intent.putExtra("dingqiwang", QimingListDingtiaojianActivity.getHopeChar(this.holder.activity));
        // Reached on the direct path and on the limited path, never after the dialog.
        this.holder.activity.getActivity().startActivity(intent);
    }
}
