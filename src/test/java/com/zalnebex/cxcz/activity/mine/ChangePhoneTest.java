/*
 * Moves member 1001 to a new phone in two screens. Step 1 gets the current phone as an extra,
 * shows it, and checks the login password on the server. On success it starts
 * CxczChangePhoneActivity2, which the test builds from that intent. Step 2 requests a code for the
 * new phone, reads it with type "5", and confirms. The new phone must then map to member 1001, the
 * stored access token must still belong to 1001, and both steps must finish.
 */
package com.zalnebex.cxcz.activity.mine;

import static com.zalnebex.cxcz.activity.login.Screens.click;
import static com.zalnebex.cxcz.activity.login.Screens.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.login.Screens;
import com.zalnebex.cxcz.activity.login.StandIn;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A signed-in member moves the account to a new phone: login password first, then the new phone's code. */
@RunWith(BackendTestRunner.class)
public class ChangePhoneTest {
    private final Screens screens = new Screens();
    private BackendServer server;
    private CxczChangePhoneActivity1 step1;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
        // The "phone" extra is what step 1 shows in tv_changePhone, as the test's first assertion
        // checks.
        step1 = screens.open(CxczChangePhoneActivity1.class, new Intent().putExtra("phone", "13800000001"));
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private void checkPassword(String password) {
        ((EditText) step1.findViewById(R.id.et_changePhone_pwd)).setText(password);
        click(step1, R.id.tv_changePhone_next);
    }

    @Test
    public void theAccountMovesToTheNewPhone() throws Exception {
        assertEquals("13800000001", ((TextView) step1.findViewById(R.id.tv_changePhone)).getText().toString());
        checkPassword("cxcz1234");
        // The next screen starts only after the server accepts the password, so the test polls
        // with peek, which leaves the intent in place for the get below.
        Backend.waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns; it is read once here.
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(CxczChangePhoneActivity2.class.getName(), next.getComponent().getClassName());

        CxczChangePhoneActivity2 step2 = screens.open(CxczChangePhoneActivity2.class, next);
        ((EditText) step2.findViewById(R.id.et_changePhone_phone)).setText("13900000007");
        click(step2, R.id.tv_changePhone_getCode);
        expectToast("验证码已发送，请注意查收");
        ((EditText) step2.findViewById(R.id.et_changePhone_code)).setText(StandIn.smsCode(server, "13900000007", "5"));
        click(step2, R.id.tv_changePhone_confirm);
        expectToast("换绑成功");

        assertEquals("1001", StandIn.member(server, "13900000007").get("id"));
        // server.tokens maps an access token to a member id; the token the app kept must still
        // resolve to 1001 after the move.
        assertEquals("1001", server.tokens.get(SharedPreferenceUtil.getStringData("accesstoken")));
        assertTrue(step2.isFinishing());
        // Step 1 finishes as well, so a successful change closes both screens.
        assertTrue(step1.isFinishing());
    }

    @Test
    public void aWrongLoginPasswordStopsAtTheFirstStep() throws Exception {
        checkPassword("cxcz4321");
        expectToast("密码错误");
        // Nothing was started, so a refused password keeps the member on step 1.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }
}
