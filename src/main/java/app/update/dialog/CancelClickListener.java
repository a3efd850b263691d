/*
 * Handles the disagree tap in the user prompt dialog by forwarding it to the dialog's
 * PromptListener.onRefuse; the dialog is not dismissed here.
 */
package app.update.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final UserPromptDialog dialog;

    public CancelClickListener(UserPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserPromptDialog.getListener(dialog).onRefuse();
    }
}
