package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

/**
 * Opens the test screen for the entry in slot 1 of the tongyi list, if it holds at least two
 * entries.
 */
public class ShiliPick1Listener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public ShiliPick1Listener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongyiList(activity).size() <= 1) return;
        MingZi m = QimingListDingshiliActivity.getTongyiList(activity).get(1);
        QimingListDingshiliActivity.openCeshiFor(activity, m);
    }
}
