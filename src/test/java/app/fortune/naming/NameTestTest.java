/*
 * Robolectric tests that start the app from its launcher, use the home form to test names, and
 * then read the result activity's tabs and the values kept in PrefsStore. The helpers keep the
 * steps in order: home() passes the launch screen, fill() enters a name and presses test, test()
 * also passes the free-test dialog, and logIn() registers and logs in through the login screen the
 * previous step opened. Within one test, state carries over through preferences: the use count,
 * the user type and the favourites.
 */
package app.fortune.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.views.bannernew.Banner;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m01_home.person.QuanyiActivity;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.timepicker.TimePickerDialog;
import app.util.PrefsStore;

/** The home page, the name test with its five tabs, favourites and the free-test limit, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NameTestTest {


    @Test
    public void homeShowsTheOrderTickerAndEachBannerSlideOpensItsTarget() {
        HomeActivity home = home();
        NameTestFragment form = form(home);
        List<String> ticker = AppDriver.texts(form.noticeText);
        // Each ticker line needs a masked mobile number, a time no older than one hour and a
        // number of months.
        assertTrue(ticker.toString(), ticker.stream().anyMatch(t -> t.matches("手机用户\\d{3}\\*{4}\\d{4}在(刚刚|\\d+分钟前|1小时前)开通了\\d+个月会员。")));

        // Three seconds equals the banner's 3000 ms interval, so exactly one automatic turn has
        // happened, from item 0 to item 1.
        AppDriver.passSeconds(3);
        assertEquals("the banner turns by itself", 1, form.banner.viewPager.getCurrentItem());
        clickSlide(form.banner, 1);
        // Slide 1 switches the form to naming: the naming button is shown and the given-name field
        // is hidden.
        assertEquals(R.id.rdoQiming, form.functionGroup.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, form.qimingButton.getVisibility());
        assertEquals(View.GONE, form.edMing.getVisibility());
        clickSlide(form.banner, 0);
        // Slide 0 switches back to testing.
        assertEquals(View.VISIBLE, form.testButton.getVisibility());
        assertEquals(View.GONE, form.llgengduo.getVisibility());
        clickSlide(form.banner, 2);
        // Slide 2 moves the home pager to tab 1.
        assertEquals(1, home.viewPager.getCurrentItem());
        clickSlide(form.banner, 3);
        // Slide 3 starts QuanyiActivity; Robolectric records the intent rather than opening the
        // screen.
        assertEquals(QuanyiActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormAndTheBirthTimeFromThePickerAreKeptAcrossResumes() {
        NameTestFragment form = form(home());
        form.edXing.setText("欧阳");
        form.edMing.setText("明");
        form.rgXingbie.check(R.id.rnNv);
        form.functionGroup.check(R.id.rdoQiming);
        form.rgzishu.check(R.id.rnDanzi);
        form.rlShengchen.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The year is chosen by looking up its label; month index 1 is the second month.
        picker.yearWheel.setSelection(picker.years.indexOf("1996年"));
        picker.monthWheel.setSelection(1);
        // Once February 1996 is chosen, the day wheel holds 29 rows, so its last row is the 29th.
        picker.dayWheel.setSelection(picker.dayWheel.wheelAdapter.items.size() - 1);
        // Hour 8 must appear as 辰时 in the result text.
        picker.hourWheel.setSelection(8);
        picker.minuteWheel.setSelection(5);
        picker.confirmText.performClick();
        assertEquals("1996-02-29 08:05 辰时", form.tvShengchen.getText().toString());

        // Starting HomeActivity again builds a new fragment, so these values come from stored
        // state, not from the old views.
        NameTestFragment again = form(AppDriver.start(new Intent(form.getActivity(), HomeActivity.class)));
        assertEquals("欧阳", again.edXing.getText().toString());
        assertEquals("明", again.edMing.getText().toString());
        assertEquals(R.id.rnNv, again.rgXingbie.getCheckedRadioButtonId());
        assertEquals(R.id.rnDanzi, again.rgzishu.getCheckedRadioButtonId());
        // The restored text carries the month without zero-padding, unlike the text written on
        // confirm.
        assertEquals("1996-2-29 08:05 辰时", again.tvShengchen.getText().toString());
        again.rlShengchen.performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The wheels must open on the stored time, read back through getSelectionItem.
        assertEquals("the picker opens at the kept time", List.of("1996年", "02月", "29日", "08时", "05分"), List.of(
                picker.yearWheel.getSelectionItem(), picker.monthWheel.getSelectionItem(), picker.dayWheel.getSelectionItem(),
                picker.hourWheel.getSelectionItem(), picker.minuteWheel.getSelectionItem()));
    }

    @Test
    public void testingANameFillsTheFiveTabsAndAnEmptyNameOpensNothing() {
        HomeActivity home = home();
        NameTestFragment form = form(home);
        form.edXing.setText("张");
        form.edMing.setText("");
        form.testButton.performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        // Null means the empty given name started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        MingziCeshiActivity result = test(home, "张", "文华");
        // A successful test increases the use count from 0 to 1.
        assertEquals(1, PrefsStore.getCeshiUseCount(result));
        String zongping = String.join("|", AppDriver.texts(result.overallFragment.getView()));
        // The overall tab shows the characters' pinyin with tone marks.
        assertTrue(zongping, zongping.contains("张") && zongping.contains("wén") && zongping.contains("huá"));
        assertTrue(AppDriver.texts(result.culturalFragment.getView()).contains("【文】采"));
        assertTrue(AppDriver.texts(result.famousFragment.getView()).contains("文学家"));
        assertTrue(AppDriver.texts(result.baziFragment.getView()).contains("八字"));
        // 五格 of a single surname with two given characters (strokes 张11 文4 华14).
        assertEquals(List.of("天格 12", "人格 15", "地格 18", "外格 15", "总格 29"), grids(result));
        // The grids above follow from the strokes: 天格 11 + 1, 人格 11 + 4, 地格 4 + 14, 外格 14 + 1 and
        // 总格 11 + 4 + 14. The leading "1" fills the second surname slot of a single surname.
        assertEquals(List.of("1", "张 11", "文 4", "华 14"), names(result));
    }

    @Test
    public void aCompoundSurnameWithOneGivenCharacterShowsItsGrids() {
        HomeActivity home = home();
        // Strokes 欧15 阳17 明8.
        MingziCeshiActivity result = test(home, "欧阳", "明");
        // With strokes 15, 17 and 8: 天格 15 + 17 = 32, 人格 17 + 8 = 25, 地格 8 + 1 = 9, 总格 40, and 外格
        // 40 - 25 + 1 = 16.
        assertEquals(List.of("天格 32", "人格 25", "地格 9", "外格 16", "总格 40"), grids(result));
        // Here the "1" fills the second given-name slot instead.
        assertEquals(List.of("欧 15", "阳 17", "明 8", "1"), names(result));
        assertEquals(List.of("天格 15", "人格 19", "地格 26", "外格 22", "总格 41"), grids(test(home, "司马", "思远")));
        MingziCeshiActivity single = test(home, "王", "文");
        // With 王 and 文 at 4 strokes each: 天格 4 + 1, 人格 4 + 4, 地格 4 + 1, 外格 1 + 1 and 总格 8.
        assertEquals(List.of("天格 5", "人格 8", "地格 5", "外格 2", "总格 8"), grids(single));
        // The famous-people tab also shows a usage count.
        assertTrue(AppDriver.texts(single.famousFragment.getView()).stream().anyMatch(t -> t.matches("名人库使用率：\\d+次")));
    }

    @Test
    public void aMemberFavouritesATestedNameAndOthersAreAskedToLogIn() {
        HomeActivity home = home();
        MingziCeshiActivity result = test(home, "李", "诗涵");
        result.favoriteText.performClick();
        // A logged-out tap on the favourite button shows the login-limit dialog instead of saving
        // the name.
        assertEquals("登录后才能收藏名字", limitMessage(result));
        result.loginLimitDialog.findViewById(R.id.btnLimitClose).performClick();

        fill(home, "李", "子轩");
        // The neutral button of the free-test dialog opens the login screen that logIn then picks
        // up.
        clickInDialog(DialogInterface.BUTTON_NEUTRAL);
        logIn(home, "13904000003");
        // Once logged in, pressing test opens the result directly, with no dialog.
        form(home).testButton.performClick();
        result = AppDriver.next(home);
        result.favoriteText.performClick();
        AppDriver.settle();
        assertEquals("取消收藏", result.favoriteText.getText().toString());
        // Favourites are stored as names, each followed by "|".
        assertEquals("李子轩|", PrefsStore.getShoucang(result));
        result.favoriteText.performClick();
        AppDriver.settle();
        assertEquals("收藏此名", result.favoriteText.getText().toString());
        assertEquals("", PrefsStore.getShoucang(result));

        // Removing a name that ends another collected name keeps the other.
        for (String xing : List.of("马", "司马", "马")) {
            // Each tap toggles: the first 马子轩 adds it, 司马子轩 adds itself, and the second 马子轩
            // removes 马子轩 again.
            fill(home, xing, "子轩");
            AppDriver.<MingziCeshiActivity>next(home).favoriteText.performClick();
            AppDriver.settle();
        }
        assertEquals("司马子轩|", PrefsStore.getShoucang(home));
    }

    @Test
    public void theFreeTestGateLimitsLoggedOutAndGuestUsersButNotMembersOrCachedNames() {
        HomeActivity home = home();
        // A count of 7 leaves 3 tests, so there are 10 free tests in all.
        PrefsStore.setCeshiUseCount(home, 7);
        fill(home, "王", "思远");
        assertEquals("未登录时还可以免费测名3次，登录后不受限制", gateMessage());
        // Viewing the result costs one test, so the count goes from 7 to 8.
        clickInDialog(DialogInterface.BUTTON_POSITIVE);
        MingziCeshiActivity cached = AppDriver.next(home);
        assertEquals(8, PrefsStore.getCeshiUseCount(home));
        cached.finish();

        // Testing the same name again goes straight to the result.
        form(home).testButton.performClick();
        AppDriver.next(home);
        assertEquals("a cached analysis asks nothing and costs no test", 8, PrefsStore.getCeshiUseCount(home));

        // At 10 no dialog appears before the result; the result screen opens with its limit
        // dialog, and the stroke tab stays empty.
        PrefsStore.setCeshiUseCount(home, 10);
        fill(home, "张", "思涵");
        MingziCeshiActivity limited = AppDriver.next(home);
        assertEquals("免费测名次数已用完，登录后解除名字测试限制", limitMessage(limited));
        assertTrue("nothing is tested", AppDriver.texts(limited.strokeFragment.getView()).stream().noneMatch(t -> t.startsWith("天格")));

        limited.loginLimitDialog.findViewById(R.id.btnLimitLogin).performClick();
        // Logging in from the limit dialog goes through the login screen that the result activity
        // started.
        logIn(limited, "13904000004");
        // The count is read after login so that the member's test can be compared with it.
        int count = PrefsStore.getCeshiUseCount(home);
        fill(home, "王", "华");
        MingziCeshiActivity member = AppDriver.next(home);
        assertEquals("天格 5", grids(member).get(0));
        assertEquals("a member's test is not counted", count, PrefsStore.getCeshiUseCount(home));

        // User type 0 is treated like a logged-out user: a count of 1 leaves 10 - 1 = 9 tests.
        PrefsStore.setUserType(home, 0);
        PrefsStore.setCeshiUseCount(home, 1);
        fill(home, "王", "雨");
        assertEquals("a guest is limited as one logged out", "未登录时还可以免费测名9次，登录后不受限制", gateMessage());
    }

    // ---- helpers ----

    static HomeActivity home() {
        // The launcher screen needs 4 seconds before it starts the next activity, which is then
        // taken as home.
        Activity launcher = AppDriver.launch();
        AppDriver.passSeconds(4);
        return AppDriver.next(launcher);
    }

    /** Shows the slide and taps it, as a user would. */
    static void clickSlide(Banner banner, int index) {
        // Jumping without animation and then settling lets the pager lay the page out before it is
        // searched.
        banner.viewPager.setCurrentItem(index, false);
        AppDriver.settle();
        // Pager children are not kept in index order, so the slide is found by its title.
        for (int i = 0; i < banner.viewPager.getChildCount(); i++) {
            TextView slide = (TextView) banner.viewPager.getChildAt(i);
            if (slide.getText().toString().equals(Banner.SLIDE_TITLES[index])) {
                slide.performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("no slide " + index);
    }

    static NameTestFragment form(HomeActivity home) {
        // Tab 0 of the home pager holds the name-test form.
        return (NameTestFragment) home.pagerAdapter.getItem(0);
    }

    static void fill(HomeActivity home, String xing, String ming) {
        NameTestFragment form = form(home);
        // Selects test mode so that the button tests the name instead of naming.
        form.functionGroup.check(R.id.rdoCeming);
        form.edXing.setText(xing);
        form.edMing.setText(ming);
        form.testButton.performClick();
    }

    /** Tests a name from the home form as a logged-out user with free tests left: the limit dialog, then 确定查看. */
    static MingziCeshiActivity test(HomeActivity home, String xing, String ming) {
        fill(home, xing, ming);
        clickInDialog(DialogInterface.BUTTON_POSITIVE);
        return AppDriver.next(home);
    }

    static String gateMessage() {
        // android.R.id.message is the message view of a platform or AppCompat alert dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void clickInDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppDriver.settle();
    }

    static String limitMessage(BaseActivity activity) {
        Dialog dialog = activity.loginLimitDialog;
        // Asserting that the dialog is showing keeps text from a dismissed dialog from passing.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tvLimitMessage)).getText().toString();
    }

    static List<String> grids(MingziCeshiActivity result) {
        return wuge(result, R.id.tvtiange, R.id.tvrenge, R.id.tvdige, R.id.tvwaige, R.id.tvzongge);
    }

    static List<String> names(MingziCeshiActivity result) {
        return wuge(result, R.id.tvname1, R.id.tvname2, R.id.tvname3, R.id.tvname4);
    }

    /** The first line of each 五格 text ("天格 12\n（…）" gives "天格 12"). */
    static List<String> wuge(MingziCeshiActivity result, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) result.strokeFragment.getView().findViewById(id)).getText().toString().split("\n")[0]);
        }
        return out;
    }

    /** Registers the mobile at the stand-in, then logs in on the login screen the opener started. */
    static void logIn(Activity opener, String mobile) {
        AppDriver.register(mobile);
        LoginActivity login = AppDriver.next(opener);
        AppDriver.logIn(login, mobile);
        // A finishing login screen is taken as a successful login.
        assertTrue(login.isFinishing());
    }
}
