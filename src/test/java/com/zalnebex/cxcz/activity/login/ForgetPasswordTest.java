/*
 * Resets member 13800000003's password through the forgot-password screen. submit asks for an SMS
 * code, reads the code the backend stored, fills both password fields and commits. One test
 * expects the stored password to become the SHA-1 of the new one and the screen to close. The
 * other expects mismatched entries to be refused, with the screen left open.
 */
package com.zalnebex.cxcz.activity.login;

import static com.zalnebex.cxcz.activity.login.Screens.click;
import static com.zalnebex.cxcz.activity.login.Screens.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A member who forgot the password sets a new one with an SMS code. */
@RunWith(BackendTestRunner.class)
public class ForgetPasswordTest {
    /**
     * This Screens is the login package's helper, kept per test so tearDown can close every screen
     * it opened.
     */
    private final Screens screens = new Screens();
    private BackendServer server;
    private CxczForgetActivity forget;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        forget = screens.open(CxczForgetActivity.class);
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private void submit(String password, String again) throws Exception {
        ((EditText) forget.findViewById(R.id.et_pwd_phone)).setText("13800000003");
        click(forget, R.id.tv_getCode);
        // The code is requested first, so the server holds one to read on the next line.
        expectToast("验证码已发送，请注意查收");
        ((EditText) forget.findViewById(R.id.et_auth_code)).setText(StandIn.smsCode(server, "13800000003", "2"));
        ((EditText) forget.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) forget.findViewById(R.id.et_pwd_confirm)).setText(again);
        click(forget, R.id.bt_commit);
    }

    @Test
    public void theNewPasswordReplacesTheOldOne() throws Exception {
        submit("newroad88", "newroad88");
        expectToast("密码设置成功");
        assertTrue(forget.isFinishing());
        assertEquals(CommonUtils.getSHA1("newroad88"), StandIn.member(server, "13800000003").get("password"));
    }

    @Test
    public void twoDifferentEntriesAreRefused() throws Exception {
        submit("newroad88", "newroad89");
        expectToast("两次输入的密码不一致");
        assertFalse(forget.isFinishing());
    }
}
