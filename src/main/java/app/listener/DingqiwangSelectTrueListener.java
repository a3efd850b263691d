/*
 * Forwards its fixed row position to QimingListDingqiwangActviity.openHuanziDialog with true.
 * Apart from that flag it matches DingqiwangSelectFalseListener, so the dialog alone decides what
 * the flag changes.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class DingqiwangSelectTrueListener implements View.OnClickListener {
    public final QimingListDingqiwangActviity.NameListAdapter adapter;
    public final int position;

    public DingqiwangSelectTrueListener(QimingListDingqiwangActviity.NameListAdapter nameListAdapter, int i) {
        this.adapter = nameListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        QimingListDingqiwangActviity.openHuanziDialog(this.adapter.activity, this.position, true);
    }
}
