/*
 * Handles the positive button of the install dialog built in AdUtils.handleAdClick, opening the
 * ad's appInstallAndroid link with ACTION_VIEW from the given activity.
 */
package app.ad;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the Android install link of the advertised app.
 */
public final class AdOpenClickListener implements DialogInterface.OnClickListener {
    public final AdItem adItem;
    public final Activity activity;

    public AdOpenClickListener(AdItem adItem, Activity activity) {
        this.adItem = adItem;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The pressed button index is ignored; only the stored ad and activity matter.
        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getAppInstallAndroid()));
        activity.startActivity(intent2);
    }
}
