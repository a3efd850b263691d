package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class QimingListDingshiliSelectTongxingSecondListener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public QimingListDingshiliSelectTongxingSecondListener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 1 is the second entry of getTongxingList.
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongxingList(activity).size() <= 1) return;
        MingZi mingZi = QimingListDingshiliActivity.getTongxingList(activity).get(1);
        QimingListDingshiliActivity.openCeshiFor(activity,mingZi);
    }
}
