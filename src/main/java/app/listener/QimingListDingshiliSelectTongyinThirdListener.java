package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class QimingListDingshiliSelectTongyinThirdListener implements View.OnClickListener {
    public final QimingListDingshiliActivity activity;

    public QimingListDingshiliSelectTongyinThirdListener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 2 is the third entry of getTongyinList.
        // A slot left empty (fewer names, or the request failed) opens nothing.
        if (QimingListDingshiliActivity.getTongyinList(activity).size() <= 2) return;
        MingZi mingZi = QimingListDingshiliActivity.getTongyinList(activity).get(2);
        QimingListDingshiliActivity.openCeshiFor(activity,mingZi);
    }
}
