/*
 * Opens the name-test screen for the first entry of the activity's tongyin list, not the tongyi
 * list the sibling listeners read, by handing that MingZi to launchCeshi.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

import java.util.List;

public class HuanziOtherFirstNameClickListener implements android.view.View.OnClickListener {
    public final HuanziQiMingListActivity activity;

    public HuanziOtherFirstNameClickListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is fetched per click rather than at construction, so later list updates are
        // seen.
        List<MingZi> tongyinList = HuanziQiMingListActivity.getTongyinList(this.activity);
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (tongyinList.size() <= 0) return;
        MingZi mingZi = tongyinList.get(0);
        HuanziQiMingListActivity.launchCeshi(this.activity, mingZi);
    }
}
