/*
 * Closes the owning upgrade dialog when its close icon is tapped, and does nothing else.
 */
package app.ui.upgrade;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final UpgradeDialog dialog;

    public DismissClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
