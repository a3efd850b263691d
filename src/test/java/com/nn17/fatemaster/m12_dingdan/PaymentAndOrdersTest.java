/*
 * Walks the membership purchase and the order list. order() goes from the 我的 tab to
 * QuanyiActivity, then through its 开通 button to DaizhifuActivity. payAndComeBack imitates leaving
 * for WeChat and coming back, and the tests then read the toast, the result and PrefsStore. Tests
 * that expect a paid order call AppDriver.admin with its number first. myTab builds home on first
 * use and reuses it, and quanyi is kept so its result can be delivered later. The last test checks
 * SignUtil.sign on a fixed field map.
 */
package com.nn17.fatemaster.m12_dingdan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeMap;

import app.util.DateFormatter;
import app.util.PrefsStore;
import app.util.SignUtil;

/** Paying a pending order through WeChat and the stand-in's billing, cancelling it, and the order list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndOrdersTest {

    private HomeActivity home;
    private QuanyiActivity quanyi;

    /**
     * Builds the HomeActivity on first use and moves it to page 2; later calls reuse it, so every
     * activity the tests follow is started from the same home.
     */
    private View myTab(int id) {
        if (home == null) {
            home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
            home.viewPager.setCurrentItem(2);
            AppDriver.settle();
        }
        return home.pagerAdapter.getItem(2).getView().findViewById(id);
    }

    /** Orders the recommended service (3个月, ￥68) on the membership page; returns the pending-payment screen. */
    private DaizhifuActivity order() {
        myTab(R.id.llfuwu).performClick();
        // Kept in a field because the paid-order test hands it the payment screen's result later.
        quanyi = AppDriver.next(home);
        quanyi.findViewById(R.id.btnkaitong).performClick();
        AppDriver.settle();
        return AppDriver.next(quanyi);
    }

    /** 确定支付 hands the request to WeChat; the app comes back and checks the order 5 s later. */
    private void payAndComeBack(DaizhifuActivity pay) {
        pay.findViewById(R.id.btnquedingzhifu).performClick();
        // Waits until the payment screen has set fromWeixin, that is, until the request has gone
        // to WeChat.
        AppDriver.waitUntil(() -> pay.fromWeixin);
        Instrumentation instrumentation = new Instrumentation();
        // A pause followed by a resume is the leave-and-return that sets off the delayed order
        // check.
        instrumentation.callActivityOnPause(pay);
        instrumentation.callActivityOnResume(pay);
        // Four of the five seconds pass here, so callers can check that no toast has shown yet and
        // then pass the last second: 4 + 1 = 5.
        AppDriver.passSeconds(4);
    }

    @Test
    public void payingAnOrderTheStandInLeavesUnpaidKeepsTheUserType() {
        AppDriver.login("13911000003");
        DaizhifuActivity pay = order();
        payAndComeBack(pay);
        // One second short of the check, nothing has been shown yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        AppDriver.passSeconds(1);
        assertEquals("订单尚未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // The order is unpaid, so the user type stays at 1.
        assertEquals(1, PrefsStore.getUserType(pay));
    }

    @Test
    public void anOrderPaidAtTheStandInMakesAMemberAndClosesTheMembershipPage() {
        AppDriver.login("13911000004");
        DaizhifuActivity pay = order();
        // The order is marked paid before the return, so the check finds it paid.
        AppDriver.admin("pay?dingdanhao=" + pay.orderNo);
        payAndComeBack(pay);
        AppDriver.passSeconds(1);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(2, PrefsStore.getUserType(pay));
        // The validity is 90, which the membership page turns into a date 90 days of 86400000 ms
        // from now.
        assertEquals(90, PrefsStore.getHuiyuanYouxiaoqi(pay));

        // QuanyiActivity started the payment screen for a result, and delivering RESULT_OK to it
        // closes the membership page.
        shadowOf(quanyi).receiveResult(shadowOf(quanyi).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(quanyi.isFinishing());
        myTab(R.id.llfuwu).performClick();
        List<String> shown = AppDriver.texts(AppDriver.next(home).getWindow().getDecorView());
        assertTrue(shown.contains("已开通会员"));
        assertTrue(shown.contains("有效期至：" + DateFormatter.formatDate(System.currentTimeMillis() + 90 * 86400000L)));
    }

    @Test
    public void ordersFromMyTabNeedLoginThenAnUnpaidOneCanBeCancelledFromItsDetail() {
        // Logged out, the orders entry goes to login, and a successful logIn there continues to
        // the order list.
        myTab(R.id.lldingdan).performClick();
        LoginActivity login = AppDriver.next(home);
        AppDriver.register("13911000005");
        AppDriver.logIn(login, "13911000005");
        DingdanActivity orders = AppDriver.next(login);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.tvnodata).getVisibility());

        String orderNo = order().orderNo;
        myTab(R.id.lldingdan).performClick();
        orders = AppDriver.next(home);
        ListView list = orders.findViewById(R.id.lvdingdan);
        // A row shows the number, status, type, period, the created label and time, then the
        // price, in that order.
        assertEquals(List.of(orderNo, "未支付", "会员", "3个月", "创建时间：", DateFormatter.formatTimestamp(orders.orders.get(0).getCreateAt()), "￥68"),
                AppDriver.texts(list.getChildAt(0)));

        list.performItemClick(list.getChildAt(0), 0, 0);
        DingdanDetailActivity detail = AppDriver.next(orders);
        detail.findViewById(R.id.btnquxiaodingdan).performClick();
        // The detail's cancel button cancels the order, shows a toast and closes the screen.
        AppDriver.settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void eachOrderStatusShowsItsTextColourAndTimes() {
        AppDriver.login("13911000006");
        DaizhifuActivity cancelled = order();
        // Three orders: the first is cancelled on its payment screen, the second is marked paid
        // without paying in the app, and the third is left pending.
        cancelled.findViewById(R.id.btnquxiaodingdan).performClick();
        AppDriver.settle();
        assertTrue(cancelled.isFinishing());
        AppDriver.admin("pay?dingdanhao=" + order().orderNo);
        order();

        myTab(R.id.lldingdan).performClick();
        DingdanActivity orders = AppDriver.next(home);
        ListView list = orders.findViewById(R.id.lvdingdan);
        // Rows come newest first, so row 0 is the pending order and row 2 the cancelled one. Each
        // status has its own colour, and only the completed row shows a payment time.
        String[] texts = {"未支付", "已完成", "已取消"};
        int[] colours = {R.color.nn_orange, R.color.nn_green, R.color.text_gray};
        for (int row = 0; row < 3; row++) {
            View item = list.getAdapter().getView(row, null, list);
            TextView status = item.findViewById(R.id.tvStatus);
            assertEquals(texts[row], status.getText().toString());
            assertEquals(orders.getColor(colours[row]), status.getCurrentTextColor());
            assertEquals(row == 1, item.findViewById(R.id.llzhifushijian).getVisibility() == View.VISIBLE);
        }

        // The cancelled order's detail shows its completion time from updateAt and no cancel
        // button.
        list.performItemClick(null, 2, 2);
        DingdanDetailActivity detail = AppDriver.next(orders);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llwanchengshijian).getVisibility());
        assertEquals(DateFormatter.formatTimestamp(orders.orders.get(2).getUpdateAt()), ((TextView) detail.findViewById(R.id.tvUpdateAt)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.btnquxiaodingdan).getVisibility());
    }

    @Test
    public void signatureIsWechatPaysMd5OverTheSortedNonEmptyFieldsAndTheKey() {
        // WeChat Pay's documented example, with an empty field and a sign field that are left out.
        TreeMap<String, Object> fields = new TreeMap<>();
        // A TreeMap keeps the keys sorted, and the values mix a String, a Long and an Integer, so
        // the check also covers how non-string values are written into the signed text.
        fields.put("appid", "wxd930ea5d5a258f4f");
        fields.put("mch_id", 10000100L);
        fields.put("device_info", 1000);
        fields.put("body", "test");
        fields.put("nonce_str", "ibuaiVcKdpRxkhJA");
        fields.put("attach", "");
        fields.put("sign", "X");
        assertEquals("9A0A8659F005D6984697E2CA0A9CF3B7", SignUtil.sign("UTF-8", fields, "192006250b4c09247ec02edce69f6a2d"));
    }
}
