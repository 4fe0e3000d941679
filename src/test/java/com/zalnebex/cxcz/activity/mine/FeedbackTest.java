/*
 * Exercises feedback for signed-in member 1001. A suggestion sent with a valid phone is stored in
 * the suggestions table and closes the screen. A malformed phone is refused before anything is
 * sent. A follow-up goes through "my feedback": the list, the thread detail, and a reply added to
 * suggestionReplies. The screens are built straight from Robolectric, each from the intent its
 * parent started, and Backend.settle runs after each test.
 */
package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.CxczMsgPMessageListActivity;
import com.zalnebex.cxcz.activity.CxczPMessageDetailActivity;
import com.zalnebex.cxcz.server.BackendServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A member sends a suggestion from the feedback screen, and follows up on an answered one under "my feedback". */
@RunWith(BackendTestRunner.class)
public class FeedbackTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private BackendServer server;
    private CxczFeedBackActivity feedback;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
        feedback = Robolectric.buildActivity(CxczFeedBackActivity.class).setup().get();
    }

    /**
     * Fills content and phone and submits; the idle runs the click's handlers, and each test
     * decides whether to wait for a reply.
     */
    private void send(String content, String tel) {
        ((EditText) feedback.findViewById(R.id.et_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.et_phone)).setText(tel);
        feedback.findViewById(R.id.bt_commit).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSuggestionIsStored() throws Exception {
        send("服务区厕所需要更多指示牌", "13800000001");
        Backend.waitFor(() -> feedback.isFinishing());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("suggestions").stream().anyMatch(r ->
                "服务区厕所需要更多指示牌".equals(r.get("suggestion")) && "1001".equals(String.valueOf(r.get("memberId")))));
    }

    @Test
    public void aWrongPhoneIsRefused() throws Exception {
        send("路牌看不清", "12345");
        // The check needs no wait: "12345" is refused right after the idle, before any reply could
        // arrive.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aFollowUpIsAddedToMyFeedback() throws Exception {
        // The moretext header link starts the "my feedback" list, which is then built from the
        // started intent.
        feedback.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(feedback).getNextStartedActivity();
        CxczMsgPMessageListActivity mine = Robolectric.buildActivity(CxczMsgPMessageListActivity.class, next).setup().get();
        ListView list = mine.findViewById(R.id.listView);
        // Exactly one earlier suggestion is expected in the list before it is opened.
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        CxczPMessageDetailActivity thread = Robolectric.buildActivity(CxczPMessageDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // The thread shows both the server's answer and the original suggestion once its reply is
        // in.
        Backend.waitFor(() -> texts(thread).contains("感谢您的建议，我们已反馈给相关部门。"));
        assertTrue(texts(thread).contains("希望增加服务区充电桩空闲数量显示。"));

        thread.findViewById(R.id.bottom_tool_write_btn).performClick();
        // The write button shows send_message_layout, whose first child holds the text box at
        // index 0 and the send button at index 1; the test depends on that order.
        ViewGroup box = (ViewGroup) ((ViewGroup) thread.findViewById(R.id.send_message_layout)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText("请问什么时候能上线？");
        box.getChildAt(1).performClick();
        // The test waits for this exact toast, because the latest toast may still be an earlier
        // one when the reply has not yet come back.
        Backend.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("suggestionReplies").stream().anyMatch(r -> "SG1".equals(r.get("sourceId"))
                && "请问什么时候能上线？".equals(r.get("content"))));
        // String.valueOf lets the flag match whether it is stored as a number or as a string.
        assertEquals("1", String.valueOf(server.table("suggestionReplies").get(0).get("read"))); // opened: read
    }

    /**
     * Same gathering as in the other tests, for any activity passed in.
     */
    private static String texts(android.app.Activity a) {
        StringBuilder into = new StringBuilder();
        StartApp.collectTexts(a.getWindow().getDecorView(), into);
        return into.toString();
    }
}
