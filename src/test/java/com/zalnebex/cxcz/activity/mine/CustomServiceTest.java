/*
 * Checks the customer-service screen for signed-in member 1001. The test waits for the help list,
 * then checks that an empty send is refused with a toast. It then sends "退款", waits for the chat
 * list to reach four rows, taps entry K3 and expects its answer text. texts and withText read the
 * view tree under the window's decor view.
 */
package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.CxczCustomServiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Customer service: a typed question finds the matching help entry, whose answer shows when it is tapped. */
@RunWith(BackendTestRunner.class)
public class CustomServiceTest {
    @After
    public void settle() throws Exception {
        // The activity is built directly, so Backend.settle runs after the test instead of a
        // Screens teardown.
        Backend.settle();
    }

    private CxczCustomServiceActivity service;

    /**
     * Gathers the text of the whole window through StartApp.collectTexts into one string that
     * callers search with contains.
     */
    private String texts() {
        StringBuilder into = new StringBuilder();
        StartApp.collectTexts(service.getWindow().getDecorView(), into);
        return into.toString();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals the
     * given string, or null. contentEquals compares the CharSequence, so styled text matches too.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The instanceof check is part of the loop condition, so for a view that is not a group
        // the loop body never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aQuestionIsAnswered() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        service = Robolectric.buildActivity(CxczCustomServiceActivity.class).setup().get();
        Backend.waitFor(() -> texts().contains("K1.如何办理ETC？"));

        // Sending with the field empty is refused on the screen itself, so its toast is checked
        // right after the idle.
        service.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());

        ((EditText) service.findViewById(R.id.et_content)).setText("退款");
        service.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        ListView chat = service.findViewById(R.id.listView);
        // After the question is sent the chat list grows to four rows; the idle that follows lets
        // those rows be laid out before the search.
        Backend.waitFor(() -> chat.getAdapter().getCount() == 4);
        ShadowLooper.idleMainLooper();
        View question = withText(service.getWindow().getDecorView(), "K3.如何申请退款？");
        // withText returns null when no view shows the entry, so a missing K3 fails here with a
        // NullPointerException.
        question.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(), texts().contains("在订单详情页点击申请退款，商家审核后原路退回。"));
    }
}
