/*
 * Opens the fixed privacy policy page in the in-app browser activity. The same URL is opened by
 * the privacy span in UserPromptDialog.
 */
package app.common.base.launcher;

import android.view.View;

import com.nn17.fatemaster.m00_launcher.AboutActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class PrivacyClickListener implements View.OnClickListener {
    public final AboutActivity aboutActivity;

    public PrivacyClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.startBrowser(aboutActivity.getApplicationContext(), "http://www.portal.example:8080/static/privacy.html");
    }
}
