package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

import java.util.List;

public class HuanziFirstNameClickListener2 implements View.OnClickListener {
    public final HuanziQiMingListActivity activity;

    public HuanziFirstNameClickListener2(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<MingZi> tongyiList = HuanziQiMingListActivity.getTongyiList(this.activity);
        // Uses the first tongyi entry, so the list must hold at least one name or get(0) throws.
        MingZi mingZi = tongyiList.get(0);
        HuanziQiMingListActivity.launchCeshi(this.activity, mingZi);
    }
}
