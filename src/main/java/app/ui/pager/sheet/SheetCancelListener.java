/*
 * Dismisses the dialog that the static getDialog accessor returns for the stored sheet holder,
 * whichever view was clicked.
 */
package app.ui.pager.sheet;

import com.nn17.fatemaster.base.views.actionsheetdialog.NewActionSheetDialog;

public class SheetCancelListener implements android.view.View.OnClickListener {
    public final NewActionSheetDialog.SheetDialogHolder sheet;

    public SheetCancelListener(NewActionSheetDialog.SheetDialogHolder sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(android.view.View v) {
        NewActionSheetDialog.SheetDialogHolder.getDialog(sheet).dismiss();
    }
}
