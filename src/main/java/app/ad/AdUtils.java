/*
 * Converts server Beans into AdItems and turns a click on an ad into an action chosen by its
 * jumpType. A URL ad opens linkUrl directly. A third-party-app ad tries appUrl and, if that
 * throws, shows a dialog whose buttons are AdOpenClickListener and CancelClickListener.
 */
package app.ad;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Bean;

import java.util.LinkedList;
import java.util.List;

public class AdUtils {

    /**
     * Codes matched against AdItem.jumpType; only JUMP_URL and JUMP_THIRD_PARTY_APP start
     * anything.
     */
    public static final int JUMP_NONE = 0;
    public static final int JUMP_PAGE = 1;
    public static final int JUMP_URL = 2;
    public static final int JUMP_THIRD_PARTY_APP = 3;
    public static final int JUMP_MINI_PROGRAM = 4;


    /**
     * A null list gives null, not an empty list. Beans that fail conversion are dropped, so for
     * three Beans where the second throws, the result holds the first and third in their original
     * order.
     */
    public static final List<AdItem> toAdItems(List<Bean> inList) {
        if (inList == null) return null;
        List<AdItem> outList = new LinkedList<>();
        for (Bean item : inList) {
            AdItem adItem = toAdItem(item);
            if (adItem != null) {
                outList.add(adItem);
            }
        }
        return outList;
    }

    /**
     * Any exception from a Bean accessor aborts the whole item: the stack trace is printed and
     * null is returned, so no partly filled AdItem ever escapes.
     */
    public static final AdItem toAdItem(Bean item) {
        if (item == null) return null;
        try {
            AdItem outItem = new AdItem();
            outItem.setAdId(item.integerForKey("adId"));
            outItem.setAdType(item.stringForKey("adType"));
            outItem.setAdMerchantName(item.stringForKey("adMerchantName"));
            outItem.setTitle(item.stringForKey("title"));
            outItem.setOnLineTime(item.stringForKey("onLineTime"));
            outItem.setOffLineTime(item.stringForKey("offLineTime"));
            outItem.setSort(item.integerForKey("sort"));
            outItem.setJumpType(item.integerForKey("jumpType"));
            outItem.setImageUrl(item.stringForKey("imageUrl"));
            outItem.setLinkUrl(item.stringForKey("linkUrl"));
            outItem.setAppName(item.stringForKey("appName"));
            outItem.setAppUrl(item.stringForKey("appUrl"));
            outItem.setAppInstallAndroid(item.stringForKey("appInstallAndroid"));
            outItem.setAppInstalliOS(item.stringForKey("appInstalliOS"));
            outItem.setStationName(item.stringForKey("stationName"));
            outItem.setWxAppId(item.stringForKey("wxAppId"));
            outItem.setWxUserName(item.stringForKey("wxUserName"));
            outItem.setWxMiniProgramType(item.integerForKey("wxMiniProgramType"));
            outItem.setWxPath(item.stringForKey("wxPath"));
            return outItem;
        } catch (Exception exception) {
            exception.printStackTrace();
            item.innerJSON();
            return null;
        }
    }

    /**
     * adItem must not be null, because its jumpType is read first.
     */
    public static final void handleAdClick(Activity activity, AdItem adItem) {
        int jumpType = adItem.getJumpType();
        // Values outside 0 to 4 match no case and, like JUMP_NONE and JUMP_PAGE, cause no action.
        switch(jumpType) {
            case JUMP_NONE:
                break;
            case JUMP_PAGE:
                break;
            case JUMP_URL:
                // Unlike the third-party case, this start is not inside a try, so an exception
                // from it reaches the caller.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getLinkUrl()));
                activity.startActivity(intent);
                break;
            case JUMP_THIRD_PARTY_APP:
                // The catch turns any failure to start appUrl, such as no app handling it, into
                // the download prompt.
                try {
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getAppUrl()));
                    activity.startActivity(intent2);
                } catch (Exception e) {
                    // The app could not be opened: offer to download it
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The app name is formatted into the need_install_3party_app string resource.
                    builder.setMessage(activity.getResources().getString(R.string.need_install_3party_app, adItem.getAppName()));
                    // The positive button opens the Android install link, and the negative button
                    // only lets the dialog close.
                    builder.setPositiveButton("去下载", new AdOpenClickListener(adItem, activity));
                    builder.setNegativeButton("不了", new CancelClickListener());
                    builder.create().show();
                }
                break;
            case JUMP_MINI_PROGRAM:
                String wxPath = adItem.getWxPath();
                String wxUserName = adItem.getWxUserName();
                String wxAppId = adItem.getWxAppId();
                int wxMiniProgramType = adItem.getWxMiniProgramType();

                break;
        }
    }


}
