/*
 * Handles the check-for-update tap. When no latest version name is cached, it asks the server and
 * lets the reply decide what to show. Otherwise it compares this build's version code with the
 * cached latest code.
 */
package app.common.base.launcher;

import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m00_launcher.AboutActivity;
import app.config.AppConfig;

public class AboutUpdateClickListener implements View.OnClickListener {
    public final AboutActivity aboutActivity;

    public AboutUpdateClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and an empty name as not yet fetched.
        if (TextUtils.isEmpty(AboutActivity.getLatestVersionName(aboutActivity))) {
            aboutActivity.showNonCancelableLoading();
            // The reply then shows the dialog or the up-to-date toast.
            aboutActivity.checkingUpdate = true;
            AboutActivity.requestUpgradeInfo(aboutActivity);
            return;
        }
        // Equal codes count as up to date. For example, build 12 against a latest of 12 shows the
        // toast, while against 13 it opens the upgrade dialog.
        if (AppConfig.VERSION_CODE >= AboutActivity.getLatestVersionCode(aboutActivity)) {
            aboutActivity.showToast(aboutActivity.getString(R.string.dangqianbanbenyishizuixin));
        } else {
            AboutActivity.showUpgradeDialog(aboutActivity);
        }
    }
}
