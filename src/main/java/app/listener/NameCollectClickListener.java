/*
 * Click handler that holds a row position plus the surname and given name captured at
 * construction. On click it calls startHuanziActivityOf with the flag true and those captured
 * strings, so later edits to the row's name are not seen.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class NameCollectClickListener implements View.OnClickListener {
    public final QiMingListActivity.NameListAdapter holder;
    public final int position;
    public final String xing;
    public final String ming;

    public NameCollectClickListener(QiMingListActivity.NameListAdapter holder, int pos, String currentXing, String currentMing) {
        this.holder = holder;
        this.position = pos;
        this.xing = currentXing;
        this.ming = currentMing;
    }

    @Override
    public void onClick(View v) {
        QiMingListActivity.startHuanziActivityOf(holder.activity,position,true,xing,ming);
    }
}
