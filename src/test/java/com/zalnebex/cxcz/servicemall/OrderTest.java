/*
 * Covers the order screens against the test backend: the manage list opened on a tab by its
 * typeStr extra, the detail screen opened by orderId, and the pay screen started for a result.
 * Mall.order puts an order into the server and returns its row, so a status the app changes shows
 * in that map and a put into it reaches the app. Status 0 follows a cancel, and 2 is set by hand
 * for a paid order. The last test holds the server's lock while a pull-to-refresh is pending, so
 * the tab's view is rebuilt before any answer arrives.
 */
package com.zalnebex.cxcz.servicemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommonDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderManageActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderPayActivity;
import com.zalnebex.cxcz.servicemall.fragment.CxczOrderManageFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The member's orders: the unpaid list, an order's detail, and cancelling it there; a finished order's row; a paid order; the list of a tab rebuilt while it refreshed. */
@RunWith(BackendTestRunner.class)
public class OrderTest {

    @Test
    public void anUnpaidOrderIsFoundInTheListAndCancelled() throws Exception {
        BackendServer server = Mall.signIn();
        // G004 with amount 2 lists as 薯片70g, the same two bags MarketTest orders, so the detail
        // shows a total of 15.0.
        Map<String, Object> order = Mall.order(server, "[{\"productId\":\"G004\",\"amount\":2}]");
        // typeStr picks the tab the list opens on; only unpaid orders should be listed here.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczOrderManageActivity.class).putExtra("typeStr", "待付款");
        CxczOrderManageActivity orders = Robolectric.buildActivity(CxczOrderManageActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(orders).contains("薯片70g"));
        String list = Mall.screen(orders);
        // 泰山特产超市 must not appear, so the tab really filters by state.
        assertTrue(list, list.contains("济南服务区便利超市") && !list.contains("泰山特产超市"));
        Mall.row(orders, "薯片70g").performClick();
        // Clicking the row must start the detail screen with this order's id as orderId.
        Intent detail = Mall.nextStarted(orders);
        assertEquals(order.get("id"), detail.getStringExtra("orderId"));

        CxczOrderCommonDetailActivity shown = Robolectric.buildActivity(CxczOrderCommonDetailActivity.class, detail).setup().get();
        Backend.waitFor(() -> Mall.screen(shown).contains("取消订单"));
        assertTrue(Mall.screen(shown), Mall.screen(shown).contains("合计：15.0元"));
        // bt_right_1 is the cancel button here; it asks in a dialog, whose tv_sure confirms.
        shown.findViewById(R.id.bt_right_1).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> Mall.screen(shown).contains("已取消"));
        // The cancel reaches the server row as status 0, and the detail no longer offers
        // cancelling.
        assertEquals(0, ((Number) order.get("status")).intValue());
        assertTrue(Mall.screen(shown), !Mall.screen(shown).contains("取消订单"));
    }

    @Test
    public void aFinishedOrderRowShowsNoButtons() throws Exception {
        Mall.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczOrderManageActivity.class).putExtra("typeStr", "已完成");
        CxczOrderManageActivity orders = Robolectric.buildActivity(CxczOrderManageActivity.class, open).setup().get();
        // Uses the seeded finished order with 泰安煎饼卷大葱; no order is created in this test.
        Backend.waitFor(() -> Mall.screen(orders).contains("泰安煎饼卷大葱"));
        View done = Mall.row(orders, "泰安煎饼卷大葱");
        // isShown is false when a view or any of its parents is not visible, so both buttons must
        // be hidden in the row.
        assertFalse(done.findViewById(R.id.bt_right_0).isShown() || done.findViewById(R.id.bt_right_1).isShown());
    }

    @Test
    public void aPaidOrderWaitsForPickup() throws Exception {
        BackendServer server = Mall.signIn();
        Map<String, Object> order = Mall.order(server, "[{\"productId\":\"G004\",\"amount\":2}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczOrderCommonDetailActivity.class).putExtra("orderId", (String) order.get("id"));
        CxczOrderCommonDetailActivity shown = Robolectric.buildActivity(CxczOrderCommonDetailActivity.class, open).setup().get();
        // 去支付 shows while the order is unpaid; bt_right_0 is that button.
        Backend.waitFor(() -> Mall.screen(shown).contains("去支付"));
        shown.findViewById(R.id.bt_right_0).performClick();
        ShadowLooper.idleMainLooper();
        // The pay screen is started for a result, so its intent is read from the for-result queue
        // and is later handed back with receiveResult.
        Intent pay = shadowOf(shown).getNextStartedActivityForResult().intent;
        CxczOrderPayActivity payment = Robolectric.buildActivity(CxczOrderPayActivity.class, pay).setup().get();
        Backend.waitFor(() -> Mall.screen(payment).contains("15.0"));
        payment.findViewById(R.id.ll_ali).performClick();
        ShadowLooper.idleMainLooper();
        // resultStatus 9000 holds for the next payV2 call only; the PayTask stub clears it after
        // one use.
        PayTask.setNextResultForTest(Map.of("resultStatus", "9000", "result", "", "memo", ""));
        payment.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        // A successful payment closes the pay screen with RESULT_OK.
        Backend.waitFor(payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        order.put("status", 2); // the notice of the payment that Alipay sends the backend
        // Delivers the pay result to the detail, which must reload the order and now offer a
        // refund instead of payment.
        shadowOf(shown).receiveResult(pay, Activity.RESULT_OK, null);
        Backend.waitFor(() -> Mall.screen(shown).contains("申请退款"));
        assertTrue(Mall.screen(shown), Mall.screen(shown).contains("申请退款") && !Mall.screen(shown).contains("去支付"));
    }

    @Test
    public void theListLoadsAgainAfterItsTabWasRebuiltDuringARefresh() throws Exception {
        BackendServer server = Mall.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczOrderManageActivity.class);
        CxczOrderManageActivity orders = Robolectric.buildActivity(CxczOrderManageActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(orders).contains("泰安煎饼卷大葱"));
        Fragment all = null;
        // The 全部 tab's fragment is found by its title argument among all fragments the activity
        // holds.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof CxczOrderManageFragment && "全部".equals(f.getArguments().getString("title"))) {
                all = f;
            }
        }
        // Row count before the refresh; the asserts pin it to 4.
        int shown = ((ListView) all.getView().findViewById(R.id.listView)).getAdapter().getCount();
        ViewPager pager = orders.findViewById(R.id.view_pager);
        synchronized (server) { // the backend answers nothing meanwhile
            ((TwinklingRefreshLayout) all.getView().findViewById(R.id.swipeRefreshLayout)).startRefresh();
            // before the refresh answers, the user swipes far enough for the tab's view to go, and back
            pager.setCurrentItem(3, false);
            // Jumping to page 3 and back without smooth scrolling gives the fragment a new view
            // while the refresh started on the old one is still unanswered.
            pager.setCurrentItem(0, false);
        }
        // getView now gives the rebuilt view, so this ListView is the one the load must fill.
        ListView rebuilt = all.getView().findViewById(R.id.listView);
        // Waits until the rebuilt list holds as many rows as before the refresh.
        Backend.waitFor(() -> rebuilt.getAdapter().getCount() == shown);
        assertEquals(4, shown);
        assertEquals(shown, rebuilt.getAdapter().getCount());
    }
}
