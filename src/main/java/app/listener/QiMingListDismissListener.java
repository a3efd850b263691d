/*
 * Dismisses the loading dialog of the QiMingListActivity that its NextPageListener holder refers
 * to; the clicked view plays no part.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListDismissListener implements View.OnClickListener {

    public final NextPageListener holder;

    public QiMingListDismissListener(NextPageListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        QiMingListActivity.getLoadingDialog2(holder.activity).dismiss();
    }
}
