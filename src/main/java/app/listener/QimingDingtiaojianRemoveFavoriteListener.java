/*
 * Calls showHuanziDialogStatic for this row's position with the flag false when clicked; the add
 * listener makes the same call with true, and that flag is the only difference.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingDingtiaojianRemoveFavoriteListener implements android.view.View.OnClickListener {
    public final QimingListDingtiaojianActivity.NameListAdapter holder;
    public final int position;

    public QimingDingtiaojianRemoveFavoriteListener(QimingListDingtiaojianActivity.NameListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        QimingListDingtiaojianActivity.showHuanziDialogStatic(this.holder.activity, this.position, false);
    }
}
