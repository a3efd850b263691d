/*
 * Drives a new Home to its second pager page, the article list, opens one row's article in
 * BrowserActivity, and checks what the article's page, its read count and its name links lead to.
 * Robolectric's WebView renders nothing, so the tests take the loaded URL from its shadow, fetch
 * that page themselves over the app's HTTP client and call the WebView client's callbacks by hand.
 * Each test must call showArticles first, since row and open read the home and page fields it
 * sets.
 */
package com.nn17.fatemaster.m20_h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.fortune.naming.ArticleFragment;
import app.util.PrefsStore;
import okhttp3.Request;
import okhttp3.Response;

/** An article opened from the "发现" page; the WebView is the host's part, so the test hands on its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    HomeActivity home;
    ArticleFragment page;

    /** The "发现" page of a new Home. */
    void showArticles() {
        home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.viewPager.setCurrentItem(1);
        AppDriver.settle();
        page = (ArticleFragment) home.pagerAdapter.getItem(1);
    }

    /** Opens the article in the given row (row 2 is the 王 surname page). */
    BrowserActivity open(int row) {
        row(row).performClick();
        return AppDriver.next(home);
    }

    View row(int index) {
        // The adapter position is one past the row index, so row 0 sits at adapter position 1.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // row must be on screen or this throws NullPointerException.
        return page.articleList.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    static String fetch(String url) {
        // Blocking call on the same OkHttp client the app uses; try-with-resources closes the
        // response, and an IOException becomes an AssertionError so the test fails at once and
        // callers need no throws clause.
        try (Response response = BaseActivity.HTTP_CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theArticlePageLoadsAndCountsOneReadWhenFinishedAndShowsReadInTheList() {
        showArticles();
        int reads = Integer.parseInt(((TextView) row(2).findViewById(R.id.tvReadCount)).getText().toString());
        BrowserActivity browser = open(2);
        // The shadow records the URL passed to loadUrl and loads nothing, which is why the page is
        // fetched separately to check that it is the 王 article.
        String url = shadowOf(browser.webView).getLastLoadedUrl();
        assertEquals("http://www.articles.example:8080/static/articles/3.html", url);
        assertTrue(fetch(url).contains("<title>王姓男孩好名推荐</title>"));
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        // The same page finishes twice, yet only reads + 1 is expected later: with 57 reads
        // before, 58 must show, so a second finish of one page must not count again.
        client.onPageFinished(browser.webView, url);
        AppDriver.settle();
        client.onPageFinished(browser.webView, url);
        AppDriver.settle();

        AppDriver.back(browser, home);
        int read = home.getColor(R.color.nn_black_secondary);
        assertEquals(read, ((TextView) row(2).findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals(home.getColor(R.color.nn_black_normal),
                ((TextView) row(1).findViewById(R.id.tvTitle)).getCurrentTextColor());
        // The new count is checked only after this drag and settle, so the list must show it once
        // reloaded, and the read colour must survive the reload.
        AppDriver.drag(page.articleList, 3000);
        AppDriver.settle();
        assertEquals(String.valueOf(reads + 1), ((TextView) row(2).findViewById(R.id.tvReadCount)).getText().toString());
        assertEquals(read, ((TextView) row(2).findViewById(R.id.tvTitle)).getCurrentTextColor());
    }

    /** The n-th name link of the page the browser shows, as a tap on it reaches the WebView's client. */
    static WebResourceRequest nameLink(BrowserActivity browser, int n) {
        // Each find moves to the next nn17nt link, so n + 1 calls leave the matcher on link n,
        // counting from 0; find's result is not checked, so a page with too few links makes group
        // throw IllegalStateException.
        Matcher links = Pattern.compile("href=\"(nn17nt:[^\"]*)\"").matcher(fetch(shadowOf(browser.webView).getLastLoadedUrl()));
        for (int i = 0; i <= n; i++) {
            links.find();
        }
        // An href writes its ampersand as &amp;, so it is turned back into & before parsing;
        // otherwise every parameter after the first would carry amp; in its name.
        Uri link = Uri.parse(links.group(1).replace("&amp;", "&"));
        // A main-frame GET with a gesture and no redirect, as a tap on the link produces.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return link; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void aNameLinkOpensTheNameTestBehindTheFreeTestLimit() {
        showArticles();
        BrowserActivity browser = open(2);
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        WebResourceRequest link = nameLink(browser, 0);
        String name = link.getUrl().getQueryParameter("name");
        // True means the client handles the nn17nt link itself rather than letting the WebView
        // load it.
        assertTrue(client.shouldOverrideUrlLoading(browser.webView, link));
        AppDriver.settle();
        assertTrue(browser.ceshiDialog.isShowing());
        browser.ceshiDialog.findViewById(R.id.tv_dialog_ok).performClick();
        AppDriver.settle();

        // Logged out, the limit dialog comes before the name test and states the free tests left,
        // 10 while none is spent.
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(limit.getWindow().getDecorView()).contains("未登录时还可以免费测名10次，登录后不受限制"));
        limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        MingziCeshiActivity test = AppDriver.next(browser);
        assertEquals(name.substring(0, 1), test.getIntent().getStringExtra("key_xing"));
        assertEquals(name.substring(1), test.getIntent().getStringExtra("key_ming"));
        assertTrue(AppDriver.texts(test.getWindow().getDecorView()).contains(name.substring(1, 2)));

        AppDriver.back(test, browser);
        Dialog latest = ShadowDialog.getLatestDialog();
        client.shouldOverrideUrlLoading(browser.webView, link); // tested already: no dialog, no test spent
        AppDriver.settle();
        assertSame(latest, ShadowDialog.getLatestDialog());
        // The repeat tap still starts an activity, closed again here, yet the use count stays at
        // one.
        AppDriver.back(AppDriver.next(browser), browser);
        assertEquals(1, PrefsStore.getCeshiUseCount(browser));
        // A different name, the second link, does reach the limit dialog, now with 9 free tests:
        // 10 minus the one spent.
        client.shouldOverrideUrlLoading(browser.webView, nameLink(browser, 1));
        AppDriver.settle();
        limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(limit.getWindow().getDecorView()).contains("未登录时还可以免费测名9次，登录后不受限制"));
    }
}
