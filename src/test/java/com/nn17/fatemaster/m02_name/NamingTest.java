/*
 * Robolectric tests that drive the naming flow from the home page's form to its recommended-name
 * list, the list's paging, the members-only high-score filter, favourites and the name test opened
 * from a listed name. Each test reaches the list through form() and then list(). AppDriver.next
 * picks up the activity the previous screen started, so one test's screens are chained in order.
 * Values the form and list keep in PrefsStore carry over to a newly opened form in the same test.
 * tap() follows each click with AppDriver.settle, so assertions see what the click led to.
 */
package com.nn17.fatemaster.m02_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsStore;

/** The naming form, the recommended names, only high scores, favourites and the name test of a listed name. */
@RunWith(RobolectricTestRunner.class)
public class NamingTest {

    /** The naming form as the home page's 起名 mode opens it with "更多". */
    static QiMingActivity form() {
        // The home activity is started fresh for every form, so each call goes through the whole
        // home-page path again.
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The first pager page is a fragment, and its view holds the mode group and the "更多"
        // entry.
        View page = home.pagerAdapter.getItem(0).getView();
        ((RadioGroup) page.findViewById(R.id.rggongneng)).check(R.id.rdoQiming);
        // The 起名 mode is checked first, so that this click opens the naming form rather than
        // another mode's screen.
        page.findViewById(R.id.llgengduo).performClick();
        // Returns the activity home started from the click, already set up by AppDriver.
        return AppDriver.next(home);
    }

    /** The recommended names for the surname: the form's 定字 section (open at first) closed, then 马上起名. */
    static QiMingListActivity list(QiMingActivity form, String surname) {
        // Setting the text is enough, without typing, because the form reads the surname field
        // when the button is pressed.
        form.surnameInput.setText(surname);
        // The 定字 section starts open, and quickNameButton stays GONE while any section is open
        // (see the first test), so the header is clicked to close it before the button can be
        // used.
        form.nameCharLayout.performClick();
        form.quickNameButton.performClick();
        return AppDriver.next(form);
    }

    /** Picks the item of the single-choice dialog the view opens (0 = 自动选择) and confirms it. */
    static void choose(View picker, int item) {
        // Clicking the picker opens its dialog, which is then the latest one ShadowDialog knows.
        picker.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item's index is passed as both position and id, and this click only selects the
        // item; the positive button confirms it.
        dialog.getListView().performItemClick(null, item, item);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Pressing a dialog button goes through tap, so the work the button starts is settled before
     * the caller checks it.
     */
    static void press(AlertDialog dialog, int button) {
        tap(dialog.getButton(button));
    }

    static void tap(View view) {
        view.performClick();
        AppDriver.settle();
    }

    /**
     * Only the full names are kept, in list order, so two pages or two runs can be compared with
     * equals.
     */
    static List<String> names(QiMingListActivity list) {
        List<String> names = new ArrayList<>();
        for (MingZi m : list.mingZiList) {
            names.add(m.getName());
        }
        return names;
    }

    static View row(QiMingListActivity list, int position) {
        ListView view = list.nameListView;
        // A fresh row is built each time (null convert view), so it shows the item's current
        // state; clicks on it still reach the handlers the adapter sets.
        return view.getAdapter().getView(position, null, view);
    }

    static List<String> shown(android.app.Dialog dialog) {
        // Collects every text in the dialog window, in view order, so a test can check the message
        // and button labels together.
        return AppDriver.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void formOpensOneSectionAtATimeAndComesBackAsLeftUntilCleared() {
        QiMingActivity form = form();
        // With the surname empty, the condition button only shows a toast and starts nothing.
        form.quickNameButton1.performClick();
        assertEquals("姓氏不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        // The sections and headers line up by index: header i opens or closes section i.
        View[] sections = {form.ziLayout, form.conditionLayout, form.shiliLayout, form.qiwangLayout, form.chuchuLayout};
        View[] headers = {form.nameCharLayout, form.nameConditionLayout, form.exampleLayout, form.wishLayout, form.sourceLayout};
        for (int k = 1; k <= 5; k++) {
            // k runs from 1 to 5, so open is 1, 2, 3, 4 and then 0. Section 0 is open at first, so
            // the loop opens each other section once and ends by reopening section 0.
            int open = k % 5;
            headers[open].performClick();
            for (int i = 0; i < 5; i++) {
                assertEquals(i == open ? View.VISIBLE : View.GONE, sections[i].getVisibility());
            }
            // The general button stays hidden for as long as any one section is open.
            assertEquals(View.GONE, form.quickNameButton.getVisibility());
        }
        // Clicking the header of the open section closes it, which leaves no section open and
        // brings the general button back.
        form.nameCharLayout.performClick();
        assertEquals(View.GONE, form.ziLayout.getVisibility());
        assertEquals(View.VISIBLE, form.quickNameButton.getVisibility());

        // The example section is left open so the next form can show that the open section is
        // kept.
        form.exampleLayout.performClick();
        form.surnameInput.setText("欧阳");
        form.genderGroup.check(R.id.rnNv);
        form.charCountGroup.check(R.id.rnDanzi);
        form.shiliInput.setText("子涵");
        // Item 1 of the source picker is the "诗经" that the reopened form shows below.
        choose(form.chuchuView, 1);
        form.birthLayout.performClick();
        // Hour wheel position 8 becomes birthHour 8 and the "08:23 辰时" text; the date part comes
        // from the clock Robolectric provides.
        form.timePickerDialog.hourWheel.setSelection(8);
        tap(form.timePickerDialog.findViewById(R.id.tv_dialog_ok));

        // A second form, opened through the home page again, reads back what the first one left.
        QiMingActivity again = form();
        assertEquals(List.of("欧阳", R.id.rnNv, R.id.rnDanzi, "子涵", "诗经"), values(again));
        assertEquals(View.VISIBLE, again.shiliLayout.getVisibility());
        assertEquals("2019-11-19 08:23 辰时", again.birthInfoView.getText().toString());
        assertEquals(8, again.birthHour);

        // Clearing keeps the surname but resets gender to male, length to two characters, the
        // example to empty and the source to 自动选择.
        again.clearHintView.performClick();
        assertEquals(List.of("欧阳", R.id.rnNan, R.id.rnShuangzi, "", "自动选择"), values(form()));
    }

    /** Surname, gender, name length, example and source as the form shows them. */
    static List<Object> values(QiMingActivity form) {
        // The order here matches the expected lists in the first test.
        return List.of(form.surnameInput.getText().toString(), form.genderGroup.getCheckedRadioButtonId(),
                form.charCountGroup.getCheckedRadioButtonId(), form.shiliInput.getText().toString(), form.chuchuView.getText().toString());
    }

    @Test
    public void conditionButtonSendsTheChosenValuesAndAutoChoiceClearsThem() {
        QiMingActivity form = form();
        form.surnameInput.setText("司马");
        // In the rncizi mode the single character entered is sent as dingzi2, the second given
        // character, and dingzi1 goes out empty.
        form.nameModeGroup.check(R.id.rncizi);
        form.nameCharInput.setText("文");
        form.nameConditionLayout.performClick();
        // Item 2 of the first five-element picker is "木", and item 7 of the second stroke-count
        // picker is "8".
        choose(form.wuxing1View, 2);
        choose(form.bihua2View, 7);
        form.quickNameButton1.performClick();
        Intent sent = shadowOf(form).getNextStartedActivity();
        assertEquals(QimingListDingtiaojianActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("司马", sent.getStringExtra("key_xing"));
        // The surname 司马 is two characters, and key_fuxing comes out as 1; the length was left at
        // its default, and key_geshu comes out as 2.
        assertEquals(1, sent.getIntExtra("key_fuxing", -1));
        assertEquals(2, sent.getIntExtra("key_geshu", -1));
        assertEquals("木", sent.getStringExtra("dingwuxing1"));
        assertEquals("8", sent.getStringExtra("dingbihua2"));
        assertEquals("", sent.getStringExtra("dingzi1"));
        assertEquals("文", sent.getStringExtra("dingzi2"));

        QiMingActivity again = form();
        assertEquals(R.id.rncizi, again.nameModeGroup.getCheckedRadioButtonId());
        assertEquals("文", again.nameCharInput.getText().toString());
        assertEquals("木", again.wuxing1View.getText().toString());
        // Item 0, 自动选择, clears the choice: it is sent as an empty string and also shown again in
        // the next form.
        choose(again.wuxing1View, 0);
        again.quickNameButton1.performClick();
        assertEquals("", shadowOf(again).getNextStartedActivity().getStringExtra("dingwuxing1"));
        assertEquals("自动选择", form().wuxing1View.getText().toString());
    }

    @Test
    public void formShowsNamesBuiltFromItsSurnameGenderAndLengthBestFirst() {
        QiMingActivity form = form();
        form.genderGroup.check(R.id.rnNv);
        form.charCountGroup.check(R.id.rnDanzi);
        QiMingListActivity list = list(form, "欧阳");
        // One page holds ten names.
        assertEquals(10, list.mingZiList.size());
        // 100 starts as the ceiling, so each score must be no higher than the one before it.
        int last = 100;
        for (MingZi m : list.mingZiList) {
            assertEquals("欧阳", m.getXing());
            // A two-character surname plus the single-character length gives three characters.
            assertEquals(3, m.getName().length());
            assertTrue(m.getZongpingdefen() <= last);
            last = m.getZongpingdefen();
        }
        MingZi first = list.mingZiList.get(0);
        List<String> texts = AppDriver.texts(row(list, 0));
        // The row shows each surname character on its own, and the five-element text from its
        // third character onwards.
        assertTrue(texts.containsAll(List.of("欧", "阳", first.getMing(), first.getWuxing().substring(2), first.getPingfen())));
        // The reading shown is the first segment of the third "|"-separated part of the
        // pronunciation.
        assertTrue(texts.contains(app.util.CommonUtils.firstSegment(first.getDuyin().split("\\|")[2])));
        assertTrue(texts.get(texts.size() - 1).contains("欧阳" + first.getMing() + "。"));
        assertEquals("第1页， 共100页", list.pageText.getText().toString());
        // No conditions came with the form's general button: the panel stays hidden and the first tip is the high-score one.
        assertEquals(View.GONE, list.conditionLayout.getVisibility());
        assertEquals(View.VISIBLE, list.gaofenTipLayout.getVisibility());
        // nameKnownText dismisses the whole tips area, not just the high-score tip.
        list.nameKnownText.performClick();
        assertEquals(View.GONE, list.tipsLayout.getVisibility());
    }

    @Test
    public void nextPageNeedsALoginAndPagesGoOnInScoreOrder() {
        String mobile = "13906000004";
        // The account is registered but not logged in, so the first page opens and the next one is
        // refused.
        AppDriver.register(mobile);
        QiMingListActivity list = list(form(), "杨");
        List<String> first = names(list);
        // The tenth name has the lowest score on the first page; the second page must not start
        // above it.
        int lowest = list.mingZiList.get(9).getZongpingdefen();
        tap(list.nextButton);
        assertEquals(List.of("登录后查看更多推荐名字", "关闭", "去登录"), shown(list.loginLimitDialog));
        // The refused request leaves the page index at 0.
        assertEquals(0, list.page);

        list.loginLimitDialog.findViewById(R.id.btnLimitLogin).performClick();
        // The login screen started from the dialog's button logs in the registered account, and
        // the list is tapped again afterwards.
        AppDriver.logIn(AppDriver.next(list), mobile);
        tap(list.nextButton);
        assertEquals("第2页， 共100页", list.pageText.getText().toString());
        List<String> second = names(list);
        assertEquals(10, second.size());
        for (String name : second) {
            assertFalse(first.contains(name));
        }
        // The second page continues in score order from where the first ended.
        assertTrue(list.mingZiList.get(0).getZongpingdefen() <= lowest);

        tap(list.prevButton);
        assertEquals(first, names(list));
        // A previous-page press on page 0 leaves the page at 0.
        tap(list.prevButton);
        assertEquals(0, list.page);
    }

    @Test
    public void onlyHighScoresIsForMembersAndEndsWithTheMembership() {
        QiMingListActivity list = list(form(), "刘");
        List<String> plain = names(list);
        // Without a membership the tick is undone, and a dialog offers the membership instead.
        tap(list.goodScoreCheckBox);
        assertFalse(list.goodScoreCheckBox.isChecked());
        assertFalse(list.onlyGaofen);
        assertTrue(list.loadingDialog2.isShowing());
        assertTrue(shown(list.loadingDialog2).contains("开通会员仅看高分名字"));

        // Logs in and buys the membership the dialog offers; only the test's own call marks the order paid, then the account logs in again.
        String mobile = "13906000005";
        AppDriver.login(mobile);
        // Opening the membership creates the order whose number the list keeps in orderNo.
        tap(list.loadingDialog2.findViewById(R.id.btnKaitong));
        AppDriver.admin("pay?dingdanhao=" + list.orderNo);
        // EXTRA_JUST_FINISH makes the login screen finish after logging in, so the list stays in
        // front with the account's new state.
        AppDriver.logIn(AppDriver.start(new Intent(list, LoginActivity.class).putExtra(LoginActivity.EXTRA_JUST_FINISH, true)), mobile);
        tap(list.goodScoreCheckBox);
        assertTrue(list.goodScoreCheckBox.isChecked());
        List<String> first = names(list);
        // lastIndex is at least ten after the first filtered page and grows with each next page;
        // the checks compare it across pages.
        int firstLastIndex = list.lastIndex;
        assertEquals(10, first.size());
        assertTrue(firstLastIndex >= 10);

        tap(list.nextButton);
        assertTrue(list.lastIndex > firstLastIndex);
        for (MingZi m : list.mingZiList) {
            // Every name on the filtered second page scores at least 90 and is new.
            assertTrue(m.getZongpingdefen() >= 90);
            assertFalse(first.contains(m.getName()));
        }
        list.prevButton.performClick();
        assertEquals(first, names(list));

        // Unticking clears both the field and the stored preference, and brings back the same
        // names as before the filter.
        tap(list.goodScoreCheckBox);
        assertFalse(list.onlyGaofen);
        assertFalse(PrefsStore.isJinkangaofen(list));
        assertEquals(plain, names(list));

        // The choice is kept for the member; an account without membership on the same phone gets the plain list.
        tap(list.goodScoreCheckBox);
        // A new list opened by the member starts already filtered.
        assertTrue(list(form(), "刘").onlyGaofen);
        // A different account on the same device does not inherit the member's stored choice and
        // starts from index 0.
        AppDriver.login("13906000006");
        QiMingListActivity other = list(form(), "刘");
        assertFalse(other.onlyGaofen);
        assertEquals(0, other.lastIndex);
    }

    @Test
    public void starOfAListedNameFlipsForALoggedInUserOnly() {
        QiMingListActivity list = list(form(), "陈");
        // Starring needs a login: the list shows its login dialog instead of changing the item.
        tap(row(list, 0).findViewById(R.id.tvshoucangciming));
        assertEquals(List.of("登录后才能收藏名字", "关闭", "去登录"), shown(list.loginLimitDialog));
        list.loginLimitDialog.findViewById(R.id.btnLimitClose).performClick();
        assertFalse(list.loginLimitDialog.isShowing());

        AppDriver.login("13906000007");
        // The name is read before the toggle, to match the stored favourites string.
        String name = list.mingZiList.get(1).getName();
        tap(row(list, 1).findViewById(R.id.tvshoucangciming));
        assertTrue(list.mingZiList.get(1).isYishoucang());
        assertEquals(R.mipmap.shoucang_ed, star(list, 1));
        // Favourites are stored as names, each followed by "|"; removing the only one leaves an
        // empty string.
        assertEquals(name + "|", PrefsStore.getShoucang(list));
        tap(row(list, 1).findViewById(R.id.tvshoucangciming));
        assertEquals(R.mipmap.shoucang_not, star(list, 1));
        assertEquals("", PrefsStore.getShoucang(list));
    }

    static int star(QiMingListActivity list, int position) {
        ImageButton star = row(list, position).findViewById(R.id.tvshoucangciming);
        // The star's drawable is identified by the resource it was made from, which differs for
        // starred and unstarred.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aListedNameIsTestedForOneOfTheTenFreeTestsAndThenFromTheCache() {
        QiMingListActivity list = list(form(), "张");
        MingZi picked = list.mingZiList.get(0);
        // For a user who is not logged in, the first test of a name asks first, with a dialog
        // about the free-test limit.
        row(list, 0).findViewById(R.id.llmingzi).performClick();
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown(limit).containsAll(List.of("使用次数限制", "未登录时还可以免费测名10次，登录后不受限制")));
        press(limit, DialogInterface.BUTTON_POSITIVE);
        MingziCeshiFromTuijianActivity test = AppDriver.next(list);
        // The test screen's total score equals the score the list showed for that name.
        assertEquals(picked.getZongpingdefen(), test.totalScore);
        assertEquals(1, PrefsStore.getCeshiUseCount(test));
        String given = picked.getMing();
        List<String> culture = AppDriver.texts(test.cultureFragment.getView());
        // The culture fragment has an entry for each given character, marked with 【】.
        assertTrue(culture.stream().anyMatch(t -> t.contains("【" + given.charAt(0) + "】")));
        assertTrue(culture.stream().anyMatch(t -> t.contains("【" + given.charAt(1) + "】")));

        int dialogs = ShadowDialog.getShownDialogs().size();
        // A second click on the same name opens its test without the dialog again.
        row(list, 0).findViewById(R.id.llmingzi).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(given, shadowOf(list).getNextStartedActivity().getStringExtra("key_ming"));
        // Entering a row with the keyboard starts the test for that row's name.
        AppDriver.keyToRowAndEnter(list, list.nameListView, 1);
        assertEquals(list.mingZiList.get(1).getMing(), shadowOf(list).getNextStartedActivity().getStringExtra("key_ming"));
    }

    @Test
    public void aNameTestedFromTheMoreNamesCostsOneFreeTest() {
        QiMingListActivity list = list(form(), "周");
        // Path: the first row's first swap button, then the same-five-element list, then that
        // list's first name.
        row(list, 0).findViewById(R.id.tvhuan1).performClick();
        HuanziQiMingListActivity swap = AppDriver.next(list);
        swap.findViewById(R.id.llhuantongwuxing).performClick();
        QiMingMoreListActivity more = AppDriver.next(swap);
        ListView rows = more.mingziListView;
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.llmingzi).performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        MingziCeshiFromTuijianActivity test = AppDriver.next(more);
        // A score above zero shows the test ran, and the use count shows it took one free test.
        assertTrue(test.totalScore > 0);
        assertEquals(1, PrefsStore.getCeshiUseCount(test));
    }

    @Test
    public void freeTestGateCancelsLogsInOrOpensLimitedUntilLoggedIn() {
        QiMingListActivity list = list(form(), "赵");
        row(list, 0).findViewById(R.id.llmingzi).performClick();
        // The negative button closes the gate and starts nothing.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(list).getNextStartedActivity());
        row(list, 0).findViewById(R.id.llmingzi).performClick();
        // The neutral button goes to the login screen instead of the test.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // With the ten free tests used, the name opens limited: the login prompt, and no analysis until a login.
        PrefsStore.setCeshiUseCount(list, 10);
        row(list, 1).findViewById(R.id.llmingzi).performClick();
        Intent limited = shadowOf(list).getNextStartedActivity();
        // With the count at ten the name is opened directly, without the dialog, but flagged as
        // limited.
        assertTrue(limited.getBooleanExtra("intent_key_ceshi_limit", false));
        ActivityController<MingziCeshiFromTuijianActivity> controller =
                Robolectric.buildActivity(MingziCeshiFromTuijianActivity.class, limited).setup();
        AppDriver.settle();
        MingziCeshiFromTuijianActivity test = controller.get();
        assertEquals(List.of("免费测名次数已用完，登录后解除名字测试限制", "关闭", "去登录"), shown(test.loginLimitDialog));
        assertEquals(0, test.totalScore);
        // In the limited state neither a score nor a loading dialog appears, so no analysis has
        // run.
        assertNull(test.loadingDialog);
        String mobile = "13906000008";
        AppDriver.register(mobile);
        test.loginLimitDialog.findViewById(R.id.btnLimitLogin).performClick();
        AppDriver.logIn(AppDriver.next(test), mobile);
        // Pausing and resuming makes the screen notice the login, run the analysis and close its
        // dialog.
        controller.pause().resume();
        AppDriver.settle();
        assertEquals(list.mingZiList.get(1).getZongpingdefen(), test.totalScore);
        assertFalse(test.loginLimitDialog.isShowing());

        row(list, 2).findViewById(R.id.llmingzi).performClick();
        // Once logged in, even with the count at ten, names open without the limit flag.
        assertFalse(shadowOf(list).getNextStartedActivity().hasExtra("intent_key_ceshi_limit"));
    }
}
