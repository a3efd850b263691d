/*
 * Receives messages on the handler's looper thread; for what == 0 it stores the string payload as
 * the cache size and shows it in the cache size text view.
 */
package app.common.base.launcher;

import android.os.Handler;
import android.os.Message;

import com.nn17.fatemaster.m00_launcher.AboutActivity;

public class AboutVersionHandler extends Handler {
    public final AboutActivity aboutActivity;

    public AboutVersionHandler(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and msg.obj must be a String or null, or the cast
        // throws ClassCastException.
        if (msg.what == 0) {
            AboutActivity.setCacheSize(aboutActivity, (String) msg.obj);
            AboutActivity.getCacheSizeText(aboutActivity).setText(AboutActivity.getCacheSize(aboutActivity));
        }
    }
}
