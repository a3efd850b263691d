/*
 * Follows the membership page from Home's third tab through choosing a service and paying with
 * WeChat Pay, ending on the pending-payment screen. The texts of the page and of each row are
 * collected with AppDriver.texts and compared in layout order. The h640dp qualifier gives the
 * window enough height for the rights list to lay out the rows that getChildAt reads.
 */
package com.nn17.fatemaster.m01_home.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The membership page: opened from "我的", it orders the chosen service for WeChat Pay.
 * On a phone-sized screen: Robolectric's default 470dp height leaves the rights table no room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class QuanyiActivityTest {

    @Test
    public void membershipPageFromMyTabShowsRightsAndServicesAndOrdersTheChosenOne() {
        AppDriver.login("13911000001");
        HomeActivity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Settling after the page switch lets the fragment create its view before getView is used.
        home.viewPager.setCurrentItem(2);
        AppDriver.settle();
        home.pagerAdapter.getItem(2).getView().findViewById(R.id.llfuwu).performClick();
        QuanyiActivity quanyi = AppDriver.next(home);

        List<String> shown = AppDriver.texts(quanyi.getWindow().getDecorView());
        // The default choice is the 3个月 service at 68元, which is what the pay button shows before
        // any service is tapped.
        assertTrue(shown.containsAll(List.of("13911000001", "未开通会员", "3个月", "平均每天约0.76元", "立即开通 ￥68元")));
        ListView rights = quanyi.findViewById(R.id.lvquanyishuoming);
        // The rights adapter holds five rows, but only the first one is compared text by text.
        assertEquals(5, rights.getAdapter().getCount());
        // The first row reads as six texts in layout order: the item, its note, then one entry per
        // column.
        assertEquals(List.of("名字测试", "（测试名字的得分与解析）", "10次", "不限", "不限", "不限"), AppDriver.texts(rights.getChildAt(0)));

        GridView services = quanyi.findViewById(R.id.gvhorizontal);
        // Position 2 picks the third service, which raises the button to 198元 and later orders the
        // 12-month membership.
        services.performItemClick(services.getChildAt(2), 2, 2);
        assertEquals("立即开通 ￥198元", ((android.widget.Button) quanyi.findViewById(R.id.btnkaitong)).getText().toString());
        quanyi.findViewById(R.id.llalipay).performClick();
        // Alipay is tapped before WeChat, so the payment choice has to switch and the order goes
        // out with WeChat selected.
        quanyi.findViewById(R.id.llweixin).performClick();
        quanyi.findViewById(R.id.btnkaitong).performClick();
        AppDriver.settle();

        DaizhifuActivity pay = AppDriver.next(quanyi);
        List<String> order = AppDriver.texts(pay.getWindow().getDecorView());
        // The pay screen's orderNo must appear among its own texts, along with the service name
        // and the price chosen on the previous screen.
        assertTrue(order.containsAll(List.of(pay.orderNo, "包月会员 12个月", "￥198元")));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btnquedingzhifu).getVisibility());
    }
}
