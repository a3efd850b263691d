/*
 * Handles the action sheet item that copies the activity's WeChat ID to the system clipboard as
 * plain text, then toasts a confirmation that quotes the ID.
 */
package app.common.base.launcher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.nn17.fatemaster.base.views.actionsheetdialog.NewActionSheetDialog;
import com.nn17.fatemaster.m00_launcher.AboutActivity;

public class WeixinCopyActionListener implements NewActionSheetDialog.SheetDialogHolder.SheetItem {
    public final WeixinCopyClickListener owner;

    public WeixinCopyActionListener(WeixinCopyClickListener wrapper) {
        this.owner = wrapper;
    }

    @Override
    public void onClick(int which) {
        // getSystemService returns Object, hence the cast to ClipboardManager.
        ClipboardManager cmb = (ClipboardManager)
                owner.aboutActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the WeChat ID is the copied content.
        ClipData clipData = ClipData.newPlainText("Label", AboutActivity.getWeixin(owner.aboutActivity));
        // This replaces whatever the clipboard held before.
        cmb.setPrimaryClip(clipData);
        owner.aboutActivity.showToast(
                "微信号" + AboutActivity.getWeixin(owner.aboutActivity) + "已复制到粘贴板，您可以在微信搜索并添加");
    }
}
