/*
 * Checks the membership dialog offered to a logged-in non-member on the recommended-names list.
 * Tapping the high-score filter shows the dialog with its default service; choosing the third
 * service and tapping 立即开通 starts the payment page with that service's name and price. Displayed
 * texts are gathered from the window's views with AppDriver.texts.
 */
package com.nn17.fatemaster.m02_name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The membership dialog of the name lists: it orders the chosen service as the membership page does. */
@RunWith(RobolectricTestRunner.class)
public class KaitongDialogTest {

    @Test
    public void highScoreFilterOfANonMemberOpensTheDialogWhichOrdersTheChosenService() {
        // The user is logged in but is not a member, so the high-score filter is held back behind
        // the dialog.
        AppDriver.login("13911000002");
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The first page's view holds the form; rdoQiming selects naming before the surname is
        // typed.
        View form = home.pagerAdapter.getItem(0).getView();
        ((RadioGroup) form.findViewById(R.id.rggongneng)).check(R.id.rdoQiming);
        ((EditText) form.findViewById(R.id.edXing)).setText("王");
        form.findViewById(R.id.btnmashangqiming).performClick();
        QiMingListActivity list = AppDriver.next(home);

        list.findViewById(R.id.tvjinkangaofen).performClick();
        AppDriver.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = AppDriver.texts(dialog.getWindow().getDecorView());
        // Before any choice the dialog shows the first service, 1个月, with its daily average.
        assertTrue(shown.containsAll(List.of("开通会员仅看高分名字", "1个月", "平均每天约1.00元", "立即开通")));

        ListView services = dialog.findViewById(R.id.lvKaitongFuwu);
        // performItemClick(null, 2, 2) chooses position 2 without a drawn row; the payment page
        // then shows it as 包月会员 12个月 for ￥198元.
        services.performItemClick(null, 2, 2);
        dialog.findViewById(R.id.btnKaitong).performClick();
        AppDriver.settle();

        // The dialog belongs to the list screen, so the payment page is taken from the list.
        DaizhifuActivity pay = AppDriver.next(list);
        assertTrue(AppDriver.texts(pay.getWindow().getDecorView()).containsAll(List.of(pay.orderNo, "包月会员 12个月", "￥198元")));
        // The payment type is checked as 0 before anything is chosen on the payment page.
        assertEquals(0, pay.paymentTypeCode);
    }
}
