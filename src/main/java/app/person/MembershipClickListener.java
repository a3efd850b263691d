/*
 * Opens a fixed membership web page in BrowserActivity. It passes the application context, not the
 * activity itself, as the context for the launch.
 */
package app.person;

import android.view.View;

import com.nn17.fatemaster.m01_home.person.QuanyiActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

public class MembershipClickListener implements View.OnClickListener {
    public final QuanyiActivity activity;

    public MembershipClickListener(QuanyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity.startBrowser(activity.getApplicationContext(), "http://www.app-server.example:8080/static/merbership.html");
    }
}
