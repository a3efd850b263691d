/*
 * Click handler that takes the entry at index 2 of the activity's tongyin list and passes it to
 * launchCeshi.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziSecondClickListener implements View.OnClickListener {
    public final HuanziQiMingListActivity activity;

    public HuanziSecondClickListener(HuanziQiMingListActivity huanziQiMingListActivity) {
        this.activity=huanziQiMingListActivity;
    }

    @Override
    public void onClick(View v) {
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (HuanziQiMingListActivity.getTongyinList(activity).size() <= 2) return;
        // The list is read again after the guard. A size-3 list yields its third entry, while size
        // 2 or less returns early; indices 0 and 1 are never used here.
        MingZi mingZi=HuanziQiMingListActivity.getTongyinList(activity).get(2);
        HuanziQiMingListActivity.launchCeshi(activity,mingZi);
    }
}
