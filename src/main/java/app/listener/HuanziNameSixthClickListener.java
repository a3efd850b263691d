package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziNameSixthClickListener implements View.OnClickListener {
    public final HuanziQiMingListActivity activity;

    public HuanziNameSixthClickListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the third entry; List.get throws IndexOutOfBoundsException when the list has fewer
        // than three.
        MingZi mz = HuanziQiMingListActivity.getTongwuxingList(activity).get(2);
        HuanziQiMingListActivity.launchCeshi(activity, mz);
    }
}
