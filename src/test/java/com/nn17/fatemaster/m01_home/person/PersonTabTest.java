/*
 * Exercises the 我的 tab's PersonFragment and the account centre screens for accounts made through
 * Accounts and AppDriver, and reads back what they store in PrefsStore. The membership test takes
 * the expected end as the stored start plus 30 days, so rewriting that start moves the account
 * from member to expired without waiting. The picker test sets the DateTimePickerDialog wheels
 * directly, then checks the stored fields and the summary line that a new Home shows. The
 * deactivation test walks both steps, checks that a negative answer leaves the screen open, then
 * reverses the freeze through QuxiaoZhuxiaoActivity.
 */
package com.nn17.fatemaster.m01_home.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.Accounts;
import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiEndpoints;
import app.dialog.picker.DateTimePickerDialog;
import app.person.PersonFragment;
import app.util.DateFormatter;
import app.util.PrefsStore;

/** The "我的" tab and the account centre: membership display, default birth condition, deactivation and its undo. */
@RunWith(RobolectricTestRunner.class)
public class PersonTabTest {

    /**
     * Milliseconds in a day. Being long, 30 * DAY = 2592000000 is computed without the int
     * overflow that an int constant would hit past 2147483647.
     */
    private static final long DAY = 86400000L;
    /**
     * The application context serves both the string lookups and every PrefsStore read and write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private String text(int stringId) {
        return app.getString(stringId);
    }

    @Test
    public void membershipShowsNoneThenMemberUntilItsEndThenExpired() {
        String mobile = Accounts.mobile("membership");
        // A fresh, per-test account is registered so the non-member state below is not affected by
        // other tests.
        AppDriver.register(mobile);
        PersonFragment person = Accounts.person(Accounts.logIn(mobile));
        assertEquals(mobile, person.nameText.getText().toString());
        assertEquals(text(R.string.weikaitonghuiyuan), person.memberText.getText().toString());
        // A non-member sees no validity line at all, not an empty one.
        assertEquals(View.GONE, person.validityText.getVisibility());

        // A month paid through the stand-in's test path; the launcher's user-info request (28) brings it in.
        JSONObject order = new JSONObject();
        order.put("fuwuId", 1);
        order.put("payment", 0);
        order.put("shuliang", 1);
        // Creates an order for service 1, quantity 1 and payment 0, then hands its order number to
        // the pay command, so the order counts as paid before the next launch.
        AppDriver.admin("pay?dingdanhao=" + Accounts.request(ApiEndpoints.API_CREATE_ORDER, order).getJSONObject("data").getString("dingdanhao"));
        AppDriver.launch();
        // User type 2 is the value asserted after every paid order in these tests.
        assertEquals(2, PrefsStore.getUserType(app));
        person = Accounts.person(Accounts.home());
        // The page shows the end of the membership, not its start, so the test derives it from the
        // stored start plus 30 days and formats it the same way the page must.
        long end = PrefsStore.getHuiyuanShengxiao(app) + 30 * DAY;
        assertTrue(end > System.currentTimeMillis());
        assertEquals(text(R.string.yikaitonghuiyuan), person.memberText.getText().toString());
        assertEquals(text(R.string.youxiaoqizhi) + DateFormatter.formatDate(end), person.validityText.getText().toString());
        assertEquals(View.VISIBLE, person.validityText.getVisibility());

        // The same membership stored with a start 30 days and a minute ago has run out.
        PrefsStore.setHuiyuanShengxiao(app, System.currentTimeMillis() - 30 * DAY - 60000);
        // A new Home and fragment are taken so that the rewritten start time is read again.
        person = Accounts.person(Accounts.home());
        assertEquals(text(R.string.huiyuanyiguoqi), person.memberText.getText().toString());
        assertEquals(View.GONE, person.validityText.getVisibility());
    }

    @Test
    public void defaultBirthConditionPickerStoresItsChoice() {
        PersonFragment person = Accounts.person(Accounts.home());
        person.defaultLayout.performClick();
        DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // OK without a surname gives a toast and keeps the dialog open, so nothing is stored until
        // a surname is typed.
        picker.okButton.performClick();
        assertEquals("请先设置姓氏！", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());

        // The year is found by its label in years, while the other wheels take raw indexes: month
        // index 2 and day index 8 show as 3 and 9 in the summary, and hour 7 with minute 5 as
        // 07:05.
        picker.yearWheel.setSelection(picker.years.indexOf("1990年"));
        picker.monthWheel.setSelection(2);
        picker.dayWheel.setSelection(8);
        picker.hourWheel.setSelection(7);
        picker.minuteWheel.setSelection(5);
        picker.surnameEdit.setText("王");
        picker.okButton.performClick();
        assertFalse(picker.isShowing());
        assertEquals(1990, PrefsStore.getNian(app));
        // 07:05 falls in 辰时, which is stored with the year and then appears in the summary.
        assertEquals("辰时", PrefsStore.getShichen(app));
        assertTrue(PrefsStore.isHasSetDefaultBazi(app));
        // The summary ends with the R.string.nan text, although no gender was chosen in the
        // dialog.
        assertEquals("1990-3-9 07:05 辰时 " + text(R.string.nan),
                Accounts.person(Accounts.home()).defaultInfoText.getText().toString());
    }

    @Test
    public void accountCentreDeactivatesAfterConfirmingAndUndoes() {
        String mobile = Accounts.mobile("deactivate");
        AppDriver.register(mobile);
        Accounts.logIn(mobile);
        // tapRow opens the account row and AppDriver.next takes the UserActivity it started.
        UserActivity user = AppDriver.next(Accounts.tapRow(R.id.llUser));
        assertEquals(mobile, user.mobileText.getText().toString());
        assertEquals(text(R.string.zhuxiaozhanghao), user.deactivateText.getText().toString());
        user.deactivateLayout.performClick();
        ZhuxiaoFirstActivity first = AppDriver.next(user);
        first.nextButton.performClick();
        ZhuxiaoSecondActivity second = AppDriver.next(first);
        // The number keeps its first three characters and everything from index 7, so 13911000001
        // would show as 139****0001.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), second.mobileText.getText().toString());
        // The send button already reads 59秒, so the SMS countdown is running as soon as the screen
        // opens.
        assertEquals("59秒", second.sendSmsButton.getText().toString());
        second.deactivateButton.performClick();
        // Without a code, the six-digit SMS check stops the request before any confirmation
        // dialog.
        assertEquals("请输入6位短信验证码", ShadowToast.getTextOfLatestToast());
        second.smsCodeInput.setText(Accounts.sms(mobile));
        second.passwordInput.setText("123456");
        second.deactivateButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.shifouquedingzhuxiao), shadowMessage(confirm));
        // The negative button cancels the confirmation, so the screen stays open and the next
        // press must raise a fresh dialog.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.settle();
        assertFalse(second.isFinishing());
        second.deactivateButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertTrue(second.isFinishing());
        // Confirming finishes the screen and sets the frozen flag, which Home then shows as a
        // suffix after the number.
        assertTrue(PrefsStore.isUserFrozen(app));
        assertEquals(mobile + text(R.string.yidongjie), Accounts.person(Accounts.home()).nameText.getText().toString());

        user = AppDriver.next(Accounts.tapRow(R.id.llUser));
        // Once frozen, the same row switches to the undo label and leads to QuxiaoZhuxiaoActivity
        // instead of the deactivation steps.
        assertEquals(text(R.string.quxiaozhuxiaodongjie), user.deactivateText.getText().toString());
        user.deactivateLayout.performClick();
        QuxiaoZhuxiaoActivity undo = AppDriver.next(user);
        assertEquals("59秒", undo.sendSmsButton.getText().toString());
        undo.smsCodeInput.setText(Accounts.sms(mobile));
        undo.passwordInput.setText("123456");
        undo.cancelButton.performClick();
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.shifouquedingquxiaozhuxiao), shadowMessage(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertTrue(undo.isFinishing());
        // Confirming the undo clears the frozen flag, and the name line loses its suffix.
        assertFalse(PrefsStore.isUserFrozen(app));
        assertEquals(mobile, Accounts.person(Accounts.home()).nameText.getText().toString());
    }

    private static String shadowMessage(AlertDialog dialog) {
        // The shadow keeps the message set on the dialog, which the AlertDialog itself offers no
        // getter for.
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
