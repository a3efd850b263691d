/*
 * Dialog button handler that does nothing when its button is pressed.
 */
package app.util;

import android.content.DialogInterface;

public final class NoOpClickListener
        implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
