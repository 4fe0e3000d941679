package com.zalnebex.cxcz.servicemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommonDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderManageActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The member's orders: the unpaid list, an order's detail, and cancelling it there. */
@RunWith(BackendTestRunner.class)
public class OrderTest {

    @Test
    public void anUnpaidOrderIsFoundInTheListAndCancelled() throws Exception {
        BackendServer server = Mall.signIn();
        Map<String, Object> order = Mall.order(server, "[{\"productId\":\"G004\",\"amount\":2}]");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczOrderManageActivity.class).putExtra("typeStr", "待付款");
        CxczOrderManageActivity orders = Robolectric.buildActivity(CxczOrderManageActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(orders).contains("薯片70g"));
        String list = Mall.screen(orders);
        assertTrue(list, list.contains("济南服务区便利超市") && !list.contains("泰山特产超市"));
        Mall.row(orders, "薯片70g").performClick();
        Intent detail = Mall.nextStarted(orders);
        assertEquals(order.get("id"), detail.getStringExtra("orderId"));

        CxczOrderCommonDetailActivity shown = Robolectric.buildActivity(CxczOrderCommonDetailActivity.class, detail).setup().get();
        Backend.waitFor(() -> Mall.screen(shown).contains("取消订单"));
        assertTrue(Mall.screen(shown), Mall.screen(shown).contains("合计：15.0元"));
        shown.findViewById(R.id.bt_right_1).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> Mall.screen(shown).contains("已取消"));
        assertEquals(0, ((Number) order.get("status")).intValue());
        assertTrue(Mall.screen(shown), !Mall.screen(shown).contains("取消订单"));
    }
}
