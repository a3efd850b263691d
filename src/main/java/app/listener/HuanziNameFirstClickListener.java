/*
 * Click handler that passes the entry at index 0 of the activity's getTongxingList list to
 * HuanziQiMingListActivity.launchCeshi.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziNameFirstClickListener implements View.OnClickListener {
    public final HuanziQiMingListActivity activity;

    public HuanziNameFirstClickListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (HuanziQiMingListActivity.getTongxingList(activity).size() <= 0) return;
        // Index 0 is this view's fixed slot, so the guard above needs at least one entry and an
        // empty list returns before get is reached.
        MingZi mz = HuanziQiMingListActivity.getTongxingList(activity).get(0);
        HuanziQiMingListActivity.launchCeshi(activity, mz);
    }
}
