/*
 * Handles a tap on a name list row. It records the tapped name's surname and given name on the
 * activity, then builds an intent for MingziCeshiFromTuijianActivity carrying the birth fields and
 * every ding constraint. The screen opens at once when the user is logged in and isLoggedIn3 is
 * false, or when hasCachedData reports the params are cached. Otherwise a count of remaining uses,
 * 10 minus the stored ceshi use count, decides between showing a limit dialog and opening the
 * screen in limited mode.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

import app.util.PrefsStore;

public class MingziItemClickListener implements View.OnClickListener {
    public final QiMingListActivity.NameListAdapter holder;
    public final int position;

    public MingziItemClickListener(QiMingListActivity.NameListAdapter holder, int pos) {
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
//列表项的点击事件监听函数
    Log.i(QiMingListActivity.getTag4(holder.activity),"OnItemClickListener "+position);
    // The position was fixed when the listener was made, so it must still be a valid index into
    // the current list.
    MingZi mingZi=QiMingListActivity.getMingZiList(holder.activity).get(position);
    QiMingListActivity.setXing(holder.activity,mingZi.getXing());
    QiMingListActivity.setMing(holder.activity,mingZi.getMing());
//启动结果Activity
    Intent intent = new Intent(holder.activity.getActivity(), MingziCeshiFromTuijianActivity.class);
    Log.i(QiMingListActivity.getTag5(holder.activity),"isUserLogin() = " + holder.activity.isLoggedIn() + " isYouke() = " + QiMingListActivity.isLoggedIn2(holder.activity));
    // params serves only the cache check below and is not put on the intent.
    JSONObject params = holder.activity.buildBirthParams(QiMingListActivity.getHour2(holder.activity), QiMingListActivity.getFuxing3(holder.activity));
    // These extra keys must match what the receiving screen reads, so renaming one here needs the
    // same change there.
    intent.putExtra("key_xing", QiMingListActivity.getXing3(holder.activity));
    intent.putExtra("key_ming",QiMingListActivity.getMing3(holder.activity));
    intent.putExtra("key_nian",QiMingListActivity.getNian2(holder.activity));
    intent.putExtra("key_yue",QiMingListActivity.getYue2(holder.activity));
    intent.putExtra("key_ri",QiMingListActivity.getRi2(holder.activity));
    intent.putExtra("key_hour",QiMingListActivity.getHour3(holder.activity));
    intent.putExtra("key_fen",QiMingListActivity.getFen2(holder.activity));
    intent.putExtra("key_xingbie",QiMingListActivity.getSex3(holder.activity));
    intent.putExtra("key_fuxing",QiMingListActivity.getFuxing4(holder.activity));
    intent.putExtra("dingwuxing1",QiMingListActivity.getDingwuxing1_3(holder.activity));
    intent.putExtra("dingwuxing2",QiMingListActivity.getDingwuxing2_3(holder.activity));
    intent.putExtra("dingbihua1",QiMingListActivity.getDingbihua1_3(holder.activity));
    intent.putExtra("dingbihua2",QiMingListActivity.getDingbihua2_3(holder.activity));
    intent.putExtra("dingzi1",QiMingListActivity.getDingzi1_3(holder.activity));
    intent.putExtra("dingzi2",QiMingListActivity.getDingzi2_3(holder.activity));
    intent.putExtra("dingjingdian",QiMingListActivity.getDingjingdian_3(holder.activity));
    intent.putExtra("dingshili",QiMingListActivity.getDingshili_3(holder.activity));
    intent.putExtra("dingqiwang",QiMingListActivity.getDingqiwang_3(holder.activity));
    if ((holder.activity.isLoggedIn() && !QiMingListActivity.isLoggedIn3(holder.activity)) || holder.activity.hasCachedData(params)) {
        holder.activity.getActivity().startActivity(intent);
    } else {
        // Example: a stored count of 7 gives leftCount 3 and the dialog is shown. A count of 10 or
        // more gives 0 or less, and the screen opens limited.
        int leftCount = 10 - PrefsStore.getCeshiUseCount(holder.activity.getActivity());
        if (leftCount > 0) {
            // Returning here means this branch never starts the screen itself; the dialog gets
            // leftCount and the name from getXing2 and getMing2.
            QiMingListActivity.showLimitDialogOf(holder.activity, leftCount, QiMingListActivity.getXing2(holder.activity), QiMingListActivity.getMing2(holder.activity));
            return;
        }
        // Past the free uses the screen opens limited and asks for login.
        intent.putExtra("intent_key_ceshi_limit", true);
        holder.activity.getActivity().startActivity(intent);
    }
    }
}
