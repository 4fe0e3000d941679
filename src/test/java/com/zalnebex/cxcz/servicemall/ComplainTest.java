/*
 * Opens the detail of refund R0001 for signed-in member 1001 and checks its shown status, reason
 * and total. It then opens the complaint form for the same refund directly. The form refuses to
 * submit until a reason is chosen from its spinner. Once one is, the server's complaints table
 * gets a row with the refund id, the chosen reason and the typed remark.
 */
package com.zalnebex.cxcz.servicemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommonRefundDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderComplainActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A refused refund's detail, and a complaint about it, which needs a reason. */
@RunWith(BackendTestRunner.class)
public class ComplainTest {

    @Test
    public void aRefusedRefundIsComplainedAbout() throws Exception {
        // Besides signing 1001 in, this turns location on, records the privacy agreement and
        // clears the cart.
        BackendServer server = Mall.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczOrderCommonRefundDetailActivity.class).putExtra("refundId", "R0001");
        CxczOrderCommonRefundDetailActivity detail = Robolectric.buildActivity(CxczOrderCommonRefundDetailActivity.class, open).setup().get();
        // Waits for the contact text because it appears only once the refund detail reply has
        // filled the screen.
        Backend.waitFor(() -> Mall.screen(detail).contains("联系商家"));
        String shown = Mall.screen(detail);
        // The whole screen text is the assertion message, so a failure shows what was displayed.
        assertTrue(shown, shown.contains("退款失败") && shown.contains("商品已出库") && shown.contains("合计：50.0元"));

        // no screen shows the 投诉 button (OrderRefundItemBean offers 联系商家 only): opened as its callers open it
        Intent complain = new Intent(detail, CxczOrderComplainActivity.class).putExtra("refundId", "R0001");

        CxczOrderComplainActivity form = Robolectric.buildActivity(CxczOrderComplainActivity.class, complain).setup().get();
        Spinner reasons = form.findViewById(R.id.spinner);
        // The reasons come from the server; more than one entry means they arrived. Position 0
        // counts as no reason chosen, as the first click shows.
        Backend.waitFor(() -> reasons.getCount() > 1);
        ((EditText) form.findViewById(R.id.et_describe)).setText("商品还在店里，商家却说已出库");
        form.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> "请选择投诉原因".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());

        // Position 1 is the first real reason; the looper drain lets the selection register before
        // the click.
        reasons.setSelection(1);
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(form::isFinishing);
        assertEquals("已提交申请，请等待审核", ShadowToast.getTextOfLatestToast());
        // The newest complaint is the last row in the table.
        Map<String, Object> row = server.table("complaints").get(server.table("complaints").size() - 1);
        assertEquals("R0001", row.get("refundId"));
        // The stored reason is the spinner's selected text.
        assertEquals(reasons.getSelectedItem().toString(), row.get("complainReason"));
        assertEquals("商品还在店里，商家却说已出库", row.get("complainRemark"));
    }
}
