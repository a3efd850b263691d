/*
 * Hands the dialog's computed package path to its install listener when the install button is
 * tapped, without checking that the file exists.
 */
package app.ui.upgrade;

import android.view.View;

public class InstallClickListener implements View.OnClickListener {

    public final UpgradeDialog dialog;

    public InstallClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UpgradeDialog.getListener(dialog).install(UpgradeDialog.getInstallFilePath(dialog));
    }

}
