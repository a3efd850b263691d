/*
 * Turns a service chosen in KaitongDialog into an order: the selected Fuwu is stored on the Dingzi
 * activity, then order creation is called.
 */
package app.listener;

import com.nn17.fatemaster.base.bean.Fuwu;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

import app.kaitong.KaitongDialog;

public class QimingListDingziSelectListener implements KaitongDialog.FuwuSelectedListener {
    public final QimingListDingziActivity activity;

    public QimingListDingziSelectListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFuwuSelected(Fuwu item, int position) {
        // Stored before callCreateOrder runs; the list position is not passed on.
        QimingListDingziActivity.setServiceItem(activity, item);
        QimingListDingziActivity.callCreateOrder(activity);
    }
}
