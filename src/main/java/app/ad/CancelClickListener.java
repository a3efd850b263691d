package app.ad;

import android.content.DialogInterface;

/**
 * Dismisses the dialog without further action.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Left empty on purpose, so the button has a handler that does nothing more.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
