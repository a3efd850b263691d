/*
 * Reaches the in-site mail list as a newly registered user who taps 我的消息 while logged out and logs
 * in on the way, then writes mails through the edit screen and checks the list, the detail page
 * and the form's checks. mailsOfNewUser sets the home field, which the form test later uses to
 * open the list again.
 */
package com.nn17.fatemaster.m22_mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.nn17.fatemaster.Accounts;
import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** In-site mail, from "我的" with login required. */
@RunWith(RobolectricTestRunner.class)
public class ZhanneixinTest {

    HomeActivity home;

    /** "我的" → 我的消息 while logged out: the login screen, then the mail list it was asked for. */
    ZhanneixinActivity mailsOfNewUser(String seed) {
        // Each test passes its own seed, so it gets a new account whose mailbox starts empty.
        String mobile = Accounts.mobile(seed);
        AppDriver.register(mobile);
        home = Accounts.tapRow(R.id.llxiaoxi);
        LoginActivity login = AppDriver.next(home);
        AppDriver.logIn(login, mobile);
        // After login the next activity is the mail list itself, so login carries on to the screen
        // that asked for it.
        return AppDriver.next(login);
    }

    static ZhanneixinEditActivity edit(ZhanneixinActivity mails) {
        mails.findViewById(R.id.btnedit).performClick();
        return AppDriver.next(mails);
    }

    static void send(ZhanneixinEditActivity edit, String title, String body) {
        ((EditText) edit.findViewById(R.id.edtitle)).setText(title);
        ((EditText) edit.findViewById(R.id.edbody)).setText(body);
        edit.findViewById(R.id.btnsend).performClick();
        AppDriver.settle();
    }

    @Test
    public void aSentMailTopsTheListAndOpensWithSenderReceiverTitleAndBody() {
        ZhanneixinActivity mails = mailsOfNewUser("ZhanneixinTest.send");
        assertEquals(0, mails.mailList.size());

        ZhanneixinEditActivity edit = edit(mails);
        send(edit, "改名咨询", "想给孩子改个名字。");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Robolectric does not hand a finished activity's result back to its caller, so it is
        // passed on by hand before the new mail is looked for.
        shadowOf(mails).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppDriver.settle();
        assertEquals("改名咨询", mails.mailList.get(0).getMailTitle());
        // Row texts run sender, send time, title, body; the time is read from the mail itself
        // because it cannot be known beforehand.
        assertEquals("[我, " + mails.mailList.get(0).getFasongshijian() + ", 改名咨询, 想给孩子改个名字。]",
                AppDriver.texts(mails.mailListView.getChildAt(0)).toString());

        mails.mailListView.getChildAt(0).findViewById(R.id.llitem).performClick();
        Activity detail = AppDriver.next(mails);
        assertTrue(detail instanceof ZhanneixinDetailActivity);
        assertEquals("[站内信, 发件人：, 我, 收件人：, 系统, 改名咨询, 想给孩子改个名字。]",
                AppDriver.texts(detail.getWindow().getDecorView()).toString());
    }

    @Test
    public void theSendFormWantsATitleThenABodyAndSendsNothingUntilItHasBoth() {
        ZhanneixinActivity mails = mailsOfNewUser("ZhanneixinTest.form");
        ZhanneixinEditActivity edit = edit(mails);
        // An empty title is reported first, even with a body; an empty body gets its own message
        // once there is a title, and the form stays open after both.
        send(edit, "", "正文");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        send(edit, "标题", "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        send(edit, "标题", "正文");
        assertTrue(edit.isFinishing());

        // Opened again, the list holds a single mail, the valid one, so the rejected sends stored
        // nothing.
        Accounts.person(home).rootView.findViewById(R.id.llxiaoxi).performClick();
        ZhanneixinActivity again = AppDriver.next(home);
        assertEquals(1, again.mailList.size());
        assertEquals("正文", again.mailList.get(0).getMailBody());
    }
}
