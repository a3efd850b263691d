/*
 * Handles the agree tap in the user prompt dialog by forwarding it to the dialog's
 * PromptListener.onAgree; the dialog is not dismissed here.
 */
package app.update.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final UserPromptDialog dialog;

    public ConfirmClickListener(UserPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserPromptDialog.getListener(dialog).onAgree();
    }
}
