/*
 * Drives the account screens as a user would. Each flow starts from a row of the 我的 tab on a fresh
 * Home and waits on the backend with settle. Each test derives its own number from a seed and
 * reads SMS codes back from the backend; tests not about registering use AppDriver.register for
 * set-up. Results are read from PrefsStore, which login, reset and logout write. The WeChat test
 * instead feeds an auth reply through the SDK's message channel and waits for WXEntryActivity to
 * finish.
 */
package com.nn17.fatemaster.m00_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;

import com.nn17.fatemaster.Accounts;
import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m01_home.person.UserActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;
import com.nn17.fatemaster.m11_shoucang.CollectionActivity;
import com.nn17.fatemaster.m12_dingdan.DingdanActivity;
import com.nn17.fatemaster.m22_mail.ZhanneixinActivity;
import com.nn17.fatemaster.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.fortune.naming.NameTestFragment;
import app.person.PersonFragment;
import app.util.CommonUtils;
import app.util.PrefsStore;

/** Register, mobile login, reset password and WeChat login, from the 我的 tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * With nobody logged in, the profile row opens login, and its register link then opens
     * RegisterActivity.
     */
    private RegisterActivity openRegister() {
        LoginActivity login = AppDriver.next(Accounts.tapRow(R.id.llUser));
        login.registerText.performClick();
        return AppDriver.next(login);
    }

    @Test
    public void registerWithSmsCodeLogsTheNewUserIn() {
        // The seed gives this test a number no other test registers.
        String mobile = Accounts.mobile("registerWithSmsCode");
        RegisterActivity register = openRegister();
        register.mobileEdit.setText(mobile);
        register.sendSmsButton.performClick();
        AppDriver.settle();
        register.passwordEdit.setText("123456");
        // The code is read back only after settle, once the send request has reached the backend.
        register.smsCodeEdit.setText(Accounts.sms(mobile));
        register.agreementCheck.setChecked(true);
        register.registerButton.performClick();
        AppDriver.settle();

        HomeActivity home = AppDriver.next(register);
        PersonFragment person = Accounts.person(home);
        // Registering logs the user in at once: the tab shows the number as the name and no
        // membership.
        assertEquals(mobile, person.nameText.getText().toString());
        assertEquals(app.getString(R.string.weikaitonghuiyuan), person.memberText.getText().toString());
        assertFalse(PrefsStore.getSessionId(app).isEmpty());

        // Registered means logged in: 马上测试 opens the name test with no guest prompt.
        home.viewPager.setCurrentItem(0);
        AppDriver.settle();
        NameTestFragment form = (NameTestFragment) home.pagerAdapter.getItem(0);
        form.functionGroup.check(R.id.rdoCeming);
        form.edXing.setText("陈");
        form.edMing.setText("思远");
        form.testButton.performClick();
        assertEquals(MingziCeshiActivity.class, AppDriver.next(home).getClass());
    }

    @Test
    public void smsCountdownStartsOnlyWhenTheCodeIsSentAndLastsSixtySeconds() {
        String taken = Accounts.mobile("smsCountdown-taken");
        // Registered first, so the send request is refused because the number is taken.
        AppDriver.register(taken);
        RegisterActivity register = openRegister();
        String label = app.getString(R.string.huoquyanzhengma);
        register.mobileEdit.setText(taken);
        register.sendSmsButton.performClick();
        AppDriver.settle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(label, register.sendSmsButton.getText().toString());
        // A refused send must not start the countdown.
        assertFalse(register.counting);

        String mobile = Accounts.mobile("smsCountdown-new");
        register.mobileEdit.setText(mobile);
        register.sendSmsButton.performClick();
        AppDriver.settle();
        String code = Accounts.sms(mobile);
        // The button reads 59秒 right after the send is accepted, and stops taking taps.
        assertEquals("59秒", register.sendSmsButton.getText().toString());
        assertFalse(register.sendSmsButton.isClickable());
        // A tap while counting must send nothing: the code read back stays the same.
        register.sendSmsButton.performClick();
        AppDriver.settle();
        assertEquals(code, Accounts.sms(mobile));
        // One tick a second on the app's clock, counted from 59 to 1, then the button is given back.
        long sent = SystemClock.uptimeMillis();
        while (register.counting) {
            assertTrue(register.sendSmsButton.getText().toString().endsWith("秒"));
            AppDriver.passSeconds(1);
        }
        long took = SystemClock.uptimeMillis() - sent;
        // Counting from 59 to 1 takes 59 ticks, 59000 ms; the 63000 bound leaves room for a few
        // extra one-second steps before counting clears.
        assertTrue("countdown took " + took + " ms", took >= 59000 && took <= 63000);
        assertEquals(label, register.sendSmsButton.getText().toString());
        assertTrue(register.sendSmsButton.isClickable());
    }

    @Test
    public void registerFormWarnsAndSendsNothing() {
        String mobile = Accounts.mobile("registerFormWarns");
        RegisterActivity register = openRegister();
        // Ten digits fail CommonUtils.isPhoneNumber, so the send is refused on the device.
        register.mobileEdit.setText("1391234567");
        register.sendSmsButton.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        register.mobileEdit.setText(mobile);
        register.passwordEdit.setText("123456");
        register.smsCodeEdit.setText("123456");
        register.registerButton.performClick();
        // The agreement is checked before the code and the password, so its warning comes first
        // even with both filled.
        assertEquals(app.getString(R.string.unchecked_refund_agreement), ShadowToast.getTextOfLatestToast());
        register.agreementCheck.setChecked(true);
        register.smsCodeEdit.setText("");
        register.registerButton.performClick();
        // Next comes a 6-digit code, then a 6 to 20 character password; each step clears only the
        // field under test.
        assertEquals("请输入6位短信验证码", ShadowToast.getTextOfLatestToast());
        register.smsCodeEdit.setText("123456");
        register.passwordEdit.setText("");
        register.registerButton.performClick();
        assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        // None of the warnings reached the backend: no code went to the valid number, and no
        // screen opened.
        assertEquals("no code sent", Accounts.sms(mobile));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void phoneNumbersAreElevenDigitsWithAKnownPrefix() {
        // Accepted: eleven digits starting with one of these prefixes.
        for (String ok : new String[]{"13012345678", "14512345678", "14712345678", "14912345678", "15312345678",
                "15512345678", "16612345678", "17012345678", "17312345678", "17812345678", "18912345678", "19812345678"}) {
            assertTrue(ok, CommonUtils.isPhoneNumber(ok));
        }
        // Rejected: ten or twelve digits, prefixes such as 146, 154, 165, 172, 179, 197 and 120,
        // and any non-digit character.
        for (String bad : new String[]{"1301234567", "130123456789", "14612345678", "15412345678", "16512345678",
                "17212345678", "17912345678", "19712345678", "12012345678", "14,12345678", "19|12345678", "1301234567a"}) {
            assertFalse(bad, CommonUtils.isPhoneNumber(bad));
        }
    }

    @Test
    public void loginStoresTheUserAndGoesToTheRowThatAskedForIt() {
        String mobile = Accounts.mobile("loginStores");
        AppDriver.register(mobile);
        // The messages row needs a login, so Home opens LoginActivity with ZhanneixinActivity as
        // its target.
        HomeActivity home = Accounts.tapRow(R.id.llxiaoxi);
        LoginActivity login = AppDriver.next(home);
        login.accountEdit.setText(mobile);
        login.passwordEdit.setText("wrong1");
        login.loginButton.performClick();
        AppDriver.settle();
        // A wrong password leaves the login screen open and shows the backend's message as a
        // toast.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        login.passwordEdit.setText("123456");
        login.loginButton.performClick();
        AppDriver.settle();
        // On success, login starts the row's target itself and then closes.
        assertEquals(ZhanneixinActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(PrefsStore.getSessionId(app).isEmpty());
        // Login stores the session, a positive user id, the number, user type 1 and an unfrozen
        // flag.
        assertTrue(PrefsStore.getUserId(app) > 0);
        assertEquals(mobile, PrefsStore.getMobile(app));
        assertEquals(1, PrefsStore.getUserType(app));
        assertFalse(PrefsStore.isUserFrozen(app));
    }

    @Test
    public void loginGateOpensLoginWithEachRowsTargetUntilLoggedIn() {
        // rows and targets run in parallel: each row's target sits at the same index.
        int[] rows = {R.id.llxiaoxi, R.id.llshoucang, R.id.lldingdan};
        Class<?>[] targets = {ZhanneixinActivity.class, CollectionActivity.class, DingdanActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // tapRow builds a new Home each time, so each intent read is the only one that Home
            // started.
            Intent intent = shadowOf(Accounts.tapRow(rows[i])).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            // The target travels as a class name in EXTRA_JUMP_TO.
            assertEquals(targets[i].getName(), intent.getStringExtra(LoginActivity.EXTRA_JUMP_TO));
        }
        String mobile = Accounts.mobile("loginGate");
        AppDriver.register(mobile);
        // A login screen opened with EXTRA_JUST_FINISH only closes after success and starts
        // nothing.
        Intent justFinish = new Intent(app, LoginActivity.class).putExtra(LoginActivity.EXTRA_JUST_FINISH, true);
        LoginActivity login = AppDriver.start(justFinish);
        login.accountEdit.setText(mobile);
        login.passwordEdit.setText("123456");
        login.loginButton.performClick();
        AppDriver.settle();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        for (int i = 0; i < rows.length; i++) {
            // Once logged in, each row opens its target directly.
            Intent intent = shadowOf(Accounts.tapRow(rows[i])).getNextStartedActivity();
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void resetPasswordThenLogOutAndLogInWithTheNewOne() {
        String mobile = Accounts.mobile("resetPassword");
        AppDriver.register(mobile);
        LoginActivity login = AppDriver.next(Accounts.tapRow(R.id.llUser));
        login.resetText.performClick();
        ResetPwdActivity reset = AppDriver.next(login);
        reset.identifyEdit.setText(mobile);
        reset.sendSmsButton.performClick();
        AppDriver.settle();
        // Reset starts the same 59-second countdown once its code is sent.
        assertEquals("59秒", reset.sendSmsButton.getText().toString());
        reset.credentialEdit.setText("secret2");
        reset.smsCodeEdit.setText(Accounts.sms(mobile));
        reset.resetButton.performClick();
        AppDriver.settle();
        // A successful reset logs the user in and goes to Home.
        assertTrue(AppDriver.next(reset) instanceof HomeActivity);
        assertFalse(PrefsStore.getSessionId(app).isEmpty());

        UserActivity user = AppDriver.next(Accounts.tapRow(R.id.llUser));
        // Logout closes the profile screen and clears the session id and number to empty strings.
        user.logoutLayout.performClick();
        assertTrue(user.isFinishing());
        assertEquals("", PrefsStore.getSessionId(app));
        assertEquals("", PrefsStore.getMobile(app));

        login = AppDriver.next(Accounts.tapRow(R.id.llUser));
        login.accountEdit.setText(mobile);
        login.passwordEdit.setText("123456");
        login.loginButton.performClick();
        AppDriver.settle();
        // The old password no longer works; the new one does.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login.passwordEdit.setText("secret2");
        login.loginButton.performClick();
        AppDriver.settle();
        assertTrue(AppDriver.next(login) instanceof HomeActivity);
    }

    @Test
    public void wechatAuthReplyLogsTheUserIn() {
        LoginActivity login = AppDriver.next(Accounts.tapRow(R.id.llUser));
        login.wechatImage.performClick();
        // No WeChat app is installed under Robolectric, so tapping the icon only shows a warning.
        assertEquals(app.getString(R.string.niweianzhuangweixin), ShadowToast.getTextOfLatestToast());

        // The WeChat app hands its auth reply to WXEntryActivity through the SDK's own message channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code-test";
        resp.state = "wechat_vendor";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // This entry travels in the same bundle as the response fields that the entry screen
        // receives.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // send starts an activity from the application context and reports true; the intent is
        // then read from the application's shadow.
        assertTrue(MMessageActV2.send(app, args));
        WXEntryActivity entry = AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // waitUntil steps the looper until the entry screen finishes; the checks below need that
        // to have happened.
        AppDriver.waitUntil(entry::isFinishing);

        assertTrue(PrefsStore.isWeixinLoginSuccess(app));
        PersonFragment person = Accounts.person(Accounts.home());
        assertTrue(person.nameText.getText().toString().startsWith("微信用户"));
        // The avatar comes from headimgurl: the stand-in draws it 96 px wide, the placeholder is 128.
        // Picasso batches its results on its own looper, which runs on the app's clock.
        AppDriver.waitUntil(() -> {
            // Each poll moves the app's clock 200 ms so that Picasso's delayed delivery comes due.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // A width of 96 px means the downloaded avatar has replaced the 128 px placeholder.
            return ((BitmapDrawable) person.avatarImage.getDrawable()).getBitmap().getWidth() == 96;
        });
        assertEquals(app.getString(R.string.weikaitonghuiyuan), person.memberText.getText().toString());
    }
}
