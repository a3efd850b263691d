/*
 * Dialog button handler that opens the ad item's Android install address with a view intent;
 * LinkJumper attaches it as the download button when the target app cannot be launched.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ad.AdItem;

public final class InstallLinkClickListener
        implements DialogInterface.OnClickListener {
    public final AdItem linkInfo;
    public final Activity activity;

    public InstallLinkClickListener(AdItem linkInfo, Activity activity) {
        this.linkInfo = linkInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the pressed button are ignored.
        Uri uri = Uri.parse(linkInfo.getAppInstallAndroid());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }
}
