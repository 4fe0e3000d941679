/*
 * Changes the login password of member 1001, whose phone is 13800000001 and whose password is
 * cxcz1234 according to the assertions. change fills the old password and the same new password
 * twice, then confirms. The server's members row is then checked against CommonUtils.getSHA1.
 * Screens closes the activity after each test.
 */
package com.zalnebex.cxcz.activity.mine;

import static com.zalnebex.cxcz.activity.login.Screens.click;
import static com.zalnebex.cxcz.activity.login.Screens.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.login.Screens;
import com.zalnebex.cxcz.activity.login.StandIn;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A signed-in member changes the login password, giving the old one. */
@RunWith(BackendTestRunner.class)
public class ChangeLoginPasswordTest {
    private final Screens screens = new Screens();
    private BackendServer server;
    private CxczChangeLoginPasswordActivity change;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
        change = screens.open(CxczChangeLoginPasswordActivity.class);
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /**
     * The new and repeat fields always hold "road5678", so only the old password decides between
     * the two outcomes.
     */
    private void change(String old) {
        ((EditText) change.findViewById(R.id.et_changeLoginPassword_old)).setText(old);
        ((EditText) change.findViewById(R.id.et_changeLoginPassword_new)).setText("road5678");
        ((EditText) change.findViewById(R.id.et_changeLoginPassword_again)).setText("road5678");
        click(change, R.id.tv_changeLoginPassword_confirm);
    }

    @Test
    public void theOldPasswordIsReplaced() throws Exception {
        change("cxcz1234");
        expectToast("修改成功");
        // The stored password is compared with getSHA1 of the plain text, so the member row holds
        // that hash and not the password itself.
        assertEquals(CommonUtils.getSHA1("road5678"), StandIn.member(server, "13800000001").get("password"));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        change("cxcz9999");
        expectToast("原密码错误");
        // The hash of the original password is still stored, so a refused change leaves the member
        // untouched.
        assertEquals(CommonUtils.getSHA1("cxcz1234"), StandIn.member(server, "13800000001").get("password"));
        assertFalse(change.isFinishing());
    }
}
