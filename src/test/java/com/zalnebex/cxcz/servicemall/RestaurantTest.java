package com.zalnebex.cxcz.servicemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommitDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderPayActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczRestaurantDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A restaurant's breakfast dishes put in the cart and ordered for the breakfast time. */
@RunWith(BackendTestRunner.class)
public class RestaurantTest {

    private CxczOrderCommitDetailActivity orderTwoYoutiao(BackendServer server, String breakfastEnd) throws Exception {
        server.table("restaurants").get(0).put("breakfastEndTime", breakfastEnd);
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CxczRestaurantDetailActivity.class).putExtra("id", "F001");
        CxczRestaurantDetailActivity shop = Robolectric.buildActivity(CxczRestaurantDetailActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(shop).contains("油旋"));
        String shown = Mall.screen(shop);
        assertTrue(shown, shown.contains("济南服务区中式快餐") && shown.contains("甜沫") && !shown.contains("把子肉套餐"));
        for (int i = 0; i < 2; i++) {
            Mall.row(shop, "油旋").findViewById(R.id.tv_add).performClick();
            ShadowLooper.idleMainLooper();
        }
        shop.findViewById(R.id.bt_commit).performClick();
        ShadowLooper.idleMainLooper();
        Intent commit = shadowOf(shop).getNextStartedActivity();
        assertEquals(CxczOrderCommitDetailActivity.class.getName(), commit.getComponent().getClassName());
        CxczOrderCommitDetailActivity bill = Robolectric.buildActivity(CxczOrderCommitDetailActivity.class, commit).setup().get();
        Backend.waitFor(() -> Mall.screen(bill).contains("13800000001"));
        bill.findViewById(R.id.bt_pay).performClick();
        ShadowLooper.idleMainLooper();
        return bill;
    }

    @Test
    public void dishesAreOrderedForBreakfast() throws Exception {
        BackendServer server = Mall.signIn();
        CxczOrderCommitDetailActivity bill = orderTwoYoutiao(server, "23:59");
        Intent pay = Mall.nextStarted(bill);
        assertEquals(ShadowToast.getTextOfLatestToast(), CxczOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        Map<String, Object> order = server.table("orders").get(server.table("orders").size() - 1);
        assertEquals(pay.getStringExtra("orderId"), order.get("id"));
        assertEquals(6.0, ((Number) order.get("total")).doubleValue(), 0.001);
        assertEquals("06:00~23:59", order.get("repastTime"));
    }

    @Test
    public void aMealTimeThatHasPassedIsRefused() throws Exception {
        BackendServer server = Mall.signIn();
        int orders = server.table("orders").size();
        orderTwoYoutiao(server, "00:00");
        assertEquals("就餐时间已过，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.table("orders").size());
    }
}
