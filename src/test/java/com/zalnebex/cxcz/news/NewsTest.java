/*
 * Drives the news screens against the in-process backend. setUp builds NewsMainActivity fresh,
 * openSearch reaches the search screen from it, and texts flattens everything shown on a window so
 * waits can key on visible strings. A found article opens into CxczNewsDetailsActivity with its
 * comments. Other tests cover a search saved after a version-2 database upgrade, the empty-search
 * toast, a member's comment raising the count from 1 to 2, and the banner coming back on a refresh
 * after an empty load.
 */
package com.zalnebex.cxcz.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.CxczNewsDetailsActivity;
import com.zalnebex.cxcz.server.BackendServer;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** News: the news screen lists the articles, a search by title finds them, a found one opens with its comments, a member comments; the banner comes back on a refresh after an empty one. */
@RunWith(BackendTestRunner.class)
public class NewsTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private NewsMainActivity news;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        news = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
    }

    /**
     * Joins every text under the decor view through StartApp.collectTexts, so contains checks find
     * a string anywhere on the screen.
     */
    private static String texts(Activity a) {
        StringBuilder into = new StringBuilder();
        StartApp.collectTexts(a.getWindow().getDecorView(), into);
        return into.toString();
    }

    /**
     * Clicks the search view, checks that the recorded intent targets SearchNewsActivity and
     * builds that activity from it, since started screens are only recorded.
     */
    private SearchNewsActivity openSearch() {
        news.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(SearchNewsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchNewsActivity.class, next).setup().get();
    }

    @Test
    public void aFoundArticleOpensWithItsComments() throws Exception {
        // The list showing this title means the articles have loaded before searching.
        Backend.waitFor(() -> texts(news).contains("京沪高速济南段周末车流量预计增长三成"));
        SearchNewsActivity search = openSearch();
        ((EditText) search.findViewById(R.id.common_search_content)).setText("济南");
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // The search matches one article; the extra looper drain lets the recycler lay out that
        // row so position 0 has a view holder.
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();

        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The result row starts the detail screen with the article id in the id extra.
        assertEquals("N001", next.getStringExtra("id"));
        CxczNewsDetailsActivity detail = Robolectric.buildActivity(CxczNewsDetailsActivity.class, next).setup().get();
        // The wait ends only when both the body text and the read count are shown, so the title,
        // comment count and time line are filled.
        Backend.waitFor(() -> texts(detail).contains("周末出行要早点出发。") && texts(detail).contains("阅读 533"));
        assertEquals("京沪高速济南段周末车流量预计增长三成", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("评论(1)", ((TextView) detail.findViewById(R.id.tv_comment_size)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_time)).getText().toString().endsWith("阅读 533"));
    }

    @Test
    public void aSearchIsKeptAfterAnUpgradeFromDatabaseVersion2() throws Exception {
        // Creates the cxcz database with a searchhistory table and marks it version 2, so the
        // search screen's database is upgraded on open. One history row afterwards shows the
        // search is still saved after the upgrade.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("cxcz", 0, null);
        old.execSQL("create table searchhistory (_id integer not null primary key autoincrement,title varchar(20),address varchar(20),lat REAL,lng REAL,type integer)");
        old.setVersion(2);
        old.close();
        SearchNewsActivity search = openSearch();
        ((EditText) search.findViewById(R.id.common_search_content)).setText("济南");
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        // Read without waiting, so the history row is written during the click.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.searchListHistoryRv)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        SearchNewsActivity search = openSearch();
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("您的输入为空，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberCommentsOnAnArticle() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        CxczNewsDetailsActivity detail = Robolectric.buildActivity(CxczNewsDetailsActivity.class,
                new Intent().putExtra("id", "N001")).setup().get();
        Backend.waitFor(() -> texts(detail).contains("评论(1)"));
        detail.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        // Sending with an empty box only shows the toast; the count stays at 1.
        Backend.waitFor(() -> ShadowToast.showedToast("请输入评价内容"));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.et_comment)).setText("雨天慢行，注意安全");
        detail.findViewById(R.id.tv_send).performClick();
        // The count reaching 2 shows the comment was posted and the list reloaded.
        Backend.waitFor(() -> texts(detail).contains("评论(2)"));
        assertTrue(texts(detail).contains("雨天慢行，注意安全"));
        // The input box is cleared once the comment posts.
        assertEquals("", ((EditText) detail.findViewById(R.id.et_comment)).getText().toString());
    }

    @Test
    public void theBannerComesBackWhenARefreshBringsArticles() throws Exception {
        BackendServer server = Backend.use();
        // Keeps a copy of the seeded articles and empties the table so the first load gets
        // nothing; they are put back before the refresh.
        List<Map<String, Object>> articles = new ArrayList<>(server.table("articles"));
        server.table("articles").clear();
        NewsMainActivity empty = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        // A one-element array lets the lambda record the fragment it finds.
        Fragment[] all = new Fragment[1];
        Backend.waitFor(() -> {
            for (Fragment f : empty.getSupportFragmentManager().getFragments()) {
                // Only a NewsTotalListFragment that has a view counts, since its refresh layout
                // and list are looked up in that view.
                if (f instanceof NewsTotalListFragment && f.getView() != null) {
                    all[0] = f;
                }
            }
            return all[0] != null;
        });
        Backend.settle(); // its list and its banner come back empty

        server.table("articles").addAll(articles);
        ((TwinklingRefreshLayout) all[0].getView().findViewById(R.id.swipeRefreshLayout)).startRefresh();
        ListView list = all[0].getView().findViewById(R.id.listView);
        // The banner title exists and has text only after the refresh reply rebuilt the header.
        Backend.waitFor(() -> list.findViewById(R.id.tv_banner_title) != null
                && ((TextView) list.findViewById(R.id.tv_banner_title)).length() > 0);
        // Exactly one header, so the refresh did not stack a second banner above the list.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("ETC通行费九五折优惠政策解读", ((TextView) list.findViewById(R.id.tv_banner_title)).getText().toString());
    }
}
