/*
 * Drives one purchase through the screens, handing each started intent to the next activity by
 * hand: the mall tab lists the store, the store screen fills the cart, the commit screen creates
 * the order, and the pay screen tries to pay. The order row read from the server returned by
 * Mall.signIn is checked again after payment, so the last assert sees the status the app left. No
 * next result is set on the PayTask stub, so payment must fail and the order must stay unpaid.
 */
package com.zalnebex.cxcz.servicemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommitDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderPayActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczSuperMarketDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A supermarket opened from the mall tab: its categories and goods, the cart, the order and its payment. */
@RunWith(BackendTestRunner.class)
public class MarketTest {

    @Test
    public void goodsOfTheMarketAreOrderedAndTheOrderStaysUnpaid() throws Exception {
        BackendServer server = Mall.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ly3 is clicked as the mall tab; the idle runs what the click posted before the wait
        // starts polling the screen.
        main.findViewById(R.id.ly3).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> Mall.screen(main).contains("济南服务区便利超市"));
        // Drains every activity started so far, so the next read gives only the one that the store
        // row's click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        Mall.row(main, "济南服务区便利超市").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CxczSuperMarketDetailActivity.class.getName(), open.getComponent().getClassName());

        CxczSuperMarketDetailActivity market = Robolectric.buildActivity(CxczSuperMarketDetailActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(market).contains("矿泉水550ml"));
        // Switching the category to 零食 must replace the list, so the drink item of the first
        // category is gone.
        Mall.row(market, "零食").performClick();
        Backend.waitFor(() -> Mall.screen(market).contains("薯片70g"));
        assertTrue(!Mall.screen(market).contains("矿泉水550ml"));
        // Two taps on the add button of the same item; with both in the cart the screen must show
        // 15.0.
        for (int i = 0; i < 2; i++) {
            Mall.row(market, "薯片70g").findViewById(R.id.tv_add).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(Mall.screen(market), Mall.screen(market).contains("15.0"));

        market.findViewById(R.id.bt_commit).performClick();
        ShadowLooper.idleMainLooper();
        Intent commit = shadowOf(market).getNextStartedActivity();
        assertEquals(CxczOrderCommitDetailActivity.class.getName(), commit.getComponent().getClassName());
        CxczOrderCommitDetailActivity bill = Robolectric.buildActivity(CxczOrderCommitDetailActivity.class, commit).setup().get();
        // The commit screen has loaded once 13800000001 is on it, and only then is pay tapped.
        Backend.waitFor(() -> Mall.screen(bill).contains("13800000001"));
        assertTrue(Mall.screen(bill), Mall.screen(bill).contains("薯片70g"));
        bill.findViewById(R.id.bt_pay).performClick();
        ShadowLooper.idleMainLooper();
        Intent pay = Mall.nextStarted(bill);
        assertEquals(CxczOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The order is taken as the last row of the orders table, the one the pay tap just added;
        // its id must travel in the pay intent.
        Map<String, Object> order = server.table("orders").get(server.table("orders").size() - 1);
        assertEquals(order.get("id"), pay.getStringExtra("orderId"));
        assertEquals(15.0, ((Number) order.get("total")).doubleValue(), 0.001);

        CxczOrderPayActivity payment = Robolectric.buildActivity(CxczOrderPayActivity.class, pay).setup().get();
        Backend.waitFor(() -> Mall.screen(payment).contains("15.0"));
        // Finishing before a payment method is chosen must only prompt for one.
        payment.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // ll_ali picks Alipay; the PayTask stub then answers resultStatus 4000, which the screen
        // reports as 支付失败.
        payment.findViewById(R.id.ll_ali).performClick();
        ShadowLooper.idleMainLooper();
        payment.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Status 1 is the unpaid state the order keeps; OrderTest sees 0 after a cancel and sets 2
        // for a paid order.
        assertEquals(1, ((Number) order.get("status")).intValue());
    }
}
