/*
 * Opens the fixed membership page URL in the in-app browser activity, started with the application
 * context; because the URL is constant, no emptiness check is needed.
 */
package app.common.base.launcher;

import android.view.View;

import com.nn17.fatemaster.m00_launcher.AboutActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class MembershipClickListener implements View.OnClickListener {
    public final AboutActivity aboutActivity;

    public MembershipClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.startBrowser(aboutActivity.getApplicationContext(), "http://www.portal.example:8080/static/merbership.html");
    }
}
