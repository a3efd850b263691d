package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

/**
 * Opens the test screen for the first entry of the tongyin list, if there is one.
 */
public class ShiliPick0Listener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public ShiliPick0Listener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongyinList(activity).size() <= 0) return;
        MingZi m = QimingListDingshiliActivity.getTongyinList(activity).get(0);
        QimingListDingshiliActivity.openCeshiFor(activity, m);
    }
}
