/*
 * Builds four result lists from one naming form: 定字 and 定出处 from the form's buttons, the swap list
 * from 定字's second-row 换, and the 定示例 list. It then logs out, so the free-test counter applies.
 * For each list it taps a name, accepts the limit dialog and checks that PrefsStore's test count
 * rose by one. Tapping the same name again must show no new dialog, open the same full name
 * without the limit flag and leave the count unchanged. The LinkedHashMap keeps the lists in
 * insertion order, so the running count lines up with the list being tested.
 */
package com.nn17.fatemaster.m02_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import app.util.PrefsStore;

/**
 * The free-test rule on the lists that keep the name and birth time under their own fields (定字, 定出处,
 * 换字, 定示例): a name tested once from a list opens again from it without the limit dialog and costs no test.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedTestGateTest {

    private static HomeActivity home() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private static Activity open(QiMingActivity form, int button) {
        form.findViewById(button).performClick();
        return AppDriver.next(form);
    }

    private static View row(Activity list, int i, int id) {
        ListView names = list.findViewById(R.id.lvmingzi);
        // A null convertView makes the adapter inflate a fresh row, so the row can be clicked even
        // if the ListView never laid it out.
        return names.getAdapter().getView(i, null, names).findViewById(id);
    }

    private static View view(Activity a, String id) {
        // These two ids are looked up by name from the activity's package resources at run time.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    @Test
    public void aNameTestedFromAListOpensAgainWithoutTheLimitDialogOrAFreeTest() {
        // The condition lists load only for an account: opened logged in, then the user logs out.
        AppDriver.login("13907400001");
        HomeActivity home = home();
        home.pagerAdapter.getItem(0).getView().findViewById(R.id.llgengduo).performClick();
        QiMingActivity form = AppDriver.next(home);
        ((RadioGroup) form.findViewById(R.id.rgXingbie)).check(R.id.rnNv);
        ((RadioGroup) form.findViewById(R.id.rgzishu)).check(R.id.rnShuangzi);
        ((EditText) form.findViewById(R.id.edXing)).setText("柳");
        ((EditText) form.findViewById(R.id.eddingzi)).setText("文");
        ((EditText) form.findViewById(R.id.eddingcaogao)).setText("明华");
        // Both lists are opened while logged in so they hold names; after the logout below they
        // are reused as they are.
        Activity dingzi = open(form, R.id.btnqimingdingzi);
        Activity chuchu = open(form, R.id.btnmashangqiming4);
        home.viewPager.setCurrentItem(2);
        AppDriver.settle();
        home.pagerAdapter.getItem(2).getView().findViewById(R.id.llUser).performClick();
        // Logging out through the account screen's row is what puts every later tap under the
        // free-test limit.
        AppDriver.next(home).findViewById(R.id.lltuichudenglu).performClick();
        // The swap list is opened from the first 換 of 定字's second row, and 定示例 from the form, both
        // after the logout.
        row(dingzi, 1, R.id.tvhuan1).performClick();
        Activity swap = AppDriver.next(dingzi);
        Activity shili = open(form, R.id.btnmashangqiming2);

        Map<Activity, Supplier<View>> names = new LinkedHashMap<>();
        names.put(dingzi, () -> row(dingzi, 0, R.id.llmingzi));
        names.put(chuchu, () -> row(chuchu, 0, R.id.llmingzi));
        names.put(swap, () -> view(swap, "lltongwuxingming1"));
        names.put(shili, () -> view(shili, "lltongyiming1"));
        int used = 0;
        for (Map.Entry<Activity, Supplier<View>> list : names.entrySet()) {
            String screen = list.getKey().getClass().getSimpleName();
            list.getValue().get().performClick();
            // A first tap of any name must raise the limit dialog, whose first text is 使用次数限制; the
            // screen name labels each failure.
            AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(screen, "使用次数限制", AppDriver.texts(limit.getWindow().getDecorView()).get(0));
            limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.settle();
            MingziCeshiFromTuijianActivity first = AppDriver.next(list.getKey());
            first.finish();
            // Each accepted dialog spends one test, so the count reads 1 after the first list and
            // 4 after the last.
            assertEquals(screen, ++used, PrefsStore.getCeshiUseCount(form));

            // Keeping the latest dialog lets assertSame prove that the repeat tap raised no dialog
            // of its own.
            Dialog latest = ShadowDialog.getLatestDialog();
            list.getValue().get().performClick();
            assertSame(screen + " asks nothing", latest, ShadowDialog.getLatestDialog());
            MingziCeshiFromTuijianActivity again = AppDriver.next(list.getKey());
            // The reopened test carries no limit flag, and the missing extra defaults to false.
            assertFalse(again.getIntent().getBooleanExtra("intent_key_ceshi_limit", false));
            assertEquals(first.fullName, again.fullName);
            assertEquals(screen + " spends no test", used, PrefsStore.getCeshiUseCount(form));
        }
    }
}
