/*
 * Checks the refund screen for the seeded order O1001: it loads the order and a list of reasons,
 * refuses to submit without a reason, and on submit finishes with RESULT_OK and adds a row to the
 * server's refunds table holding the order id and the chosen reason's text.
 */
package com.zalnebex.cxcz.servicemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderRefundCommitActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A refund asked for a paid order waiting for pickup: a reason must be chosen. */
@RunWith(BackendTestRunner.class)
public class RefundTest {

    @Test
    public void aRefundIsAskedWithAReason() throws Exception {
        BackendServer server = Mall.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczOrderRefundCommitActivity.class).putExtra("orderId", "O1001");
        CxczOrderRefundCommitActivity refund = Robolectric.buildActivity(CxczOrderRefundCommitActivity.class, open).setup().get();
        Spinner reasons = refund.findViewById(R.id.spinner);
        // More than one entry means the reasons have loaded; entry 0 counts as no reason, as the
        // first submit shows.
        Backend.waitFor(() -> reasons.getCount() > 1);
        assertTrue(Mall.screen(refund), Mall.screen(refund).contains("合计：32.0元") && Mall.screen(refund).contains("把子肉套餐"));

        refund.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> "请选择退款原因".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        // Entry 1 is the first real reason; its text is kept to compare with the stored row.
        reasons.setSelection(1);
        ShadowLooper.idleMainLooper();
        String reason = reasons.getSelectedItem().toString();
        refund.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(refund::isFinishing);
        assertEquals("已提交申请，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        // The last row of refunds is the one this submit added.
        Map<String, Object> row = server.table("refunds").get(server.table("refunds").size() - 1);
        assertEquals("O1001", row.get("orderId"));
        assertEquals(reason, row.get("refundReason"));
    }
}
