package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

/**
 * Opens the test screen for the entry in slot 2 of the tongyi list, if it holds at least three
 * entries.
 */
public class ShiliPick2Listener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public ShiliPick2Listener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongyiList(activity).size() <= 2) return;
        MingZi m = QimingListDingshiliActivity.getTongyiList(activity).get(2);
        QimingListDingshiliActivity.openCeshiFor(activity, m);
    }
}
