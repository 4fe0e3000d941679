/*
 * Tests of the scores screens for member 1001, who starts with 120 scores. The first test follows
 * a task row to the sign-in screen. The second exchanges the first shop item for a coupon, then
 * checks the result in several places: the member row, a score record, the refreshed user info
 * shown on the still-open scores screen, and the per-expiry-date breakdown. Controllers are kept
 * so that each scores screen can be paused, stopped and destroyed at the end.
 */
package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.server.BackendServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** From "my scores" a task row opens its task; the member exchanges 50 scores for a coupon; the exchange list shows the new count left and the expiry list spends the oldest scores first. */
@RunWith(BackendTestRunner.class)
public class ScoresTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theSignInTaskRowOpensSignIn() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        ActivityController<CxczPersonalScoreActivity> screen = Robolectric.buildActivity(CxczPersonalScoreActivity.class).setup();
        RecyclerView tasks = screen.get().findViewById(R.id.recycler_view);
        // Three task rows; position 0 is the one that leads to sign-in.
        Backend.waitFor(() -> tasks.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        tasks.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(CxczMineSignActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    @Test
    public void scoresAreExchangedForACoupon() throws Exception {
        BackendServer server = Backend.use();
        Backend.signIn(server, "1001");
        UserManager.getInstance().refreshData();
        // The user info must hold 120 before the screen opens, since tv_scores is checked at once.
        Backend.waitFor(() -> UserManager.getInstance().getUserInfoBean().scores == 120);
        ActivityController<CxczPersonalScoreActivity> screen = Robolectric.buildActivity(CxczPersonalScoreActivity.class).setup();
        CxczPersonalScoreActivity scores = screen.get();
        assertEquals("120", ((TextView) scores.findViewById(R.id.tv_scores)).getText().toString());

        scores.findViewById(R.id.tv_score_pay).performClick();
        ShadowLooper.idleMainLooper();
        // Consumes the intent started by the exchange link; the shop is built from it.
        Intent next = shadowOf(scores).getNextStartedActivity();
        CxczScoresPayActivity shop = Robolectric.buildActivity(CxczScoresPayActivity.class, next).setup().get();
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        // Exchanges the first of the two shop items, costing 50 scores.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pay).performClick();
        ShadowLooper.idleMainLooper();

        // The first members row is the one whose scores are read; the wait polls this same map.
        Map<String, Object> member = server.table("members").get(0);
        // 120 - 50 = 70.
        Backend.waitFor(() -> "70".equals(String.valueOf(member.get("scores"))));
        assertEquals("70", String.valueOf(member.get("scores")));
        // Exactly one score record carries the coupon remark, so one tap exchanged once.
        assertEquals(1, server.table("scoreRecords").stream().filter(r -> "兑换服务区餐饮5元券".equals(r.get("remark"))).count());
        Backend.waitFor(() -> UserManager.getInstance().getUserInfoBean().scores == 70);
        // The scores screen opened earlier shows 70 without being rebuilt, after the user info
        // refreshes.
        assertEquals("70", ((TextView) scores.findViewById(R.id.tv_scores)).getText().toString());

        RecyclerView years = Robolectric.buildActivity(CxczScoresDetailsValuateActivity.class).setup().get().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> years.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(years, texts); // the 50 spent came off 2025's 100 first
        // (?s) lets .* cross line breaks; the 70 left splits as 50 expiring on 2026-12-31, listed
        // before 20 on 2027-12-31.
        assertTrue(texts.toString(), texts.toString().matches("(?s).*2026-12-31\\s+50\\s.*2027-12-31\\s+20"));
        Backend.settle();
        screen.pause().stop().destroy(); // leaves the member-info listeners
    }
}
