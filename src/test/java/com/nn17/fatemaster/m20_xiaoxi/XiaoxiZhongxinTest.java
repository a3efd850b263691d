/*
 * Opens the message centre from the home notice row and checks its rows, what a tap on each kind
 * of message leads to, and the offline error view with its retry. Taps go through real touch
 * events on the ListView, and rows are found by message type in xiaoxiList, whose order is taken
 * to match the list's positions. The home from Accounts.home shows three messages; a newly
 * registered user who has created an order sees a fourth.
 */
package com.nn17.fatemaster.m20_xiaoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.Accounts;
import com.nn17.fatemaster.AppDriver;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.nn17.fatemaster.m22_mail.ZhanneixinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiEndpoints;
import app.util.DateFormatter;

/** The message centre, opened from the home page's notice row. */
@RunWith(RobolectricTestRunner.class)
public class XiaoxiZhongxinTest {

    static XiaoxiZhongxinActivity openFrom(HomeActivity home) {
        home.homeFragment.getView().findViewById(R.id.rlnotice).performClick();
        return AppDriver.next(home);
    }

    /** Taps a row as a finger would, so that a row view swallowing the touch keeps the list from acting. */
    static void tapRow(ListView list, int position) {
        // setSelection scrolls the row into view and the settle lays it out; a ListView keeps
        // children only for visible rows, so the child index is the position minus the first
        // visible one, e.g. position 5 with position 3 first on screen is child 2.
        list.setSelection(position);
        AppDriver.settle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms at the same point, a short tap; ListView performs the
        // item click from a posted runnable, so the clock is moved on a second for it to run.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.passSeconds(1);
    }

    /**
     * The first index in xiaoxiList with the given type, used as a list position; if no message
     * has that type, the test fails.
     */
    static int rowOfType(XiaoxiZhongxinActivity centre, int type) {
        for (int i = 0; i < centre.xiaoxiList.size(); i++) {
            if (centre.xiaoxiList.get(i).getXiaoxiType() == type) {
                return i;
            }
        }
        throw new AssertionError("no message of type " + type);
    }

    @Test
    public void listsTheMessagesWithTheirPartsAndANoticeTapOpensItsPage() {
        XiaoxiZhongxinActivity centre = openFrom(Accounts.home());
        assertEquals(3, centre.listView.getCount());
        View notice = centre.listView.getChildAt(0);
        assertEquals("[重要, 会员权益说明, 公告, " + DateFormatter.formatDate(centre.xiaoxiList.get(0).getUpdateAt()) + "]",
                AppDriver.texts(notice).toString());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.ivxiaoxicover).getVisibility());
        assertEquals(View.GONE, centre.noDataView.getVisibility());

        tapRow(centre.listView, 0);
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.portal.example:8080/static/merbership.html", page.getDataString());
    }

    @Test
    public void aSystemMessageTapEndsAsAFailedRequestAndAnOrderMessageOpensThatOrdersMail() {
        String mobile = Accounts.mobile("XiaoxiZhongxinTest.order");
        AppDriver.register(mobile);
        HomeActivity home = Accounts.logIn(mobile);
        JSONObject plan = new JSONObject();
        plan.put("fuwuId", 1);
        // Creating an order with fuwuId 1 as this user is what makes the centre show four messages
        // instead of three.
        Accounts.request(ApiEndpoints.API_CREATE_ORDER, plan);

        XiaoxiZhongxinActivity centre = openFrom(home);
        assertEquals(4, centre.listView.getCount());
        int system = rowOfType(centre, 3);
        // getView with no view to reuse builds the row afresh, so its texts can be read whether or
        // not the row is on screen.
        View systemRow = centre.adapter.getView(system, null, centre.listView);
        assertEquals("[系统维护完成, 服务已恢复，点此刷新服务状态。, 系统]", AppDriver.texts(systemRow).subList(0, 3).toString());
        assertEquals(View.GONE, systemRow.findViewById(R.id.ivxiaoxicover).getVisibility());
        // The system message's tap ends in the network-failure toast; the loading dialog must be
        // closed again and the centre stay open.
        tapRow(centre.listView, system);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wangluoqingqiushibai), ShadowToast.getTextOfLatestToast());
        assertFalse(centre.loadingDialog.isShowing());
        assertFalse(centre.isFinishing());

        int order = rowOfType(centre, 4);
        tapRow(centre.listView, order);
        ZhanneixinActivity mails = AppDriver.next(centre);
        assertEquals(centre.xiaoxiList.get(order).getXiaoxiOrderNo(), mails.orderNo);
        assertEquals(1, mails.mailList.size());
        assertEquals("订单已创建", mails.mailList.get(0).getMailTitle());
    }

    @Test
    public void offlineTheCachedListGivesWayToTheNoNetworkViewWhoseRetryReloads() {
        HomeActivity home = Accounts.home();
        // This first opening goes through AppDriver.next and uses up the started activity, so the
        // second click's intent is taken from the shadow and built offline by hand; the list is
        // only a holder, as a lambda cannot assign a local.
        openFrom(home);
        home.homeFragment.getView().findViewById(R.id.rlnotice).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        List<XiaoxiZhongxinActivity> opened = new ArrayList<>();
        AppDriver.offline(() -> opened.add(Robolectric.buildActivity(XiaoxiZhongxinActivity.class, open).setup().get()));
        XiaoxiZhongxinActivity centre = opened.get(0);
        // Even offline, xiaoxiList holds three messages, yet the list stays hidden behind the
        // error view.
        assertEquals(3, centre.xiaoxiList.size());
        assertEquals(View.GONE, centre.listView.getVisibility());
        assertEquals("[加载出错了, 重试]", AppDriver.texts(centre.noDataView).toString());

        // Retry runs online, so the list comes back and the error view goes.
        centre.noDataView.retryButton.performClick();
        AppDriver.settle();
        assertEquals(View.VISIBLE, centre.listView.getVisibility());
        assertEquals(View.GONE, centre.noDataView.getVisibility());
    }
}
