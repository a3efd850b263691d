/*
 * Handles a tap on one name row of QimingListDingziActivity's list. It records the tapped name on
 * the activity, then checks whether the test screen may open. A logged-in, unlimited user, or a
 * request whose birth parameters already have cached data, passes straight through. Otherwise
 * PrefsStore's free-test count either shows the limit dialog and stops, or opens the test screen
 * with the limit flag set.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity.NameAdapter;

import app.util.PrefsStore;

public class DingziItemClickListener2 implements View.OnClickListener {
    public final NameAdapter holder;
    /**
     * Fixed at construction, so the row must still be at this index when it is tapped.
     */
    public final int position;

    public DingziItemClickListener2(NameAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View combinationView) {
        Log.i(QimingListDingziActivity.getLogTag2(holder.activity),
                "OnItemClickListener " + position);
        // The name is stored before any branch, so it is kept even when the limit dialog returns
        // early.
        MingZi dingzi = QimingListDingziActivity.getNameList(holder.activity).get(position);
        QimingListDingziActivity.setXing(holder.activity, dingzi.getXing());
        QimingListDingziActivity.setMing(holder.activity, dingzi.getMing());

        Intent intent = new Intent(holder.activity.getActivity(), MingziCeshiFromTuijianActivity.class);

        // Built only to ask whether cached data exists for the current hour and fuxing.
        JSONObject postData = holder.activity.buildBirthParams(QimingListDingziActivity.getHour(holder.activity), QimingListDingziActivity.getFuxing(holder.activity));
        // Precedence makes this not ((logged in and not limited) or cached); a cache hit alone
        // skips the count.
        if (!(holder.activity.isLoggedIn() && !QimingListDingziActivity.isLimited(holder.activity)
                || holder.activity.hasCachedData(postData))) {
            // Up to 10 free tests; offer one while any are left
            int useCount = PrefsStore.getCeshiUseCount(holder.activity.getActivity());
            // Turns the stored use count into tests left: 3 used gives 7. With 10 or more used the
            // test screen opens with the limit flag and asks for login there.
            useCount = 10 - useCount;
            if (useCount > 0) {
                QimingListDingziActivity.callShowLimitDialog(holder.activity, useCount, QimingListDingziActivity.getXing(holder.activity), QimingListDingziActivity.getMing6(holder.activity));
                // No screen opens here; the dialog takes the tests left plus the name.
                return;
            }
            // Only the limited path adds this flag; logged-in or cached requests send none.
            intent.putExtra("intent_key_ceshi_limit", true);
        }
        // The key set matches the other list screens' item listeners; changing one means changing
        // all three.
        intent.putExtra("key_xing", QimingListDingziActivity.getXing2(holder.activity));
        intent.putExtra("key_ming", QimingListDingziActivity.getMing2(holder.activity));
        intent.putExtra("key_nian", QimingListDingziActivity.getYear(holder.activity));
        intent.putExtra("key_yue", QimingListDingziActivity.getMonth(holder.activity));
        intent.putExtra("key_ri", QimingListDingziActivity.getDay(holder.activity));
        intent.putExtra("key_hour", QimingListDingziActivity.getHour2(holder.activity));
        intent.putExtra("key_fen", QimingListDingziActivity.getMinute(holder.activity));
        intent.putExtra("key_xingbie", QimingListDingziActivity.getSex(holder.activity));
        intent.putExtra("key_fuxing", QimingListDingziActivity.getFuxing2(holder.activity));
        intent.putExtra("dingwuxing1", QimingListDingziActivity.getFirstWuxing(holder.activity));
        intent.putExtra("dingwuxing2", QimingListDingziActivity.getSecondWuxing(holder.activity));
        intent.putExtra("dingbihua1", QimingListDingziActivity.getFirstStroke(holder.activity));
        intent.putExtra("dingbihua2", QimingListDingziActivity.getSecondStroke(holder.activity));
        intent.putExtra("dingzi1", QimingListDingziActivity.getFirstZi(holder.activity));
        intent.putExtra("dingzi2", QimingListDingziActivity.getSecondZi2(holder.activity));
        intent.putExtra("dingjingdian", QimingListDingziActivity.getClassic3(holder.activity));
        intent.putExtra("dingshili", QimingListDingziActivity.getExample3(holder.activity));
        intent.putExtra("dingqiwang", QimingListDingziActivity.getWish3(holder.activity));

        // Started through the activity's context, never from the listener itself.
        holder.activity.getActivity().startActivity(intent);
    }
}
