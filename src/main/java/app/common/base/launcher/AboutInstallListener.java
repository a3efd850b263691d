/*
 * Installs a downloaded APK when the upgrade dialog reports it is ready. It closes the activity's
 * upgrade dialog, then starts a system view intent for the file path it is given. Below API 24 the
 * path becomes a plain file URI; from API 24 up it goes through a FileProvider authority with a
 * read grant.
 */
package app.common.base.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.nn17.fatemaster.m00_launcher.AboutActivity;

import java.io.File;

import app.ui.upgrade.UpgradeDialog;

public class AboutInstallListener implements UpgradeDialog.InstallListener {
    public final AboutActivity aboutActivity;

    public AboutInstallListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void install(String apk) {
        AboutActivity.getUpgradeDialog(aboutActivity).dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri fileUri;
        // From API 24, file URIs handed to other apps are rejected, so newer devices get a content
        // URI plus FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the APK.
        if (Build.VERSION.SDK_INT < 24) {
            fileUri = Uri.fromFile(new File(apk));
        } else {
            File file = new File(apk);
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // the APK file, or getUriForFile fails.
            fileUri = FileProvider.getUriForFile(aboutActivity.getApplicationContext(),
                    "com.nn17.fatemaster.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The package-archive MIME type sends the intent to the system package installer.
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aboutActivity.startActivity(intent);
    }
}
