/*
 * Applies the download percentages sent from the download thread to the dialog's progress text and
 * bar, on the looper the handler was created on.
 */
package app.ui.upgrade;

import android.os.Handler;
import android.os.Message;

public class ProgressHandler extends Handler {

    public final UpgradeDialog dialog;

    public ProgressHandler(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    // msg.what carries the download percentage.
    @Override
    public void handleMessage(Message msg) {
        int max = msg.what;
        UpgradeDialog.getProgressText(dialog).setText(max + "%");
        UpgradeDialog.getProgressBar(dialog).setProgress(max);
    }

}
