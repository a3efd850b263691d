package com.nn17.fatemaster.m00_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.PrefsStore;

/** Issue 12, job 1: the launcher's user info, cached ad, countdown and skip. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theNextStartStoresTheMembershipAndShowsACachedAdWhoseTapOpensItsLink() {
        Activity first = AppDriver.launch();
        AppDriver.passSeconds(3);
        HomeActivity home = AppDriver.next(first);
        ((Fragment) home.pagerAdapter.getItem(2)).getView().findViewById(R.id.llUser).performClick();
        home = (HomeActivity) AppDriver.signUp(AppDriver.next(home), "13910200021");
        ((Fragment) home.pagerAdapter.getItem(2)).getView().findViewById(R.id.llfuwu).performClick();
        QuanyiActivity rights = AppDriver.next(home);
        rights.findViewById(R.id.btnkaitong).performClick();
        AppDriver.settle();
        shadowOf(rights).getNextStartedActivity();
        AppDriver.standIn("/__test/pay?dingdanhao=" + rights.orderNo);

        LauncherActivity launcher = (LauncherActivity) AppDriver.launch();
        assertEquals(2, PrefsStore.getUserType(app));
        assertEquals(90, PrefsStore.getHuiyuanYouxiaoqi(app));
        assertTrue(PrefsStore.getHuiyuanShengxiao(app) > 0);
        assertEquals(View.VISIBLE, launcher.countDownLayout.getVisibility());
        assertEquals(launcher.coverUrl, launcher.adItem.getImageUrl());

        launcher.adImage.performClick();
        Intent link = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(launcher.linkUrl, link.getDataString());
        AppDriver.passSeconds(4);
        assertNull("the countdown stopped", shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theCountdownRunsOnlyWhileResumedAndSkipGoesHome() {
        Activity first = AppDriver.launch();
        first.findViewById(R.id.llCountDown).performClick();
        shadowOf(first).getNextStartedActivity();
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = controller.get();
        AppDriver.passSeconds(1);
        assertEquals("2S", launcher.countDownText.getText().toString());

        controller.pause();
        AppDriver.passSeconds(3);
        assertEquals("2S", launcher.countDownText.getText().toString());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        controller.resume();
        AppDriver.passSeconds(1);
        assertEquals("1S", launcher.countDownText.getText().toString());

        launcher.countDownLayout.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        AppDriver.passSeconds(2);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
