/*
 * Carries one getFuwu reply body from the network thread to KaitongDialog.showServices, which must
 * run on the main thread.
 */
package app.kaitong;

/**
 * Shows the services of a getFuwu answer in the dialog, on the main thread.
 */
public class KaitongServicesRunnable implements Runnable {
    public final KaitongDialog dialog;
    public final String json;

    public KaitongServicesRunnable(KaitongDialog dialog, String json) {
        this.dialog = dialog;
        this.json = json;
    }

    @Override
    public void run() {
        dialog.showServices(json);
    }
}
