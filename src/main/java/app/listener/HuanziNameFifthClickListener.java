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
        // Opens the second entry; List.get throws IndexOutOfBoundsException when the list has
        // fewer than two.
        MingZi mz = HuanziQiMingListActivity.getTongwuxingList(activity).get(1);
        HuanziQiMingListActivity.launchCeshi(activity, mz);
    }
}
