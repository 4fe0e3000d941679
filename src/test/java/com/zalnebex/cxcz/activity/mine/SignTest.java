/*
 * Signs member 1001 in on the daily sign-in screen, taps the sign button once, and checks the
 * toast, the new total and the disabled button.
 */
package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Daily sign-in: the member's scores grow by the day's reward, once a day. */
@RunWith(BackendTestRunner.class)
public class SignTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void signingInAddsTheDailyScoresOnce() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        CxczMineSignActivity sign = Robolectric.buildActivity(CxczMineSignActivity.class).setup().get();
        TextView scores = sign.findViewById(R.id.tv_scores);
        TextView button = sign.findViewById(R.id.tv_sign);
        // The scores text starts empty and is filled only when the member data arrives.
        Backend.waitFor(() -> scores.getText().length() > 0);
        assertEquals("我的积分：120", scores.getText().toString());
        assertEquals("签到领2积分", button.getText().toString());

        button.performClick();
        ShadowLooper.idleMainLooper();
        // The button text changes only after the sign-in reply, so the toast and total are read
        // after this wait.
        Backend.waitFor(() -> "今日已签到".contentEquals(button.getText()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // 120 plus the day's 2 gives 122.
        assertEquals("我的积分：122", scores.getText().toString());
        // A disabled button keeps a second sign-in from being sent the same day.
        assertFalse(button.isEnabled());
    }
}
