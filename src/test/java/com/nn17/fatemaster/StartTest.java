/*
 * Walks the first run. The launcher named by the manifest is started, then one second passes at a
 * time until it asks for Home, and Home is started from that intent. On Home, the latest dialog
 * must be showing, and each of the three pages is selected, settled and read. Their texts are
 * printed, so the run doubles as a tour of the start.
 */
package com.nn17.fatemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nn17.fatemaster.m00_launcher.LauncherActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, as a new user meets it: the launcher from the manifest, its countdown, then Home with its three pages.
 * Also the README's start command: it prints each screen it reaches and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherCountsDownToHomeWithItsThreePagesFilled() {
        Activity launcher = AppDriver.launch();
        assertTrue(launcher instanceof LauncherActivity);

        Intent next = null;
        // The countdown must hand over within five seconds; next stays null until the launcher
        // starts a screen.
        for (int second = 0; second < 5 && next == null; second++) {
            AppDriver.passSeconds(1);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must also finish itself when it hands over.
        assertTrue(launcher.isFinishing());

        HomeActivity home = AppDriver.start(next);
        // The latest dialog is the one Home opened when it started.
        Dialog prompt = ShadowDialog.getLatestDialog();
        System.out.println("  dialog: " + String.join(" | ", AppDriver.texts(prompt.getWindow().getDecorView())));
        assertTrue(prompt.isShowing());
        assertEquals(3, home.pagerAdapter.getCount());
        for (int page = 0; page < 3; page++) {
            // Pages are selected one at a time so each fragment's view exists and has loaded
            // before its texts are read.
            home.viewPager.setCurrentItem(page);
            AppDriver.settle();
            Fragment fragment = home.pagerAdapter.getItem(page);
            System.out.println("  page " + home.pagerAdapter.getPageTitle(page) + ": "
                    + String.join(" | ", AppDriver.texts(fragment.getView())));
            assertFalse(AppDriver.texts(fragment.getView()).isEmpty());
        }
        String notices = String.join(" ", AppDriver.texts(home.pagerAdapter.getItem(0).getView()));
        // Page 0's texts are joined into one string, so the check finds 会员。 even inside a longer
        // notice.
        assertTrue(notices, notices.contains("会员。"));
        assertTrue(AppDriver.texts(home.pagerAdapter.getItem(1).getView()).contains("宝宝起名的五个基本原则"));
    }
}
