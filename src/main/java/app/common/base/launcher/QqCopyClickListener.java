/*
 * Shows a one-item action sheet that offers to copy the QQ number. Choosing the item is handled by
 * QqCopyActionListener, which reaches the activity through this listener.
 */
package app.common.base.launcher;

import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.views.actionsheetdialog.NewActionSheetDialog;
import com.nn17.fatemaster.m00_launcher.AboutActivity;

public class QqCopyClickListener implements View.OnClickListener {
    public final AboutActivity aboutActivity;

    public QqCopyClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty number means no sheet is shown at all.
        if (TextUtils.isEmpty(AboutActivity.getQq(aboutActivity))) {
            return;
        }
        NewActionSheetDialog.SheetDialogHolder holder = new NewActionSheetDialog.SheetDialogHolder(aboutActivity);
        // The title is hidden, and the sheet can be closed with back or with a tap outside it.
        holder.setShowTitle(false);
        holder.setCancelable(true);
        holder.setCanceledOnTouchOutside(true);

        // The item label is the copy prompt string followed by the number itself.
        holder.addSheetItem(aboutActivity.getResources().getString(R.string.fuzhiqq) + AboutActivity.getQq(aboutActivity),
                NewActionSheetDialog.SheetItemColor.Black, new QqCopyActionListener(this));
        holder.create().show();
    }
}
