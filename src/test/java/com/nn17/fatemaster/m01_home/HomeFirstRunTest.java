/*
 * Checks what a new HomeActivity does with its agreement dialog and the version check behind it.
 * serverVersion sends a version command through AppDriver.admin, and the @After hook resets it to
 * 12 without force, so each test starts from the same setting. upgradeShown counts a dialog that
 * was never created as not shown. Agreeing leads to the upgrade dialog and its download, ending in
 * an install intent. Opening an agreement link closes the dialog and leaves upgradeDialog null.
 * The third test shows that a newer version is offered once per version, while a forced one is
 * offered on every start.
 */
package com.nn17.fatemaster.m01_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nn17.fatemaster.Accounts;
import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Home's first run, its agreement prompt, then the version check and the upgrade. */
@RunWith(RobolectricTestRunner.class)
public class HomeFirstRunTest {

    static void serverVersion(int code, boolean force) {
        AppDriver.admin("version?code=" + code + "&force=" + force);
    }

    static boolean upgradeShown(HomeActivity home) {
        // The null check comes first because upgradeDialog stays null until a version check
        // creates it, as the link test asserts.
        return home.upgradeDialog != null && home.upgradeDialog.isShowing();
    }

    @After
    public void restoreServerVersion() {
        // The reset runs after every test, including failed ones, so a test that set 11 or forced
        // mode cannot change what the next test sees.
        serverVersion(12, false);
    }

    @Test
    public void agreeingChecksTheVersionAndTheUpgradeDownloadsThenOffersInstall() {
        HomeActivity home = Accounts.home();
        assertTrue(home.noticeDialog.isShowing());
        home.noticeDialog.agreeButton.performClick();
        // Settling runs the work queued by the agree click, so the dialog state is read only after
        // the version check has answered.
        AppDriver.settle();
        assertFalse(home.noticeDialog.isShowing());
        assertTrue(upgradeShown(home));
        assertEquals("v1.1.0", home.upgradeDialog.versionCodeText.getText().toString());
        assertEquals(View.GONE, home.upgradeDialog.forceUpgradeText.getVisibility());

        home.upgradeDialog.downloadButton.performClick();
        // The install intent only appears once the download has finished, so the test polls the
        // application's started-activity queue instead of settling once.
        AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package file is passed as a content URI under the app's fileProvider authority,
        // which is why the intent must carry the read-URI grant flag checked next.
        assertEquals("com.nn17.fatemaster.fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("100%", home.upgradeDialog.progressText.getText().toString());
        // installFilePath names the downloaded file, and a non-zero length shows that bytes were
        // written and not just a file created.
        assertTrue(new File(home.upgradeDialog.installFilePath).length() > 0);
        assertFalse(upgradeShown(home));
    }

    @Test
    public void theAgreementLinksOpenTheirPagesAndSkipTheVersionCheck() {
        HomeActivity home = Accounts.home();
        Spanned prompt = (Spanned) home.noticeDialog.promptText.getText();
        List<String> pages = new ArrayList<>();
        for (ClickableSpan link : prompt.getSpans(0, prompt.length(), ClickableSpan.class)) {
            link.onClick(home.noticeDialog.promptText);
            // Each span click starts a BrowserActivity, and AppDriver.next takes it from home, so
            // the URL extras are collected in span order.
            pages.add(AppDriver.<BrowserActivity>next(home).getIntent().getStringExtra(BrowserActivity.EXTRA_URL));
        }
        // The user agreement link comes before the privacy link, and both are served from the same
        // host and static path.
        assertEquals("[http://www.portal.example:8080/static/user.html, http://www.portal.example:8080/static/privacy.html]", pages.toString());
        assertFalse(home.noticeDialog.isShowing());
        // Following a link closes the notice without running the version check, so no upgrade
        // dialog is ever built.
        assertNull(home.upgradeDialog);
    }

    @Test
    public void theUpgradeShowsForANewerVersionOnceAndForAForcedOneAlways() {
        serverVersion(11, false);
        HomeActivity home = Accounts.home();
        home.noticeDialog.disagreeButton.performClick();
        AppDriver.settle();
        assertFalse(home.noticeDialog.isShowing());
        // With the server at 11, the dialog stays hidden, which the message treats as the app's
        // own version.
        assertFalse("same version", upgradeShown(home));

        serverVersion(12, false);
        // Code 12 without force is offered on the first new Home only; the second Accounts.home()
        // shows nothing, so the already-offered state outlives the activity.
        assertTrue("newer version", upgradeShown(Accounts.home()));
        assertFalse("already shown", upgradeShown(Accounts.home()));

        serverVersion(12, true);
        home = Accounts.home();
        // The forced flag brings the dialog back for the same code 12 that was already offered,
        // and it also shows the force notice.
        assertTrue("forced", upgradeShown(home));
        assertEquals(View.VISIBLE, home.upgradeDialog.forceUpgradeText.getVisibility());
    }
}
