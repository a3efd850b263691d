/*
 * Opens the name-test screen for the second entry of the activity's tongyi list when clicked,
 * handing that MingZi to launchCeshi.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

import java.util.List;

public class HuanziSecondNameClickListener2 implements View.OnClickListener {
    public final HuanziQiMingListActivity activity;

    public HuanziSecondNameClickListener2(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<MingZi> tongyiList = HuanziQiMingListActivity.getTongyiList(this.activity);
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (tongyiList.size() <= 1) return;
        // Index 1 needs at least two names; a list of size 1 fails the size check above, so get(1)
        // never runs on it.
        MingZi mingZi = tongyiList.get(1);
        HuanziQiMingListActivity.launchCeshi(this.activity, mingZi);
    }
}
