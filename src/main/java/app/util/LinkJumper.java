/*
 * Routes an ad item by its jump type: opening a web link, launching another app through its URL,
 * or offering to download that app if the launch throws.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.ad.AdItem;
import com.nn17.fatemaster.R;

public class LinkJumper {
    public static final int JUMP_NONE = 0;
    public static final int JUMP_DEFAULT = 1;
    public static final int JUMP_LINK = 2;
    public static final int JUMP_APP = 3;
    public static final int JUMP_WECHAT = 4;

    public static final void handleJump(Activity activity, AdItem link) {
        int jumpType = link.getJumpType();
        // The none and default types, and any value outside these constants, leave the switch
        // without doing anything.
        switch (jumpType) {
            case JUMP_NONE:
                break;
            case JUMP_DEFAULT:
                break;
            case JUMP_LINK:
                // Unlike the app case, a failure to start this view intent is not caught here.
                Uri uri = Uri.parse(link.getLinkUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                break;
            case JUMP_APP:
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getAppUrl()));
                    activity.startActivity(intent1);
                } catch (Exception e) {
                    // The target app is not installed: offer to download it
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The message is a string resource formatted with the item's app name; the
                    // negative button uses NoOpClickListener, so choosing it takes no action.
                    builder.setMessage(activity.getResources().getString(R.string.need_install_3party_app, link.getAppName()));
                    builder.setPositiveButton("去下载", new InstallLinkClickListener(link, activity));
                    builder.setNegativeButton("不了", new NoOpClickListener());
                    builder.create().show();
                }
                break;
            case JUMP_WECHAT:
                String wxPath = link.getWxPath();
                String wxUserName = link.getWxUserName();
                String wxAppId = link.getWxAppId();

                break;
        }
    }

}
