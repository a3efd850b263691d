/*
 * Opens the huanzi dialog for the row index captured at construction, passing false as the third
 * argument. It is the counterpart of DingqiwangSelectTrueListener, which passes true to the same
 * call.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class DingqiwangSelectFalseListener implements View.OnClickListener {
    public final QimingListDingqiwangActviity.NameListAdapter adapter;
    public final int position;

    public DingqiwangSelectFalseListener(QimingListDingqiwangActviity.NameListAdapter nameListAdapter, int i) {
        this.adapter = nameListAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        QimingListDingqiwangActviity.openHuanziDialog(this.adapter.activity, this.position, false);
    }
}
