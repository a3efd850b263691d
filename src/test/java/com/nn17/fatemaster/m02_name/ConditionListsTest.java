package com.nn17.fatemaster.m02_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.PrefsStore;

/**
 * The four condition lists (定条件, 定字, 定期望, 定出处), opened from the naming form's buttons, against the
 * backend stand-in: the names and what they keep of the request, the tips, favourite, 换, the name test, 重设条件,
 * and the gates (login to load, membership for the next page and for 仅看高分, the free-test limit).
 */
@RunWith(RobolectricTestRunner.class)
public class ConditionListsTest {

    /**
     * Order matters: the guest test tries 去登录 only on BUTTONS[0], and the free-test test cycles
     * its lists by k % 4, so lists.get(2) is the one opened by btnmashangqiming3.
     */
    private static final int[] BUTTONS = {R.id.btnmashangqiming1, R.id.btnqimingdingzi, R.id.btnmashangqiming3, R.id.btnmashangqiming4};

    /**
     * Set by form(); open() and pick() click on it.
     */
    private QiMingActivity form;

    /** The naming form as Home's 更多起名 opens it: 双字名, the surname and the wish (定期望 needs one) typed. */
    private void form(String surname) {
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Page 0 of Home's pager holds the 更多起名 entry; its fragment view must already exist, which
        // start() ensures by running setup and settling.
        home.pagerAdapter.getItem(0).getView().findViewById(R.id.llgengduo).performClick();
        form = AppDriver.next(home);
        ((RadioGroup) form.findViewById(R.id.rgzishu)).check(R.id.rnShuangzi);
        ((EditText) form.findViewById(R.id.edXing)).setText(surname);
        ((EditText) form.findViewById(R.id.eddingqiwang)).setText("健康");
    }

    /**
     * T is only checked when the caller assigns the result; AppDriver.next fails the test if the
     * click started no screen.
     */
    private <T extends Activity> T open(int button) {
        form.findViewById(button).performClick();
        return AppDriver.next(form);
    }

    /** Chooses an item in one of the form's pickers (五行, 笔画, 出处) and confirms. */
    private void pick(int viewId, String item) {
        form.findViewById(viewId).performClick();
        // The picker is expected to be an AlertDialog with a list; each item is compared as a
        // String, such as "木" or "10".
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Every item equal to the label is clicked; if none matches, the dialog is confirmed with
        // nothing chosen.
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(items.getItemAtPosition(i))) {
                items.performItemClick(null, i, i);
            }
        }
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses a button of the latest AlertDialog; the dialog hands the click on through the main looper. */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Settling lets the forwarded click, and any request it sends, finish before the next
        // assertion.
        AppDriver.settle();
    }

    /**
     * Builds a new row view from the adapter on each call, with no view to recycle, so it shows
     * the adapter's current data rather than an on-screen child.
     */
    private static View row(Activity list, int i) {
        ListView names = list.findViewById(R.id.lvmingzi);
        return names.getAdapter().getView(i, null, names);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A row reads as surname + first + second character, e.g. 王 + 文 + 华 → "王文华"; the tests then
     * take index 1 as the first given character and index 2 onward as the second, which assumes a
     * one-character surname.
     */
    private static List<String> page(Activity list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((ListView) list.findViewById(R.id.lvmingzi)).getCount(); i++) {
            names.add(text(row(list, i), R.id.tvxing1) + text(row(list, i), R.id.tvming1) + text(row(list, i), R.id.tvming2));
        }
        return names;
    }

    /**
     * Gives the resource the star's drawable was made from, so it can be compared with
     * R.mipmap.shoucang_not or shoucang_ed.
     */
    private static int star(Activity list, int i) {
        return shadowOf(((ImageButton) row(list, i).findViewById(R.id.tvshoucangciming)).getDrawable()).getCreatedFromResId();
    }

    private static List<String> dialogTexts() {
        // texts() keeps layout order and skips hidden views, so index 0 is the first visible text
        // of the dialog.
        return AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The stand-in's character table (stubs/backend/chars.tsv): 字 → its columns. */
    private static Map<String, String[]> chars() throws IOException {
        Map<String, String[]> table = new HashMap<>();
        // The path is relative to the working directory; a later line with the same first column
        // replaces an earlier one.
        for (String line : Files.readAllLines(Paths.get("stubs/backend/chars.tsv"))) {
            // The tests compare column 3 with the chosen element, column 2 with the chosen strokes
            // and column 5 with the wish.
            table.put(line.split("\t")[0], line.split("\t"));
        }
        return table;
    }

    /**
     * The two one-time tips step on with their 我知道了 (conditions first, then 仅看高分). Each row of page 1 shows
     * its characters with element and pinyin, a blurb, a score and a star. Then the row jobs: the star saves the
     * name (its name test then offers 取消收藏), 换 opens the swap for either character, keeping the other, 重设条件 goes back.
     */
    private void rowsAndTheirJobs(Activity list) {
        assertEquals(View.VISIBLE, list.findViewById(R.id.lltiaojiantip).getVisibility());
        // The condition tip must be dismissed first; only then does the high-score tip show, and
        // after its button the whole rltips container is gone.
        list.findViewById(R.id.tvtiaojianwozhidaole).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.lltiaojiantip).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.llgaofentip).getVisibility());
        list.findViewById(R.id.tvhaomingwozhidaole).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.rltips).getVisibility());

        assertEquals("第1页， 共100页", ((TextView) list.findViewById(R.id.tvpage)).getText().toString());
        List<String> names = page(list);
        assertEquals(10, names.size());
        for (int i = 0; i < names.size(); i++) {
            View row = row(list, i);
            assertEquals(1, text(row, R.id.tvwuxing3).length());
            assertFalse(text(row, R.id.tvduyin4).isEmpty());
            // Two digits followed by 分, e.g. "87分".
            assertTrue(text(row, R.id.tvpingfen).matches("\\d\\d分"));
            assertTrue(text(row, R.id.tvshiming).contains(names.get(i)));
            assertEquals(R.mipmap.shoucang_not, star(list, i));
        }

        // The star sends a request, so settle() comes before the icon is read again.
        row(list, 0).findViewById(R.id.tvshoucangciming).performClick();
        AppDriver.settle();
        assertEquals(R.mipmap.shoucang_ed, star(list, 0));
        row(list, 0).findViewById(R.id.llmingzi).performClick();
        MingziCeshiFromTuijianActivity test = AppDriver.next(list);
        assertEquals(names.get(0), test.fullName);
        // Row 0 was just saved, so its name test offers to remove the favourite.
        assertEquals("取消收藏", text(test.getWindow().getDecorView(), R.id.tvshoucangciming));
        // A keyboard's Enter on a selected row tests that row's name.
        AppDriver.keyToRowAndEnter(list, list.findViewById(R.id.lvmingzi), 1);
        assertEquals(names.get(1), AppDriver.<MingziCeshiFromTuijianActivity>next(list).fullName);

        // tvhuan2 swaps the second character: for "王文华" the extra is "华" and intent_key_huan_first
        // is false.
        row(list, 1).findViewById(R.id.tvhuan2).performClick();
        Intent swap = shadowOf(list).getNextStartedActivity();
        assertEquals(HuanziQiMingListActivity.class.getName(), swap.getComponent().getClassName());
        assertEquals(names.get(1).substring(2), swap.getStringExtra("intent_key_huanzi"));
        assertFalse(swap.getBooleanExtra("intent_key_huan_first", true));
        // The swap screen keeps the other character: its 同五行 names begin with the surname and that character.
        HuanziQiMingListActivity swapped = AppDriver.start(swap);
        // The swap screen keeps surname and first character, "王文" in that example.
        assertTrue(text(swapped.getWindow().getDecorView(), R.id.tvtongwuxingming1).startsWith(names.get(1).substring(0, 2)));
        // tvhuan1 swaps the first character, so the extra is the character at index 1, "文" in that
        // example.
        row(list, 1).findViewById(R.id.tvhuan1).performClick();
        assertEquals(names.get(1).substring(1, 2), shadowOf(list).getNextStartedActivity().getStringExtra("intent_key_huanzi"));

        list.findViewById(R.id.btnchongshetiaojian).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void conditionListKeepsTheChosenElementAndStrokesAndShowsItsTipsOnce() throws IOException {
        // A separate number per test gives each test a new account.
        AppDriver.login("13907000001");
        form("王");
        pick(R.id.tvdingwuxing1, "木");
        pick(R.id.tvdingbihua2, "10");
        QimingListDingtiaojianActivity list = open(R.id.btnmashangqiming1);

        // The condition panel is opened first because texts() collects only visible views.
        list.findViewById(R.id.lltiaojian).performClick();
        // The chosen conditions show as 首字：木 for the first character and 次字：10 for the second.
        assertTrue(AppDriver.texts(list.findViewById(R.id.lltiaozheng)).containsAll(List.of("首字：木", "次字：10")));
        Map<String, String[]> chars = chars();
        for (String name : page(list)) {
            assertEquals("木", chars.get(name.substring(1, 2))[3]);
            assertEquals("10", chars.get(name.substring(2))[2]);
        }
        rowsAndTheirJobs(list);

        // Opening the list again shows no tips, so dismissing both is remembered.
        assertEquals(View.GONE, open(R.id.btnmashangqiming1).findViewById(R.id.rltips).getVisibility());
    }

    @Test
    public void fixedCharacterListKeepsTheCharacterInItsPlace() {
        AppDriver.login("13907000002");
        form("王");
        ((EditText) form.findViewById(R.id.eddingzi)).setText("文");
        QimingListDingziActivity list = open(R.id.btnqimingdingzi);

        list.findViewById(R.id.lltiaojian).performClick();
        assertTrue(AppDriver.texts(list.findViewById(R.id.lltiaozheng)).contains("首字：文"));
        for (String name : page(list)) {
            assertEquals("王文", name.substring(0, 2));
        }
        rowsAndTheirJobs(list);
    }

    @Test
    public void wishListNeedsTheWishAndGivesCharactersOfItsMeaning() throws IOException {
        AppDriver.login("13907000003");
        form("王");
        ((EditText) form.findViewById(R.id.eddingqiwang)).setText("");
        // An empty wish is refused with a toast and no screen is started.
        form.findViewById(R.id.btnmashangqiming3).performClick();
        assertEquals("请输入期望", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.eddingqiwang)).setText("健康");
        QimingListDingqiwangActviity list = open(R.id.btnmashangqiming3);
        list.findViewById(R.id.lltiaojian).performClick();
        assertTrue(AppDriver.texts(list.findViewById(R.id.lltiaozheng)).contains("健康"));
        Map<String, String[]> chars = chars();
        for (String name : page(list)) {
            // Both characters' group columns are joined; a name passes if they contain 安康 or if it
            // contains 健 or 康 itself.
            String groups = chars.get(name.substring(1, 2))[5] + chars.get(name.substring(2))[5];
            assertTrue(name, groups.contains("安康") || name.contains("健") || name.contains("康"));
        }
        rowsAndTheirJobs(list);
    }

    @Test
    public void sourceListTakesEachNameFromALineOfTheChosenClassic() {
        AppDriver.login("13907000004");
        form("王");
        pick(R.id.tvdingchuchu, "诗经");
        QimingListDingchuchuActivity list = open(R.id.btnmashangqiming4);

        list.findViewById(R.id.lltiaojian).performClick();
        assertTrue(AppDriver.texts(list.findViewById(R.id.lltiaozheng)).contains("诗经"));
        for (int i = 0; i < 10; i++) {
            String blurb = text(row(list, i), R.id.tvshiming);
            // If a blurb lacks the 取自《诗经 marker, indexOf gives -1 and substring throws, which
            // fails the test.
            String line = blurb.substring(blurb.indexOf("取自《诗经"));
            assertTrue(blurb, line.contains(text(row(list, i), R.id.tvming1)) && line.contains(text(row(list, i), R.id.tvming2)));
        }
        rowsAndTheirJobs(list);
    }

    @Test
    public void guestsAreAskedToLogInAndGetNoList() {
        // No login here, so each list opens as a guest.
        form("王");
        for (int button : BUTTONS) {
            Activity list = open(button);
            assertEquals("登录后解除更精准匹配限制", dialogTexts().get(0));
            // The prompt comes instead of data: the list stays empty.
            assertEquals(0, ((ListView) list.findViewById(R.id.lvmingzi)).getCount());
            // Only the first list also checks that 去登录 starts LoginActivity.
            if (button == BUTTONS[0]) {
                ShadowDialog.getLatestDialog().findViewById(R.id.btnLimitLogin).performClick();
                assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.btnLimitClose).performClick();
            // Closing the prompt also finishes the list, which is why every button gets a fresh
            // list.
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void nextPageAndHighScoresOfferNonMembersTheMembershipOrder() {
        AppDriver.login("13907000005");
        form("王");
        for (int button : BUTTONS) {
            Activity list = open(button);
            list.findViewById(R.id.btnnext).performClick();
            AppDriver.settle();
            assertEquals("开通会员查看更多条件起名", dialogTexts().get(0));
            // The refused next page leaves the label on page 1.
            assertEquals("第1页， 共100页", ((TextView) list.findViewById(R.id.tvpage)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();

            CheckBox highScores = list.findViewById(R.id.tvjinkangaofen);
            highScores.performClick();
            assertEquals("开通会员仅看高分名字", dialogTexts().get(0));
            // The box is unchecked again and no high-score list is started; only 开通 leads to the
            // order.
            assertFalse(highScores.isChecked());
            assertNull(shadowOf(list).getNextStartedActivity());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnKaitong).performClick();
            AppDriver.settle();
            Intent order = shadowOf(list).getNextStartedActivity();
            assertEquals(DaizhifuActivity.class.getName(), order.getComponent().getClassName());
            // The offered order is the 3个月 membership.
            assertEquals("3个月", order.getStringExtra("intent_key_dingdanleixing"));
        }
    }

    @Test
    public void membershipBoughtOnAListPagesOnAndOpensTheHighScoreList() {
        AppDriver.login("13907000006");
        form("王");
        Activity first = open(R.id.btnqimingdingzi);
        first.findViewById(R.id.btnnext).performClick();
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnKaitong).performClick();
        AppDriver.settle();
        // peek leaves the intent queued so next() can still start the payment screen, while order
        // is kept for the result delivered later.
        Intent order = shadowOf(first).peekNextStartedActivityForResult().intent;
        DaizhifuActivity pay = AppDriver.next(first);
        AppDriver.admin("pay?dingdanhao=" + pay.orderNo);
        pay.findViewById(R.id.btnquedingzhifu).performClick();
        AppDriver.waitUntil(() -> pay.fromWeixin);
        // Pausing and resuming the payment screen plays the return from the payment app once
        // fromWeixin is set.
        new Instrumentation().callActivityOnPause(pay);
        new Instrumentation().callActivityOnResume(pay);
        // Five seconds on the app's clock let any timed checks on the payment screen run.
        AppDriver.passSeconds(5);
        // Delivering RESULT_OK to the first list produces the 支付成功 toast, and the stored user type
        // becomes 2.
        shadowOf(first).receiveResult(order, Activity.RESULT_OK, null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PrefsStore.getUserType(first));

        // Only the last loop's intent is started after the loop, so the high-score list comes from
        // BUTTONS[3].
        Intent highScoreList = null;
        for (int button : BUTTONS) {
            Activity list = open(button);
            List<String> pageOne = page(list);
            list.findViewById(R.id.btnnext).performClick();
            AppDriver.settle();
            assertEquals("第2页， 共100页", ((TextView) list.findViewById(R.id.tvpage)).getText().toString());
            // A member's next page shows other names, and 上一页 brings back the same first page.
            assertFalse(page(list).contains(pageOne.get(0)));
            list.findViewById(R.id.brnpre).performClick();
            AppDriver.settle();
            assertEquals(pageOne, page(list));

            list.findViewById(R.id.tvjinkangaofen).performClick();
            highScoreList = shadowOf(list).getNextStartedActivity();
            assertEquals(QiMingListActivity.class.getName(), highScoreList.getComponent().getClassName());
            assertEquals("王", highScoreList.getStringExtra("key_xing"));
        }
        QiMingListActivity highScores = AppDriver.start(highScoreList);
        assertTrue(((CheckBox) highScores.findViewById(R.id.tvjinkangaofen)).isChecked());
        for (int i = 0; i < ((ListView) highScores.findViewById(R.id.lvmingzi)).getCount(); i++) {
            // Scores such as "93分" are parsed to 93 and must be at least 90.
            assertTrue(Integer.parseInt(text(row(highScores, i), R.id.tvpingfen).replace("分", "")) >= 90);
        }
    }

    @Test
    public void aGuestsRowTapsCountTheFreeTestsThenTheTestAsksForLogin() {
        // The lists are opened while logged in so they hold names; logging out on the user page
        // then makes every tap a guest's.
        AppDriver.login("13907000007");
        form("邹");
        ((EditText) form.findViewById(R.id.eddingzi)).setText("文");
        List<Activity> lists = new ArrayList<>();
        for (int button : BUTTONS) {
            lists.add(open(button));
        }
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The user entry sits on the pager's third page, which must be shown before its fragment's
        // view is used.
        home.viewPager.setCurrentItem(2);
        AppDriver.settle();
        home.pagerAdapter.getItem(2).getView().findViewById(R.id.llUser).performClick();
        AppDriver.next(home).findViewById(R.id.lltuichudenglu).performClick();

        // Ten different names, one list after another: each tap offers the free tests left; 去登录 leads to login.
        List<String> tested = new ArrayList<>();
        // Eleven taps: k = 0 to 9 use the ten free tests, k = 10 is the one past them.
        for (int k = 0; k <= 10; k++) {
            // The lists take turns, e.g. k = 5 uses lists.get(1).
            Activity list = lists.get(k % 4);
            int i = 0;
            // Names already tested are skipped, so every tap is a different name.
            while (tested.contains(page(list).get(i))) {
                i++;
            }
            row(list, i).findViewById(R.id.llmingzi).performClick();
            if (k == 10) {
                break;
            }
            // The count falls with each test: 10 left at k = 0, 1 left at k = 9.
            assertTrue(dialogTexts().contains("未登录时还可以免费测名" + (10 - k) + "次，登录后不受限制"));
            if (k < 4) {
                // For the first four taps, 去登录 is checked to lead to login, then the row is tapped
                // again to bring the dialog back.
                press(DialogInterface.BUTTON_NEUTRAL);
                assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
                row(list, i).findViewById(R.id.llmingzi).performClick();
            }
            press(DialogInterface.BUTTON_POSITIVE);
            MingziCeshiFromTuijianActivity test = AppDriver.next(list);
            assertEquals(page(list).get(i), test.fullName);
            tested.add(test.fullName);
        }
        // The last tap was on lists.get(10 % 4) = lists.get(2); with no free tests left it starts
        // the test at once, flagged with intent_key_ceshi_limit.
        MingziCeshiFromTuijianActivity limited = AppDriver.next(lists.get(2));
        assertTrue(limited.getIntent().getBooleanExtra("intent_key_ceshi_limit", false));
        assertEquals("免费测名次数已用完，登录后解除名字测试限制", dialogTexts().get(0));
    }
}
