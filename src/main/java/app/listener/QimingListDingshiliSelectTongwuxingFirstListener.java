package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class QimingListDingshiliSelectTongwuxingFirstListener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public QimingListDingshiliSelectTongwuxingFirstListener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 opens the first entry of getTongwuxingList.
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongwuxingList(activity).size() <= 0) return;
        MingZi mingZi = QimingListDingshiliActivity.getTongwuxingList(activity).get(0);
        QimingListDingshiliActivity.openCeshiFor(activity,mingZi);
    }
}
