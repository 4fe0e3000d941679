/*
 * Posts a text article from the circle article editor and checks the row the server stores. setUp
 * signs member 1001 in and asks CircleManager for the circle list. It waits until two joined
 * circles are known before building the editor, so the editor reads a filled join list. publish
 * types the text, clicks publish and drains the main looper, and each test then checks either the
 * stored row or that nothing was sent.
 */
package com.zalnebex.cxcz.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.circle.activity.CxczCircleEditCommentsArticleActivity;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.server.BackendServer;

import java.util.Map;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A member posts a text article to one of the circles they joined. */
@RunWith(BackendTestRunner.class)
public class PostArticleTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private BackendServer server;
    private CxczCircleEditCommentsArticleActivity edit;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
        CircleManager circles = CircleManager.getInstance(RuntimeEnvironment.getApplication());
        circles.requestCircleListNoHandler();
        // Exactly two joined circles marks the list reply as handled; the editor is built only
        // after this.
        Backend.waitFor(() -> circles.getJoinListData().size() == 2);
        edit = Robolectric.buildActivity(CxczCircleEditCommentsArticleActivity.class).setup().get();
        // Drains work the editor queued while setting up, before any test clicks on it.
        ShadowLooper.idleMainLooper();
    }

    private void publish(String content) {
        ((EditText) edit.findViewById(R.id.et_content_edit_comments)).setText(content);
        edit.findViewById(R.id.bt_publish).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theArticleIsStoredInTheChosenCircle() throws Exception {
        publish("济南绕城高速今天很通畅");
        // Finishing marks the publish reply as handled, so the toast and the row can be checked.
        Backend.waitFor(() -> edit.isFinishing());
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> a = server.table("circleArticles").stream()
                .filter(r -> "济南绕城高速今天很通畅".equals(r.get("content"))).findFirst().get();
        assertEquals("1001", a.get("memberId"));
        assertEquals("Q1", a.get("circleId"));
        // The row carries the signed-in member, the circle Q1 and the stored upload type.
        assertEquals("3", a.get("uploadType"));
    }

    @Test
    public void anEmptyArticleIsNotSent() throws Exception {
        int before = server.table("circleArticles").size();
        // Whitespace-only text counts as empty. The toast shows, the screen stays open and the
        // table size is unchanged, all checked without waiting since no request should go out.
        publish("   ");
        assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertTrue(server.table("circleArticles").size() == before);
    }
}
