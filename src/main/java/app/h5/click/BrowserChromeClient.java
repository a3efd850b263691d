/*
 * Feeds web page titles into the activity's title handling and ignores load progress.
 */
package app.h5.click;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nn17.fatemaster.m20_h5.BrowserActivity;

/**
 * 收到网页标题时更新页面标题；标题超过 8 个字符时改用页面已有的标题。
 */
public class BrowserChromeClient extends WebChromeClient {
    public final BrowserActivity activity;

    public BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A null or empty title leaves the current title unchanged.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // A title of 9 or more characters is not shown; the activity's stored page title is
        // reapplied instead, while a title of exactly 8 characters still goes through
        // invokeSetPageTitleAlt.
        if (title.length() > 8) {
            BrowserActivity.invokeSetPageTitle(activity, BrowserActivity.getPageTitle(activity));
        } else {
            BrowserActivity.invokeSetPageTitleAlt(activity, title);
        }
    }
}
