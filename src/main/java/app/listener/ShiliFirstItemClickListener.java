package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class ShiliFirstItemClickListener implements View.OnClickListener {

    public final QimingListDingshiliActivity activity;

    public ShiliFirstItemClickListener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Always opens the first tongyi entry; its first item must be a MingZi.
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongyiList(activity).size() <= 0) return;
        MingZi mingZi = QimingListDingshiliActivity.getTongyiList(activity).get(0);
        QimingListDingshiliActivity.openCeshiFor(activity, mingZi);
    }
}
