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
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m00_launcher.RegisterActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import okhttp3.Request;

/**
 * Issue 8, run as a user would against the backend stand-in: example naming (定示例), the character swap (换字) and
 * the more-names list behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleSwapMoreTest {

    // Per group: count, first slot's name, wuxing and reading, the slots, the header; 同义 同音 同部首 同五行 同笔画.
    private static final String[] GROUPS = {"yi", "yin", "xing", "wuxing", "bihua"};

    /** The naming form, opened from Home's 起名 entry, with the surname typed in. */
    private static QiMingActivity form(String xing) {
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ((NameTestFragment) home.pagerAdapter.getItem(0)).llgengduo.performClick();
        QiMingActivity form = AppDriver.next(home);
        ((EditText) form.findViewById(R.id.edXing)).setText(xing);
        return form;
    }

    /** 定示例起名 with the given example: the form asks for QimingListDingshiliActivity. */
    private static QiMingActivity exampleForm(String xing, String example) {
        QiMingActivity form = form(xing);
        ((EditText) form.findViewById(R.id.eddingcaogao)).setText(example);
        form.findViewById(R.id.btnmashangqiming2).performClick();
        return form;
    }

    /** The recommended list for the surname, whose first name's 换 (first or second character) asks for the swap. */
    private static QiMingListActivity swapFrom(String xing, int huanId) {
        QiMingActivity form = form(xing);
        form.findViewById(R.id.btnmashangqiming).performClick();
        QiMingListActivity list = AppDriver.next(form);
        ListView names = list.findViewById(R.id.lvmingzi);
        names.getAdapter().getView(0, null, names).findViewById(huanId).performClick();
        return list;
    }

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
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
            assertEquals(shili.getString(shili.getResources().getIdentifier("tong" + g + "demingziyou", "string",
                    shili.getPackageName()), "明华"), text(shili, "tvtong" + g + "geshu1"));
            assertTrue(text(shili, "tvtong" + g + "geshu2").matches("[1-9][0-9]?"));
            String name = text(shili, "tvtong" + g + "ming1");
            assertTrue(name, name.matches("秦.华") && !name.equals("秦明华"));
        }
        // The stand-in swaps 明 for characters of its reading and of its element (火), keeping 华.
        assertEquals("qín míng huá", text(shili, "tvtongyinmingduyin1"));
        assertEquals(shili.tongwuxingList.get(0).getWuxing().charAt(0) + "火木", text(shili, "tvtongwuxingmingwuxing1"));

        view(shili, "lltongyinming1").performClick(); // a guest: within the free tests
        Intent test = confirmFreeTest(shili);
        assertEquals("秦", test.getStringExtra("key_xing"));
        assertEquals(text(shili, "tvtongyinming1").substring(1), test.getStringExtra("key_ming"));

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
        int filled = 0;
        for (String g : GROUPS) {
            String count = text(swap, "tvtong" + g + "geshu1");
            assertTrue(count, count.contains("“" + swap.huanzi + "”"));
            if (view(swap, "lltong" + g).getVisibility() == View.VISIBLE) {
                filled++;
                assertTrue(text(swap, "tvtong" + g + "ming1").startsWith(kept));
            }
        }
        assertTrue(filled >= 3);
        // 同五行: the new character has the replaced one's element.
        assertEquals(swap.yuanWuxing.charAt(2), text(swap, "tvtongwuxingmingwuxing1").charAt(2));

        view(swap, "lltongwuxingming1").performClick();
        Intent test = confirmFreeTest(swap);
        assertEquals(text(swap, "tvtongwuxingming1"), "秦" + test.getStringExtra("key_ming"));

        view(swap, "llhuantongwuxing").performClick();
        QiMingMoreListActivity more = AppDriver.next(swap);
        assertEquals("huanzi_wuxing", more.moreType);
        assertEquals(10, more.mingziList.size());
        for (MingZi row : more.mingziList) {
            assertTrue(row.getName(), row.getName().startsWith(kept));
            assertEquals(swap.yuanWuxing.charAt(2), row.getWuxing().charAt(2));
        }
    }

    /** Registers a new account and logs it in through the app's own pages. */
    private static void logIn(String mobile, boolean register) throws IOException {
        if (register) {
            RegisterActivity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
            ((EditText) page.findViewById(R.id.edIdentify)).setText(mobile);
            ((EditText) page.findViewById(R.id.edCredential)).setText("secret88");
            page.findViewById(R.id.btnSendSms).performClick();
            AppDriver.settle();
            ((EditText) page.findViewById(R.id.edSmsCode)).setText(admin("sms?mobile=" + mobile));
            ((CheckBox) page.findViewById(R.id.cbCheckAgreement)).setChecked(true);
            page.findViewById(R.id.btnRegister).performClick();
            AppDriver.settle();
        }
        LoginActivity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.EXTRA_JUST_FINISH, true));
        ((EditText) page.findViewById(R.id.edIdentify)).setText(mobile);
        ((EditText) page.findViewById(R.id.edCredential)).setText("secret88");
        page.findViewById(R.id.btnLogin).performClick();
        AppDriver.settle();
        assertTrue(page.isFinishing());
    }

    /** The stand-in's test-only admin path (SMS codes, marking an order paid). */
    private static String admin(String path) throws IOException {
        Request request = new Request.Builder().url("http://api.service.example:8080/__test/" + path).build();
        return BaseActivity.HTTP_CLIENT.newCall(request).execute().body().string();
    }

    private static List<String> names(QiMingMoreListActivity more) {
        List<String> names = new ArrayList<>();
        for (MingZi m : more.mingziList) {
            names.add(m.getName());
        }
        return names;
    }

    @Test
    public void moreNamesKeepTheGivenNameAndOpenTheTestBehindTheFreeTests() {
        HuanziQiMingListActivity swap = AppDriver.next(swapFrom("秦", R.id.tvhuan1));
        view(swap, "llhuantongyi").performClick();
        QiMingMoreListActivity more = AppDriver.next(swap);
        assertEquals("huanzi_ziyi", more.moreType);
        ListView rows = more.findViewById(R.id.lvmingzi);
        View row = rows.getAdapter().getView(1, null, rows);
        String name = more.mingziList.get(1).getName();
        assertEquals(name.substring(0, 1), ((TextView) row.findViewById(R.id.tvxing1)).getText().toString());
        assertTrue(name.endsWith(swap.ming.substring(1)));
        assertEquals("第1页， 共100页", ((TextView) more.findViewById(R.id.tvpage)).getText().toString());

        row.findViewById(R.id.llmingzi).performClick();
        Intent test = confirmFreeTest(more);
        assertEquals(name, test.getStringExtra("key_xing") + test.getStringExtra("key_ming"));
    }

    @Test
    public void moreNamesNextPageNeedsAMemberAndKeepsTheGivenName() throws IOException {
        String mobile = "13908080801";
        logIn(mobile, true);
        QiMingListActivity list = swapFrom("秦", R.id.tvhuan2);
        HuanziQiMingListActivity swap = AppDriver.next(list);
        view(swap, "llhuantongbihua").performClick();
        QiMingMoreListActivity more = AppDriver.next(swap);
        List<String> firstPage = names(more);
        ListView rows = more.findViewById(R.id.lvmingzi);

        // A registered user may keep favourites.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvshoucangciming).performClick();
        AppDriver.settle();
        assertTrue(more.mingziList.get(0).isYishoucang());

        // Not a member: 下一页 offers membership and stays on the first page.
        more.findViewById(R.id.btnnext).performClick();
        AppDriver.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof KaitongDialog && offer.isShowing());
        assertEquals(0, more.pageIndex);
        assertEquals(firstPage, names(more));

        // Buying the membership there: the order is paid through the test path, then logging in again makes a member.
        offer.findViewById(R.id.btnKaitong).performClick();
        AppDriver.settle();
        Intent pay = shadowOf(more).getNextStartedActivity();
        assertEquals(DaizhifuActivity.class.getName(), pay.getComponent().getClassName());
        admin("pay?dingdanhao=" + pay.getStringExtra("intent_key_dingdanhao"));
        logIn(mobile, false);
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
}
