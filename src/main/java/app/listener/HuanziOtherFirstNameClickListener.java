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
        List<MingZi> tongyinList = HuanziQiMingListActivity.getTongyinList(this.activity);
        // Uses the first tongyin entry, so the list must hold at least one name or get(0) throws.
        MingZi mingZi = tongyinList.get(0);
        HuanziQiMingListActivity.launchCeshi(this.activity, mingZi);
    }
}
