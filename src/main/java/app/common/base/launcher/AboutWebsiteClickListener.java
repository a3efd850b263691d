/*
 * Opens the activity's link URL in the in-app browser activity, started with the application
 * context, when the website row is tapped.
 */
package app.common.base.launcher;

import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.m00_launcher.AboutActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class AboutWebsiteClickListener implements View.OnClickListener {
    public final AboutActivity aboutActivity;

    public AboutWebsiteClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty link makes the tap do nothing.
        if (TextUtils.isEmpty(AboutActivity.getLinkUrl(aboutActivity))) {
            return;
        }
        BrowserActivity.startBrowser(aboutActivity.getApplicationContext(), AboutActivity.getLinkUrl(aboutActivity));
    }
}
