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
        // Index 0 opens the first entry of getTongxingList. The list must be non-empty by the time
        // this button is clicked.
        MingZi mingZi = QimingListDingshiliActivity.getTongxingList(activity).get(0);
        QimingListDingshiliActivity.openCeshiFor(activity,mingZi);
    }
}
