package com.nn17.fatemaster.m02_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;

import app.fortune.naming.NameTestFragment;
import app.kaitong.KaitongDialog;
import app.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Run as a user would against the backend stand-in: example naming (定示例), the character swap (换字) and
 * the more-names list behind both.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleSwapMoreTest {

    /** The five groups' id parts: 同义, 同音, 同部首, 同五行, 同笔画 (e.g. tvtongyingeshu1, lltongyinming3). */
    private static final String[] GROUPS = {"yi", "yin", "xing", "wuxing", "bihua"};

    /** The naming form, opened from Home's 起名 entry, with the surname typed in. */
    private static QiMingActivity form(String xing) {
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((NameTestFragment) home.pagerAdapter.getItem(0)).llgengduo.performClick();
        QiMingActivity form = AppDriver.next(home);
        ((EditText) form.findViewById(R.id.edXing)).setText(xing);
        return form;
    }

    /** 定示例起名 with the given example; the form has asked for QimingListDingshiliActivity. */
    private static QiMingActivity exampleForm(String xing, String example) {
        QiMingActivity form = form(xing);
        ((EditText) form.findViewById(R.id.eddingcaogao)).setText(example);
        form.findViewById(R.id.btnmashangqiming2).performClick();
        return form;
    }

    /** The recommended names for the surname; 换 on the first name's first or second character has been tapped. */
    private static QiMingListActivity swapFrom(String xing, int huanId) {
        QiMingActivity form = form(xing);
        form.findViewById(R.id.btnmashangqiming).performClick();
        QiMingListActivity list = AppDriver.next(form);
        ListView names = list.findViewById(R.id.lvmingzi);
        names.getAdapter().getView(0, null, names).findViewById(huanId).performClick();
        return list;
    }

    private static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static String string(Activity a, String name, String arg) {
        return a.getString(a.getResources().getIdentifier(name, "string", a.getPackageName()), arg);
    }

    private static List<String> names(QiMingMoreListActivity more) {
        List<String> names = new ArrayList<>();
        for (MingZi m : more.mingziList) {
            names.add(m.getName());
        }
        return names;
    }

    /** Taps 确定查看 in the free-test dialog; returns the name test it started. */
    private static Intent confirmFreeTest(Activity from) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        Intent test = shadowOf(from).getNextStartedActivity();
        assertEquals(MingziCeshiFromTuijianActivity.class.getName(), test.getComponent().getClassName());
        return test;
    }

    @Test
    public void exampleNamingFillsFiveSectionsAndOpensTheTestAndTheMoreList() {
        QimingListDingshiliActivity shili = AppDriver.next(exampleForm("秦", "明华"));
        assertFalse(shili.loadingDialog.isShowing());
        for (String g : GROUPS) {
            assertEquals(string(shili, "tong" + g + "demingziyou", "明华"), text(shili, "tvtong" + g + "geshu1"));
            assertTrue(text(shili, "tvtong" + g + "geshu2").matches("[1-9][0-9]?"));
            String name = text(shili, "tvtong" + g + "ming1");
            assertTrue(name, name.matches("秦.华") && !name.equals("秦明华"));
        }
        // The stand-in swaps 明 for characters of its reading and of its element (火), keeping 华.
        assertEquals("qín míng huá", text(shili, "tvtongyinmingduyin1"));
        assertTrue(text(shili, "tvtongwuxingmingwuxing1").endsWith("火木"));

        view(shili, "lltongyinming1").performClick(); // a guest, within the free tests
        Intent test = confirmFreeTest(shili);
        assertEquals(text(shili, "tvtongyinming1"), test.getStringExtra("key_xing") + test.getStringExtra("key_ming"));

        view(shili, "llhuantongyin").performClick();
        QiMingMoreListActivity more = AppDriver.next(shili);
        assertEquals("shili_duyin", more.moreType);
        assertEquals(text(shili, "tvtongyingeshu2"), String.valueOf(more.mingziList.size()));
        assertEquals(text(shili, "tvtongyinming1"), more.mingziList.get(0).getName());
    }

    @Test
    public void characterSwapShowsFiveGroupsAndOpensTheTestAndTheMoreList() {
        HuanziQiMingListActivity swap = AppDriver.next(swapFrom("秦", R.id.tvhuan2));
        assertFalse(swap.loadingDialog.isShowing());
        assertEquals(swap.ming.substring(1), swap.huanzi);
        String kept = "秦" + swap.ming.charAt(0);
        for (String g : GROUPS) {
            if (view(swap, "lltong" + g).getVisibility() == View.VISIBLE) {
                assertEquals(string(swap, "tong" + g + "demingziyou", swap.huanzi), text(swap, "tvtong" + g + "geshu1"));
                assertTrue(text(swap, "tvtong" + g + "ming1").startsWith(kept));
            }
        }
        // Replies 46 and 48 fill 同笔画 and 同五行 from their bihuaArray and wuxingArray.
        assertEquals(View.VISIBLE, view(swap, "lltongbihua").getVisibility());
        assertEquals(View.VISIBLE, view(swap, "lltongwuxing").getVisibility());
        // 同五行: the new character has the replaced one's element.
        assertEquals(swap.yuanWuxing.charAt(2), text(swap, "tvtongwuxingmingwuxing1").charAt(2));

        view(swap, "lltongwuxingming1").performClick();
        Intent test = confirmFreeTest(swap);
        assertEquals(text(swap, "tvtongwuxingming1"), test.getStringExtra("key_xing") + test.getStringExtra("key_ming"));

        view(swap, "llhuantongwuxing").performClick();
        QiMingMoreListActivity more = AppDriver.next(swap);
        assertEquals("huanzi_wuxing", more.moreType);
        assertEquals(10, more.mingziList.size());
        for (MingZi row : more.mingziList) { // the list asks with the name it was given: the kept character stays
            assertTrue(row.getName(), row.getName().startsWith(kept));
            assertEquals(swap.yuanWuxing.charAt(2), row.getWuxing().charAt(2));
        }
    }

    @Test
    public void moreNamesShowRowsThatOpenTheTestBehindTheFreeTests() {
        HuanziQiMingListActivity swap = AppDriver.next(swapFrom("秦", R.id.tvhuan1));
        view(swap, "llhuantongyi").performClick();
        QiMingMoreListActivity more = AppDriver.next(swap);
        assertEquals("huanzi_ziyi", more.moreType);
        assertEquals("第1页， 共100页", ((TextView) more.findViewById(R.id.tvpage)).getText().toString());
        ListView rows = more.findViewById(R.id.lvmingzi);
        View row = rows.getAdapter().getView(1, null, rows);
        String name = more.mingziList.get(1).getName();
        assertTrue(name.endsWith(swap.ming.substring(1)));
        assertEquals(name.substring(1, 2), ((TextView) row.findViewById(R.id.tvming1)).getText().toString());

        AppDriver.keyToRowAndEnter(more, rows, 1);
        Intent keyed = shadowOf(more).getNextStartedActivity();
        assertEquals(name, keyed.getStringExtra("key_xing") + keyed.getStringExtra("key_ming"));
        row.findViewById(R.id.llmingzi).performClick();
        Intent test = confirmFreeTest(more);
        assertEquals(name, test.getStringExtra("key_xing") + test.getStringExtra("key_ming"));
    }

    @Test
    public void moreNamesNextPageNeedsAMemberAndKeepsTheGivenName() {
        String mobile = "13908000001";
        AppDriver.login(mobile);
        HuanziQiMingListActivity swap = AppDriver.next(swapFrom("秦", R.id.tvhuan2));
        view(swap, "llhuantongbihua").performClick();
        QiMingMoreListActivity more = AppDriver.next(swap);
        List<String> firstPage = names(more);
        ListView rows = more.findViewById(R.id.lvmingzi);

        // A logged-in user keeps favourites.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvshoucangciming).performClick();
        AppDriver.settle();
        assertTrue(more.mingziList.get(0).isYishoucang());

        // Not a member: 下一页 offers the membership and stays on the first page.
        more.findViewById(R.id.btnnext).performClick();
        AppDriver.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof KaitongDialog && offer.isShowing());
        assertEquals(firstPage, names(more));

        // Bought there: the order is paid through the test path, and logging in again makes a member.
        offer.findViewById(R.id.btnKaitong).performClick();
        AppDriver.settle();
        Intent pay = shadowOf(more).getNextStartedActivity();
        assertEquals(DaizhifuActivity.class.getName(), pay.getComponent().getClassName());
        AppDriver.admin("pay?dingdanhao=" + pay.getStringExtra("intent_key_dingdanhao"));
        AppDriver.logIn(AppDriver.start(new Intent(more, LoginActivity.class).putExtra(LoginActivity.EXTRA_JUST_FINISH, true)), mobile);
        assertEquals(2, PrefsStore.getUserType(more));

        // A member opens a row's test at once; the list still asks with the name it was given.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.llmingzi).performClick();
        assertEquals(MingziCeshiFromTuijianActivity.class.getName(),
                shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.btnnext).performClick();
        AppDriver.settle();
        assertEquals("第2页， 共100页", ((TextView) more.findViewById(R.id.tvpage)).getText().toString());
        assertFalse(names(more).contains(firstPage.get(0)));
        more.findViewById(R.id.brnpre).performClick();
        AppDriver.settle();
        assertEquals(firstPage, names(more));
    }

    /**
     * Starts the screen the given one asked for, holds its five replies where it hands them to its main thread, then
     * lets them in one by one: the loading dialog stays up until the last has been read.
     */
    private static <T extends BaseActivity> void assertLoadingUntilAllFive(Activity from, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity());
        List<Runnable> replies = new CopyOnWriteArrayList<>();
        controller.get().mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                return replies.add(message.getCallback());
            }
        };
        T screen = controller.setup().get();
        AppDriver.waitUntil(() -> replies.size() == 5);
        for (Runnable reply : replies) {
            assertTrue(screen.loadingDialog.isShowing());
            reply.run();
        }
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void theLoadingDialogClosesOnlyOnceAllFiveGroupsHaveAnswered() {
        assertLoadingUntilAllFive(exampleForm("秦", "明华"), QimingListDingshiliActivity.class);
        assertLoadingUntilAllFive(swapFrom("秦", R.id.tvhuan1), HuanziQiMingListActivity.class);
    }

    @Test
    public void emptyOrFailedSectionsShowTheirNoneTextAndEmptySlotsOpenNothing() {
        // 龘 is not in the stand-in's table: as the example's character its groups come back empty; as the surname
        // every request fails.
        for (String[] input : new String[][]{{"秦", "龘华"}, {"龘", "明华"}}) {
            QimingListDingshiliActivity shili = AppDriver.next(exampleForm(input[0], input[1]));
            assertFalse(shili.loadingDialog.isShowing());
            for (String g : GROUPS) {
                assertEquals(string(shili, "zanwutong" + g + "zi", input[1]), text(shili, "tvtong" + g + "geshu1"));
                assertEquals(View.GONE, view(shili, "lltong" + g).getVisibility());
                for (int slot = 1; slot <= 3; slot++) {
                    view(shili, "lltong" + g + "ming" + slot).performClick();
                }
            }
            assertNull(shili.dialog3);
            assertNull(shadowOf(shili).getNextStartedActivity());
        }

        // Fewer than three names: the third 同音 slot stays empty and opens nothing, on both screens.
        QimingListDingshiliActivity shili = AppDriver.next(exampleForm("秦", "明华"));
        HuanziQiMingListActivity swap = AppDriver.next(swapFrom("秦", R.id.tvhuan1));
        for (Activity screen : new Activity[]{shili, swap}) {
            assertEquals("2", text(screen, "tvtongyingeshu2"));
            assertEquals("", text(screen, "tvtongyinming3"));
            view(screen, "lltongyinming3").performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        assertNull(shili.dialog3);
        assertNull(swap.dialog2);
    }
}
