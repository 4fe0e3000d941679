/*
 * Tests of circle article P002 seen by member 1001. setUp builds the detail screen and waits until
 * the article text and a comment are both drawn. The tests then praise the article, write a
 * comment through the separate edit screen, or seed 24 extra comments and scroll a second detail
 * screen to page in more. Every result is checked in the server's praises or comments table as
 * well as on screen.
 */
package com.zalnebex.cxcz.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.carservice.CxczEditCommentsActivity;
import com.zalnebex.cxcz.circle.activity.CxczCircleArticleDetailItemActivity;
import com.zalnebex.cxcz.server.BackendServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** An article's detail: its text and comments (more load at the bottom); the member praises it and writes a comment. */
@RunWith(BackendTestRunner.class)
public class ArticleDetailTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private BackendServer server;
    /**
     * Built in setUp for each test; the paging test opens its own second screen instead.
     */
    private CxczCircleArticleDetailItemActivity detail;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
        detail = Robolectric.buildActivity(CxczCircleArticleDetailItemActivity.class,
                new Intent().putExtra("aid", "P002")).setup().get();
        // Waits for both the comment and the article body, since they may be drawn at different
        // times.
        Backend.waitFor(() -> screen().contains("泰山风景真不错！") && screen().contains("周末自驾去了泰山"));
    }

    /**
     * Rebuilt from the current views on every call, so it can be polled inside waitFor.
     */
    private String screen() {
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(detail.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    @Test
    public void theArticleShowsItsTextCommentsAndPraises() throws Exception {
        String shown = screen();
        assertTrue(shown, shown.contains("周末自驾去了泰山，服务区的煎饼很好吃！"));
        TextView praises = detail.findViewById(R.id.bottom_tool_praise_num);
        Backend.waitFor(() -> "2".contentEquals(praises.getText()));
        assertEquals("2", praises.getText().toString());

        detail.findViewById(R.id.bottom_tool_praise_btn).performClick();
        ShadowLooper.idleMainLooper();
        // One new row is expected, bringing the table from 3 to 4 praises.
        Backend.waitFor(() -> server.table("praises").size() == 4);
        assertTrue(server.table("praises").stream().anyMatch(r -> "1001".equals(r.get("memberId"))
                && "P002".equals(r.get("sourceId")) && "5".equals(r.get("type"))));
        // The shown count moves from 2 to 3 only after the server reply.
        Backend.waitFor(() -> "3".contentEquals(praises.getText()));
        assertEquals("3", praises.getText().toString());
    }

    @Test
    public void aCommentIsWrittenFromTheDetail() throws Exception {
        detail.findViewById(R.id.bottom_tool_write_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The write button starts the edit screen; its intent is reused to build it with the same
        // extras.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CxczEditCommentsActivity.class.getName(), next.getComponent().getClassName());
        CxczEditCommentsActivity write = Robolectric.buildActivity(CxczEditCommentsActivity.class, next).setup().get();
        EditText text = write.findViewById(R.id.et_content_edit_comments);

        text.setText("好吃");
        write.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        // "好吃" has 2 characters, under the 6 the screen requires, so nothing is sent.
        assertEquals("请输入不少于6个字的评论", ShadowToast.getTextOfLatestToast());

        // Eleven characters, enough to pass the length check.
        text.setText("我也去过，煎饼确实好吃");
        write.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        // The edit screen finishes only once the comment is accepted.
        Backend.waitFor(() -> write.isFinishing());
        assertTrue(server.table("comments").stream().anyMatch(r -> "4".equals(r.get("type"))
                && "P002".equals(r.get("sourceId")) && "我也去过，煎饼确实好吃".equals(r.get("content"))));
    }

    @Test
    public void moreCommentsLoadAtTheBottom() throws Exception {
        // E005 serves as the template, so each copy keeps its type and sourceId.
        Map<String, Object> first = server.table("comments").stream()
                .filter(r -> "E005".equals(r.get("id"))).findFirst().get();
        for (int i = 0; i < 24; i++) {
            Map<String, Object> c = new LinkedHashMap<>(first);
            c.put("id", "E9" + i);
            c.put("content", "第" + i + "条评论");
            // Hours 00 to 23 from %02d give every copy its own createTime; ids run E90 to E923.
            c.put("createTime", String.format("2026-12-10 %02d:00:00", i));
            server.table("comments").add(c);
        }
        // A fresh screen is needed because the one from setUp loaded its comments before these
        // rows existed.
        CxczCircleArticleDetailItemActivity many = Robolectric.buildActivity(CxczCircleArticleDetailItemActivity.class,
                new Intent().putExtra("aid", "P002")).setup().get();
        RecyclerView comments = many.findViewById(R.id.recycler_view);
        // The first page holds 20 comments.
        Backend.waitFor(() -> comments.getAdapter().getItemCount() == 20);
        ShadowLooper.idleMainLooper();
        NestedScrollView scroll = many.findViewById(R.id.nestedDcrollView);
        // Scrolling to the height of the scroll view's content reaches the bottom, which requests
        // the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // 24 added plus the one already on P002 makes 25: 20 on the first page and 5 on the
        // second.
        Backend.waitFor(() -> comments.getAdapter().getItemCount() == 25);
        assertEquals(25, comments.getAdapter().getItemCount());
    }
}
