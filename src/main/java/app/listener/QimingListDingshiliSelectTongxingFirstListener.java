package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class QimingListDingshiliSelectTongxingFirstListener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public QimingListDingshiliSelectTongxingFirstListener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 opens the first entry of getTongxingList.
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongxingList(activity).size() <= 0) return;
        MingZi mingZi = QimingListDingshiliActivity.getTongxingList(activity).get(0);
        QimingListDingshiliActivity.openCeshiFor(activity,mingZi);
    }
}
