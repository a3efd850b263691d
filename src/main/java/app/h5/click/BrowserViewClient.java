/*
 * Routes WebView navigation. Links using the nn17nt scheme are not loaded; their name and fuxing
 * query values go to the activity instead. Every finished page load triggers invokeReportView.
 */
package app.h5.click;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nn17.fatemaster.m20_h5.BrowserActivity;

/**
 * 拦截 nn17nt 协议的链接，取出 name 与 fuxing 参数交给页面处理；页面加载完成后通知页面。
 */
public class BrowserViewClient extends WebViewClient {
    public final BrowserActivity activity;

    public BrowserViewClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based URL accessors need API 21 or higher; below that, and for every other
        // scheme, default handling applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (request.getUrl().getScheme().equals("nn17nt")) {
                String name = request.getUrl().getQueryParameter("name");
                String fuxing = request.getUrl().getQueryParameter("fuxing");
                BrowserActivity.invokeParseResult(activity, name, fuxing);
                // Returning true stops the WebView from loading the custom link; either query
                // value is null when the link omits it.
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        BrowserActivity.invokeReportView(activity);
    }
}
