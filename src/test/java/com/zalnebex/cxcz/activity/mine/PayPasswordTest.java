/*
 * Tests for setting and changing the pay password through three screen flows, each checked against
 * the payPassword value stored on the member's server row. Screens opens the activities and closes
 * them all in tearDown. A UserManager listener counts every user-info reply. This count lets a
 * test wait for a refresh it triggered without telling success from failure. The tests pair member
 * ids with phones as 1001 with 13800000001 and 1002 with 13800000002.
 */
package com.zalnebex.cxcz.activity.mine;

import static com.zalnebex.cxcz.activity.login.Screens.click;
import static com.zalnebex.cxcz.activity.login.Screens.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.login.Screens;
import com.zalnebex.cxcz.activity.login.StandIn;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.server.BackendServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The pay password: set the first one, change it with the old one or with an SMS code, reset it from the settings. */
@RunWith(BackendTestRunner.class)
public class PayPasswordTest {
    /**
     * Indexed by digit value: KEYS[0] is the zero key and KEYS[9] the nine key.
     */
    private static final int[] KEYS = {R.id.iv_setPayPsasword_zero, R.id.iv_setPayPsasword_one,
            R.id.iv_setPayPsasword_two, R.id.iv_setPayPsasword_three, R.id.iv_setPayPsasword_four,
            R.id.iv_setPayPsasword_five, R.id.iv_setPayPsasword_sex, R.id.iv_setPayPsasword_seven,
            R.id.iv_setPayPsasword_eight, R.id.iv_setPayPsasword_nine};
    private final Screens screens = new Screens();
    /**
     * Incremented by both callbacks, so a wait on it ends on either outcome of a user-info
     * request.
     */
    private final AtomicInteger infoReplies = new AtomicInteger();
    private final UserManager.OnUserInfoChangeListener replies = new UserManager.OnUserInfoChangeListener() {
        @Override
        public void onUserInfoGetSuccess() {
            infoReplies.incrementAndGet();
        }

        @Override
        public void onUserInfoGetFail(String msg) {
            infoReplies.incrementAndGet();
        }
    };
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // Added here and removed in tearDown, so the listener is registered only while this test
        // runs.
        UserManager.getInstance().addOnUserInfoChangeListener(replies);
    }

    @After
    public void tearDown() {
        screens.closeAll();
        UserManager.getInstance().removeOnUserInfoChangeListener(replies);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void keyIn(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            // Maps '0'..'9' to 0..9; for example '9' - '0' is 9, the nine key. Any non-digit
            // character falls outside 0..9 and throws ArrayIndexOutOfBoundsException.
            click(a, KEYS[c - '0']);
        }
    }

    private Object payPassword(String phone) {
        // Reads the stored value from the member row found by phone, not from what any screen
        // shows.
        return StandIn.member(server, phone).get("payPassword");
    }

    private void signInWithInfo(String id) throws Exception {
        Backend.signIn(server, id);
        // The count is taken before refreshData, so only a reply to this request can end the wait.
        int before = infoReplies.get();
        UserManager.getInstance().refreshData();
        Backend.waitFor(() -> infoReplies.get() > before);
    }

    @Test
    public void aMemberWithoutOneSetsTheFirstPayPassword() throws Exception {
        Backend.signIn(server, "1002");
        CxczPaySetPwdActivity set = screens.open(CxczPaySetPwdActivity.class);
        type(set, R.id.et_pwd, "246810");
        type(set, R.id.et_pwd_confirm, "246810");
        // Snapshot before the click, because the refresh after a successful set is what reports
        // havePayPassword.
        int before = infoReplies.get();
        click(set, R.id.bt_next);
        expectToast("您的支付密码设置成功");
        assertEquals("246810", payPassword("13800000002"));
        Backend.waitFor(() -> infoReplies.get() > before);
        assertEquals(1, UserManager.getInstance().getUserInfoBean().havePayPassword);
    }

    @Test
    public void theOldPayPasswordIsChangedGivingIt() throws Exception {
        signInWithInfo("1001");
        CxczPayCorrectPwdActivity change = screens.open(CxczPayCorrectPwdActivity.class);
        // 123456 is the stored old value for 13800000001; the refused-password test confirms it
        // stays unchanged.
        type(change, R.id.et_pwd_yuan, "123456");
        type(change, R.id.et_pwd, "654321");
        type(change, R.id.et_pwd_confirm, "654321");
        click(change, R.id.bt_next);
        expectToast("您的支付密码已修改成功");
        assertTrue(change.isFinishing());
        assertEquals("654321", payPassword("13800000001"));
    }

    @Test
    public void aWrongOldPayPasswordIsRefused() throws Exception {
        signInWithInfo("1001");
        CxczPayCorrectPwdActivity change = screens.open(CxczPayCorrectPwdActivity.class);
        type(change, R.id.et_pwd_yuan, "111111");
        type(change, R.id.et_pwd, "654321");
        type(change, R.id.et_pwd_confirm, "654321");
        click(change, R.id.bt_next);
        expectToast("原支付密码错误");
        assertEquals("123456", payPassword("13800000001"));
        // A wrong old password keeps the screen open and leaves the stored value as it was.
        assertFalse(change.isFinishing());
    }

    @Test
    public void theForgottenPayPasswordIsChangedWithAnSmsCode() throws Exception {
        signInWithInfo("1001");
        CxczPayCorrectPwdActivity change = screens.open(CxczPayCorrectPwdActivity.class);
        // Only the first three and last four digits of 13800000001 are shown.
        assertEquals("138***0001", ((TextView) change.findViewById(R.id.tv_phone_number)).getText().toString());
        // Switches the change screen to the SMS-code form, which has its own password fields.
        click(change, R.id.rl_phone);
        click(change, R.id.tv_getCode);
        expectToast("验证码已发送，请注意查收");
        type(change, R.id.et_pwd_phone, "135790");
        type(change, R.id.et_pwd_confirm_phone, "135790");
        type(change, R.id.et_auth_code, StandIn.smsCode(server, "13800000001", "7"));
        click(change, R.id.bt_next);
        expectToast("您的支付密码已修改成功");
        assertEquals("135790", payPassword("13800000001"));
    }

    @Test
    public void theSettingsResetItWithAnSmsCodeAndTheKeypad() throws Exception {
        signInWithInfo("1001");
        CxczPayPasswordActivity verify = screens.open(CxczPayPasswordActivity.class);
        assertEquals("13800000001", ((TextView) verify.findViewById(R.id.tv_payPassword_phone)).getText().toString());
        click(verify, R.id.tv_payPassword_getCode);
        expectToast("验证码已发送");
        type(verify, R.id.et_payPassword, StandIn.smsCode(server, "13800000001", "7"));
        click(verify, R.id.tv_payPassword_confirm);
        // The confirm tap waits on a server check of the code, so the next screen starts only
        // later; peek leaves the intent queued for the line below.
        Backend.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(CxczSetPayPasswordActivity.class.getName(), next.getComponent().getClassName());

        CxczSetPayPasswordActivity first = screens.open(CxczSetPayPasswordActivity.class, next);
        keyIn(first, "9087");
        click(first, R.id.iv_setPayPsasword_del);
        // The keypad input runs 9, 0, 8, 7, then delete removes the 7, then 7, 6, 5, giving
        // "908765".
        keyIn(first, "765");
        click(first, R.id.base_cxcz_activity_moretext);
        Intent again = shadowOf(first).getNextStartedActivity();
        // The first keypad screen passes its digits to the second as the "password" extra.
        assertEquals("908765", again.getStringExtra("password"));

        CxczSetPayPasswordAgainActivity second = screens.open(CxczSetPayPasswordAgainActivity.class, again);
        keyIn(second, "908765");
        click(second, R.id.tv_setPayPasswordAgain);
        expectToast("设置成功");
        assertTrue(second.isFinishing());
        assertEquals("908765", payPassword("13800000001"));
        // A successful second entry finishes the whole chain: both keypad screens and the verify
        // screen.
        assertTrue(first.isFinishing());
        assertTrue(verify.isFinishing());
    }
}
