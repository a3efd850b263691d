/*
 * Calls showHuanziDialogStatic for this row's position with the flag true when clicked; the
 * removal listener makes the same call with false, and that flag is the only difference.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingDingtiaojianAddFavoriteListener implements android.view.View.OnClickListener {
    public final QimingListDingtiaojianActivity.NameListAdapter holder;
    public final int position;

    public QimingDingtiaojianAddFavoriteListener(QimingListDingtiaojianActivity.NameListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        QimingListDingtiaojianActivity.showHuanziDialogStatic(this.holder.activity, this.position, true);
    }
}
