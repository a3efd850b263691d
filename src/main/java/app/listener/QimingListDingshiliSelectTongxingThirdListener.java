package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class QimingListDingshiliSelectTongxingThirdListener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public QimingListDingshiliSelectTongxingThirdListener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 2 is the third entry of getTongxingList.
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongxingList(activity).size() <= 2) return;
        MingZi mingZi = QimingListDingshiliActivity.getTongxingList(activity).get(2);
        QimingListDingshiliActivity.openCeshiFor(activity,mingZi);
    }
}
