package app.common.base.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nn17.fatemaster.m00_launcher.AboutActivity;

public class AboutMarketClickListener implements View.OnClickListener {
    public final AboutActivity aboutActivity;

    public AboutMarketClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        // With no app store installed, startActivity throws ActivityNotFoundException; it is only
        // logged and the tap does nothing.
        try {
            Uri uri = Uri.parse("market://details?id=" + aboutActivity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aboutActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
