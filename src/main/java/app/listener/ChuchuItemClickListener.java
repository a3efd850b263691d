/*
 * Handles a tap on one name row of QimingListDingchuchuActivity's list. It records the tapped
 * surname and given name on the activity, then decides whether the test screen may open. A
 * logged-in user not in the dingzi state, or a request whose birth parameters already have cached
 * data, goes straight through. Otherwise the free-test count in PrefsStore either triggers the
 * limit dialog and stops, or sends the limit flag along to the test screen.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity.MingZiAdapter;

import app.util.PrefsStore;

public class ChuchuItemClickListener implements View.OnClickListener {
    /**
     * The adapter is kept for its activity reference, which every step below reads and writes.
     */
    public final MingZiAdapter holder;
    /**
     * Fixed when the listener is built, so the row must still sit at this index in the activity's
     * list when it is tapped.
     */
    public final int position;

    public ChuchuItemClickListener(MingZiAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        Log.i(QimingListDingchuchuActivity.getLogTag(holder.activity),
                "OnItemClickListener " + position);

        // The name is stored before any branch, so it is recorded even when the limit dialog
        // returns early.
        MingZi mingZi = QimingListDingchuchuActivity.getMingZiList(holder.activity).get(position);
        QimingListDingchuchuActivity.setXing(holder.activity, mingZi.getXing());
        QimingListDingchuchuActivity.setMing(holder.activity, mingZi.getMing());
        Intent intent = new Intent(holder.activity.getActivity(), MingziCeshiFromTuijianActivity.class);
        // The parameters are used here only to ask whether cached data exists for the current hour
        // and fuxing.
        JSONObject postData = holder.activity.buildBirthParams(QimingListDingchuchuActivity.getHour(holder.activity), QimingListDingchuchuActivity.getFuxing(holder.activity));
        // By Java precedence this reads as not ((logged in and not showing dingzi) or cached), so
        // the limit path runs only without cached data.
        if (!(holder.activity.isLoggedIn() && !QimingListDingchuchuActivity.isShowingDingzi(holder.activity)
                || holder.activity.hasCachedData(postData))) {
            // Up to 10 free tests; offer one while any are left
            int useCount = PrefsStore.getCeshiUseCount(holder.activity.getActivity());
            // Turns the stored count into tests left: 4 used leaves 6. At 10 or more used, the test
            // screen opens with the limit flag and asks for login there.
            useCount = 10 - useCount;
            if (useCount > 0) {
                QimingListDingchuchuActivity.showLimitDialogOf(holder.activity, useCount, QimingListDingchuchuActivity.getXing(holder.activity), QimingListDingchuchuActivity.getMing4(holder.activity));
                // Returning here means no screen is opened; the dialog receives the tests left and
                // the name.
                return;
            }
            // The flag is set only on the limited path, never for logged-in or cached requests.
            intent.putExtra("intent_key_ceshi_limit", true);
        }
        // The same eighteen keys are sent by the other list screens' item listeners, so they must
        // stay aligned with them.
        intent.putExtra("key_xing", QimingListDingchuchuActivity.getXingValue(holder.activity));
        intent.putExtra("key_ming", QimingListDingchuchuActivity.getMingValue(holder.activity));
        intent.putExtra("key_nian", QimingListDingchuchuActivity.getNian(holder.activity));
        intent.putExtra("key_yue", QimingListDingchuchuActivity.getYue(holder.activity));
        intent.putExtra("key_ri", QimingListDingchuchuActivity.getRi(holder.activity));
        intent.putExtra("key_hour", QimingListDingchuchuActivity.getHour(holder.activity));
        intent.putExtra("key_fen", QimingListDingchuchuActivity.getFen(holder.activity));
        intent.putExtra("key_xingbie", QimingListDingchuchuActivity.getXingbie(holder.activity));
        intent.putExtra("key_fuxing", QimingListDingchuchuActivity.getFuxingValue(holder.activity));
        intent.putExtra("dingwuxing1", QimingListDingchuchuActivity.getDingwuxing1(holder.activity));
        intent.putExtra("dingwuxing2", QimingListDingchuchuActivity.getDingwuxing2(holder.activity));
        intent.putExtra("dingbihua1", QimingListDingchuchuActivity.getDingbihua1(holder.activity));
        intent.putExtra("dingbihua2", QimingListDingchuchuActivity.getDingbihua2(holder.activity));
        intent.putExtra("dingzi1", QimingListDingchuchuActivity.getDingzi1(holder.activity));
        intent.putExtra("dingzi2", QimingListDingchuchuActivity.getDingzi2(holder.activity));
        intent.putExtra("dingjingdian", QimingListDingchuchuActivity.getDingjingdian(holder.activity));
        intent.putExtra("dingshili", QimingListDingchuchuActivity.getDingshili(holder.activity));
        intent.putExtra("dingqiwang", QimingListDingchuchuActivity.getDingqiwang(holder.activity));
        // The activity is started from the context the activity exposes, not from the listener.
        holder.activity.getActivity().startActivity(intent);
    }
}
