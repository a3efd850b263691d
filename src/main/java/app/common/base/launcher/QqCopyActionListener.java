/*
 * Handles the action sheet item that copies the activity's QQ number to the system clipboard as
 * plain text, then toasts a confirmation that quotes the number.
 */
package app.common.base.launcher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.nn17.fatemaster.base.views.actionsheetdialog.NewActionSheetDialog;
import com.nn17.fatemaster.m00_launcher.AboutActivity;

public class QqCopyActionListener implements NewActionSheetDialog.SheetDialogHolder.SheetItem {
    public final QqCopyClickListener owner;

    public QqCopyActionListener(QqCopyClickListener dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(int which) {
        // getSystemService returns Object, hence the cast to ClipboardManager.
        ClipboardManager cmb = (ClipboardManager)
                owner.aboutActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the QQ number is the copied content.
        ClipData clipData = ClipData.newPlainText("Label", AboutActivity.getQq(owner.aboutActivity));
        // This replaces whatever the clipboard held before.
        cmb.setPrimaryClip(clipData);
        owner.aboutActivity.showToast("QQ号" + AboutActivity.getQq(owner.aboutActivity) + "已复制到粘贴板，您可以在QQ查找并添加");
    }
}
