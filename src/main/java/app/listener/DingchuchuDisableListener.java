/*
 * Click handler for one row of the MingZiAdapter. On click it passes the row position given at
 * construction to openHuanziList on the adapter's activity, with the flag false.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuDisableListener implements View.OnClickListener {

    public final QimingListDingchuchuActivity.MingZiAdapter holder;
    public final int position;

    public DingchuchuDisableListener(QimingListDingchuchuActivity.MingZiAdapter holder, int pos) {
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        QimingListDingchuchuActivity.openHuanziList(holder.activity,position,false);
    }
}
