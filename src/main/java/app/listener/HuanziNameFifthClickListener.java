/*
 * Click handler that passes the entry at index 1 of the activity's getTongwuxingList list to
 * HuanziQiMingListActivity.launchCeshi.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziNameFifthClickListener implements View.OnClickListener {
    public final HuanziQiMingListActivity activity;

    public HuanziNameFifthClickListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (HuanziQiMingListActivity.getTongwuxingList(activity).size() <= 1) return;
        // Index 1 is this view's fixed slot, so the guard above needs at least two entries: size 2
        // passes and size 1 returns.
        MingZi mz = HuanziQiMingListActivity.getTongwuxingList(activity).get(1);
        HuanziQiMingListActivity.launchCeshi(activity, mz);
    }
}
