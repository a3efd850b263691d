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
        // Index 1 is the second entry of getTongxingList. The list needs at least two names when
        // this is clicked.
        MingZi mingZi = QimingListDingshiliActivity.getTongxingList(activity).get(1);
        QimingListDingshiliActivity.openCeshiFor(activity,mingZi);
    }
}
