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
        // Index 2 is the third entry of getTongxingList. The list must hold at least three names
        // when this is clicked.
        MingZi mingZi = QimingListDingshiliActivity.getTongxingList(activity).get(2);
        QimingListDingshiliActivity.openCeshiFor(activity,mingZi);
    }
}
