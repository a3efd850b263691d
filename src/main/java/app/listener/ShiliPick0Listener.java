package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

/**
 * Opens the test screen for the first entry of the tongyin list, so that list must not be empty.
 */
public class ShiliPick0Listener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public ShiliPick0Listener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MingZi m = (MingZi) QimingListDingshiliActivity.getTongyinList(activity).get(0);
        QimingListDingshiliActivity.openCeshiFor(activity, m);
    }
}
