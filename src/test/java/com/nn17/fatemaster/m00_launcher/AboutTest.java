/*
 * Opens About from the 我的 tab of a Home kept in a field, then checks what it shows and what each
 * row does. Copy rows go through a sheet to the clipboard; link rows start either the in-app
 * browser or an intent carrying a data URI; the update row opens a dialog. One test sets the
 * backend version to 11 and creates About offline, so the update check runs only when tapped. The
 * last test fills the disk cache through a name analysis and clears it from About.
 */
package com.nn17.fatemaster.m00_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.Accounts;
import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.activity.cachesize.CacheManager;
import app.activity.cachesize.MemoryCache;

/** About, from "我的"; also the response cache (CacheManager) that its cache size shows. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept across about() calls, so a second About opens from the same Home.
     */
    HomeActivity home;

    AboutActivity about() {
        if (home == null) {
            home = Accounts.home();
        }
        Accounts.person(home).rootView.findViewById(R.id.llguanyu).performClick();
        // A fragment starts activities through its host, so the intent is taken from home.
        return AppDriver.next(home);
    }

    static String opens(AboutActivity about, int row) {
        about.findViewById(row).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        // In-app links carry the address in EXTRA_URL; others, such as the market link, carry it
        // as the intent's data. An intent without a component never counts as the browser.
        return BrowserActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())
                ? intent.getStringExtra(BrowserActivity.EXTRA_URL) : intent.getDataString();
    }

    String copies(AboutActivity about, int row) {
        about.findViewById(row).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((LinearLayout) sheet.findViewById(R.id.lLayout_content)).getChildAt(0).performClick();
        AppDriver.settle();
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheVersionAndContactsAndEachRowActs() {
        AboutActivity about = about();
        assertEquals("v1.0.0", about.versionText.getText().toString());
        assertEquals(View.VISIBLE, about.newVersionText.getVisibility());
        assertEquals("800012345", copies(about, R.id.llqq));
        // Only the start of the toast is checked; whatever follows the number is not.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("QQ号800012345已复制"));
        assertEquals("qiming_kefu", copies(about, R.id.llweixin));
        assertEquals("http://www.portal.example:8080/static/about.html", opens(about, R.id.llguanwang));
        assertEquals("market://details?id=com.nn17.fatemaster", opens(about, R.id.llpingfen));
        assertEquals("http://www.portal.example:8080/static/user.html", opens(about, R.id.tvfuwutiaokuan));
        assertEquals("http://www.portal.example:8080/static/merbership.html", opens(about, R.id.tvhuiyuanfuwu));
        assertEquals("http://www.portal.example:8080/static/privacy.html", opens(about, R.id.tvyinsizhengce));

        about.findViewById(R.id.lljiancegengxin).performClick();
        // The dialog opens at once, showing the newer version the backend announced when About
        // started.
        assertTrue(about.upgradeDialog.isShowing());
        assertEquals("v1.1.0", about.upgradeDialog.versionCodeText.getText().toString());
    }

    @Test
    public void checkingForUpdatesBeforeTheVersionArrivedAnswersWhenItDoes() {
        // Sets the backend's current version to 11; the finally block puts back 12 so later tests
        // see it again.
        AppDriver.admin("version?code=11&force=false");
        try {
            home = Accounts.home();
            Accounts.person(home).rootView.findViewById(R.id.llguanyu).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            List<AboutActivity> opened = new ArrayList<>();
            // About is created while its requests fail, so the version it fetches on start never
            // arrives and the new-version mark stays hidden.
            AppDriver.offline(() -> opened.add(Robolectric.buildActivity(AboutActivity.class, open).setup().get()));
            AboutActivity about = opened.get(0);
            assertEquals(View.GONE, about.newVersionText.getVisibility());
            // With the network back, tapping the row fetches the version itself and answers with a
            // toast instead of a dialog.
            about.findViewById(R.id.lljiancegengxin).performClick();
            AppDriver.settle();
            assertEquals("当前版本已是最新版本", ShadowToast.getTextOfLatestToast());
            // The loading dialog shown for the check must close once the answer comes.
            assertFalse(about.loadingDialog.isShowing());
        } finally {
            AppDriver.admin("version?code=12&force=false");
        }
    }

    @Test
    public void aCachedNameAnalysisCountsInTheCacheSizeAndClearingEmptiesBoth() {
        // Both caches are emptied first, so the size below counts only this analysis.
        CacheManager.getInstance(app).clear();
        MemoryCache.getInstance().release();
        Intent test = new Intent(app, MingziCeshiActivity.class).putExtra("key_xing", "王").putExtra("key_ming", "明远")
                .putExtra("key_nian", 2020).putExtra("key_yue", 5).putExtra("key_ri", 6).putExtra("key_hour", 7).putExtra("key_fen", 8);
        MingziCeshiActivity analysis = AppDriver.start(test);
        // The key is built the way the analysis screen builds it, with the full name added.
        JSONObject params = analysis.buildBirthParams(7, 0);
        params.put("name", "王明远");
        // Dropping the memory copy makes hasCachedData find the entry on disk.
        MemoryCache.getInstance().release();
        assertTrue("kept on disk", analysis.hasCachedData(params));

        AboutActivity about = about();
        String size = about.cacheSizeText.getText().toString();
        // The size must be at least 1 KB, written with no leading zero.
        assertTrue(size, size.matches("[1-9]\\d*KB"));
        about.findViewById(R.id.llqingchuhuancun).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm message quotes the same size the row shows.
        assertEquals("缓存共有" + size + "，是否清除？", ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertEquals("0KB", about.cacheSizeText.getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(analysis.hasCachedData(params));
        // A newly opened About reads the size again and also finds 0KB.
        assertEquals("0KB", about().cacheSizeText.getText().toString());
    }
}
