/*
 * Robolectric tests of the member's own article list, run against a BackendServer whose tables
 * each test reads and edits directly. Each test signs member 1001 in, builds the list screen, and
 * waits until it shows P002 alone. It then taps the item's delete icon and confirms in the dialog.
 * The outcome is checked in three places: the adapter count, the toast, and the server's
 * circleArticles table. The second test seeds a newer row so that a refresh reply reorders the
 * list while the confirmation dialog is still open.
 */
package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.server.BackendServer;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** "My articles" lists the member's own circle articles, 暂无数据 only when none; one is deleted after the confirmation, and a refresh then shows 暂无数据; the confirmed article is the one deleted even when a refresh lands while the confirmation is open. */
@RunWith(BackendTestRunner.class)
public class MyArticlesTest {
    @After
    public void settle() throws Exception {
        // Runs after every test, including failing ones, so each test ends with the backend
        // settled.
        Backend.settle();
    }

    /** Member 1001's article list, once its one article (P002) is shown. */
    private static CxczMyArticleListActivity openWithOneArticle(BackendServer server) throws Exception {
        // Sign-in comes first because setup() creates, starts and resumes the activity straight
        // away.
        Backend.signIn(server, "1001");
        CxczMyArticleListActivity mine = Robolectric.buildActivity(CxczMyArticleListActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Both callers depend on exactly one item: position 0 is then P002.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Runs the posted layout passes so that findViewHolderForAdapterPosition(0) has a bound
        // holder rather than null.
        ShadowLooper.idleMainLooper();
        return mine;
    }

    @Test
    public void anOwnArticleIsDeleted() throws Exception {
        BackendServer server = Backend.use();
        CxczMyArticleListActivity mine = openWithOneArticle(server);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        View none = mine.findViewById(R.id.tv_null);
        // With one item shown, the empty-data view starts out hidden.
        assertEquals(View.GONE, none.getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        // Lets the confirmation dialog be shown before getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The adapter drops the item once the delete reply arrives, before any refresh.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ((TwinklingRefreshLayout) mine.findViewById(R.id.refresh_layout)).startRefresh();
        // The empty view is only asserted after the refresh, not straight after the delete.
        Backend.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertFalse(server.table("circleArticles").stream().anyMatch(r -> "P002".equals(r.get("id"))));
    }

    @Test
    public void theConfirmedArticleIsDeletedWhenTheListRefreshesMeanwhile() throws Exception {
        BackendServer server = Backend.use();
        CxczMyArticleListActivity mine = openWithOneArticle(server);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // Copied into a new map so that changing id and content leaves the P002 row itself as it
        // was.
        Map<String, Object> newer = new LinkedHashMap<>(server.table("circleArticles").stream()
                .filter(r -> "P002".equals(r.get("id"))).findFirst().get());
        newer.put("id", "P900");
        newer.put("content", "刚发的新文章");
        // A later createTime than P002's is what places P900 at position 0 in the refresh reply.
        newer.put("createTime", "2026-12-12 09:00:00");
        server.table("circleArticles").add(newer);

        // a pull-down is under way when the member taps delete on P002; its reply puts P900 first
        ((TwinklingRefreshLayout) mine.findViewById(R.id.refresh_layout)).startRefresh();
        // Tapped before the refresh reply lands, so position 0 is still P002 at this moment.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        // The refresh reply has now arrived with the dialog still open: P900 is at 0 and P002 at
        // 1.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The confirmation must act on P002, the article that was tapped, not on whatever now sits
        // at position 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.table("circleArticles").stream().anyMatch(r -> "P002".equals(r.get("id"))));
        // P900 must survive on the server, which shows that the delete did not follow the
        // position.
        assertTrue(server.table("circleArticles").stream().anyMatch(r -> "P900".equals(r.get("id"))));
    }
}
