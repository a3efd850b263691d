/*
 * When a dialog is dismissed, this recycles the bitmap it was given, freeing the bitmap's pixel
 * memory.
 */
package app.activity.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.nn17.fatemaster.base.BaseActivity;

public class BitmapRecycleDismissListener implements DialogInterface.OnDismissListener {
    public final BaseActivity activity;
    public final Bitmap bitmap;

    public BitmapRecycleDismissListener(BaseActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null bitmap is skipped, and so is one that is already recycled, so a repeated
        // dismissal is harmless.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
