/*
 * Drives the launcher activity under Robolectric across two starts: a first launch that is skipped
 * at once, then a second launch whose ad and countdown are checked. Every test calls firstStart
 * before the launch it examines. The second test builds the activity through an ActivityController
 * so that it can pause and resume it. That shows the countdown text only advances while resumed,
 * and that the skip layout starts HomeActivity and finishes the launcher.
 */
package com.nn17.fatemaster.m00_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's cached ad, countdown and skip (its user info request 28: PersonTabTest). */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** A first start: it caches the ads (19) and is skipped. */
    static void firstStart() {
        Activity first = AppDriver.launch();
        first.findViewById(R.id.llCountDown).performClick();
        // Taking the activity that the skip started empties the queue, so later
        // getNextStartedActivity calls see only what the examined launch starts.
        shadowOf(first).getNextStartedActivity();
    }

    @Test
    public void theNextStartShowsACachedAdWhoseTapOpensItsLinkAndStopsTheCountdown() {
        firstStart();
        LauncherActivity launcher = (LauncherActivity) AppDriver.launch();
        assertEquals(View.VISIBLE, launcher.countDownLayout.getVisibility());
        assertEquals(launcher.coverUrl, launcher.adItem.getImageUrl());

        launcher.adImage.performClick();
        Intent link = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(launcher.linkUrl, link.getDataString());
        // In the other test the text reads 2S after one second, so four seconds is past the whole
        // countdown; a countdown still running would have started an activity by now.
        AppDriver.passSeconds(4);
        assertNull("the countdown stopped", shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theCountdownRunsOnlyWhileResumedAndSkipGoesHome() {
        firstStart();
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = controller.get();
        AppDriver.passSeconds(1);
        assertEquals("2S", launcher.countDownText.getText().toString());

        controller.pause();
        // Three paused seconds would have run the countdown out, so the text staying at 2S with
        // nothing started shows the countdown is held while paused.
        AppDriver.passSeconds(3);
        assertEquals("2S", launcher.countDownText.getText().toString());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        controller.resume();
        AppDriver.passSeconds(1);
        assertEquals("1S", launcher.countDownText.getText().toString());

        launcher.countDownLayout.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Once skipped, letting the rest of the countdown pass must not start HomeActivity a
        // second time.
        AppDriver.passSeconds(2);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
