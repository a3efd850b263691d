package app.listener;

import com.nn17.fatemaster.base.bean.Fuwu;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;
import app.kaitong.KaitongDialog;

/**
 * Callback from KaitongDialog that records the chosen Fuwu on the activity and then starts an
 * order request.
 */
public class QimingDingtiaojianFuwuListener implements KaitongDialog.FuwuSelectedListener {
    public final QimingListDingtiaojianActivity activity;

    public QimingDingtiaojianFuwuListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFuwuSelected(Fuwu fuwu, int i) {
        // The Fuwu is set before requestOrderStatic is called, so the request starts with it
        // already on the activity. The index i is not used.
        QimingListDingtiaojianActivity.setService(activity, fuwu);
        QimingListDingtiaojianActivity.requestOrderStatic(activity);
    }
}
