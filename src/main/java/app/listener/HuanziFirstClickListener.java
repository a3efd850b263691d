package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziFirstClickListener implements View.OnClickListener {
    public final HuanziQiMingListActivity activity;

    public HuanziFirstClickListener(HuanziQiMingListActivity huanziQiMingListActivity) {
        this.activity=huanziQiMingListActivity;
    }

    @Override
    public void onClick(View v) {
        // Always takes the entry at index 1, so the tongyin list must hold at least two names or
        // get throws.
        MingZi mingZi=HuanziQiMingListActivity.getTongyinList(activity).get(1);
        HuanziQiMingListActivity.launchCeshi(activity,mingZi);
    }
}
