/*
 * Exercises the question flow of service area S001 with member 1001 signed in. setUp opens the
 * question list and waits for its single seeded question. One test follows the ask button to the
 * ask screen, and the other clicks that question into its answer list. Started screens are only
 * recorded by Robolectric, so each test takes the recorded intent and builds the next activity
 * from it.
 */
package com.zalnebex.cxcz.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczQuestionAnswersListActivity;
import com.zalnebex.cxcz.activity.carservice.CxczQuestionAskActivity;
import com.zalnebex.cxcz.activity.carservice.CxczQuestionAskListActivity;
import com.zalnebex.cxcz.server.BackendServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Questions about a service area: a member asks one, and answers another from its answer list. */
@RunWith(BackendTestRunner.class)
public class QuestionAnswerTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private BackendServer server;
    private CxczQuestionAskListActivity questions;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
        questions = Robolectric.buildActivity(CxczQuestionAskListActivity.class,
                new Intent().putExtra("id", "S001")).setup().get();
        ListView list = questions.findViewById(R.id.listView);
        // One row means the list reply for S001 has arrived; both tests need it before clicking.
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void aQuestionIsAsked() throws Exception {
        questions.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        // The ask view only records an intent; its target class is checked before the ask screen
        // is built from it.
        Intent next = shadowOf(questions).getNextStartedActivity();
        assertEquals(CxczQuestionAskActivity.class.getName(), next.getComponent().getClassName());
        CxczQuestionAskActivity ask = Robolectric.buildActivity(CxczQuestionAskActivity.class, next).setup().get();
        EditText text = ask.findViewById(R.id.et_content);

        text.setText("停车");
        ask.findViewById(R.id.bt_commit).performClick();
        ShadowLooper.idleMainLooper();
        // Two characters is below the four-character minimum, so the toast shows and the screen
        // stays open.
        assertEquals("请输入不少于4个字的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());

        text.setText("服务区晚上有热水吗？");
        ask.findViewById(R.id.bt_commit).performClick();
        ShadowLooper.idleMainLooper();
        // With enough text the commit goes through; finishing marks the reply as handled, and the
        // row is matched on area, member and text together.
        Backend.waitFor(() -> ask.isFinishing());
        assertTrue(server.table("questions").stream().anyMatch(r -> "S001".equals(r.get("sourceId"))
                && "1001".equals(r.get("memberId")) && "服务区晚上有热水吗？".equals(r.get("questionStr"))));
    }

    @Test
    public void aQuestionIsAnswered() throws Exception {
        ListView list = questions.findViewById(R.id.listView);
        // Clicking row 0 records the answers screen's intent; the answer stored later under QA1
        // shows the intent leads to that question.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(questions).getNextStartedActivity();
        CxczQuestionAnswersListActivity answers = Robolectric.buildActivity(CxczQuestionAnswersListActivity.class, next)
                .setup().get();
        ListView answerList = answers.findViewById(R.id.listView);
        // The answer list starts with its one seeded answer.
        Backend.waitFor(() -> answerList.getAdapter().getCount() == 1);

        ((EditText) answers.findViewById(R.id.et)).setText("西区也有4个慢充桩");
        answers.findViewById(R.id.bt).performClick();
        ShadowLooper.idleMainLooper();
        // The count reaching two shows the new answer was posted and the list reloaded before the
        // toast is checked.
        Backend.waitFor(() -> answerList.getAdapter().getCount() == 2);
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("answers").stream().anyMatch(r -> "QA1".equals(r.get("questionId"))
                && "西区也有4个慢充桩".equals(r.get("answerStr"))));
    }
}
