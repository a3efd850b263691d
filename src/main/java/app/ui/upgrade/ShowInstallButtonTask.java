/*
 * The download callback posts this once through the dialog's handler after a successful response,
 * so the view changes run on the handler's thread instead of the network thread.
 */
package app.ui.upgrade;

import android.view.View;

public class ShowInstallButtonTask implements Runnable {

    public final DownloadCallback callback;

    public ShowInstallButtonTask(DownloadCallback dialog) {
        this.callback = dialog;
    }

    // Shows the progress area and hides the download button once the download starts.
    @Override
    public void run() {
        UpgradeDialog.getProgressLayout(callback.clickListener.dialog).setVisibility(View.VISIBLE);
        UpgradeDialog.getDownloadButton(callback.clickListener.dialog).setVisibility(View.GONE);
    }

}
