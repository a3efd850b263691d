/*
 * Holds one blurred bitmap in a static field shared app-wide; clear recycles it unless it is
 * already recycled, then drops the reference.
 */
package app.fortune.core.common.ui.blur;

import android.graphics.Bitmap;

/**
 * Keeps the blurred snapshot a screen may show behind a dialog; clear releases it when the
 * screen finishes.
 */
public class BlurManager {

    public static Bitmap blurredBitmap;

    public static void clear() {
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
        }
        blurredBitmap = null;
    }
}
