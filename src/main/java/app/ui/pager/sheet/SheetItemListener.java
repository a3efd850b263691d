/*
 * Stores one sheet item and its position; on click it runs the item's onClick with that position
 * and then dismisses the sheet's dialog.
 */
package app.ui.pager.sheet;

import com.nn17.fatemaster.base.views.actionsheetdialog.NewActionSheetDialog;

public class SheetItemListener implements android.view.View.OnClickListener {
    public final NewActionSheetDialog.SheetDialogHolder sheet;
    public final NewActionSheetDialog.SheetDialogHolder.SheetItem item;
    public final int position;

    public SheetItemListener(NewActionSheetDialog.SheetDialogHolder sheet, NewActionSheetDialog.SheetDialogHolder.SheetItem item, int position) {
        this.sheet = sheet;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // Runs while the dialog still shows; if it throws, the dismiss below is skipped.
        item.onClick(position);
        NewActionSheetDialog.SheetDialogHolder.getDialog(sheet).dismiss();
    }
}
