package app.ui.upgrade;

import android.view.View;

public class ShowInstallButtonTask implements Runnable {

    public final DownloadCallback dialog;

    public ShowInstallButtonTask(DownloadCallback dialog) {
        this.dialog = dialog;
    }

    // Shows the progress area and hides the download button once the download starts.
    @Override
    public void run() {
        UpgradeDialog.getProgressLayout(dialog.dialog.dialog).setVisibility(View.VISIBLE);
        UpgradeDialog.getDownloadButton(dialog.dialog.dialog).setVisibility(View.GONE);
    }

}
