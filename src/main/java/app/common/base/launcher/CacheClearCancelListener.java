/*
 * Negative-button handler of the clear-cache confirmation; it only dismisses the dialog and leaves
 * the caches and the shown size untouched.
 */
package app.common.base.launcher;

import android.content.DialogInterface;

public class CacheClearCancelListener implements DialogInterface.OnClickListener {
    public final CacheClearClickListener owner;

    public CacheClearCancelListener(CacheClearClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
