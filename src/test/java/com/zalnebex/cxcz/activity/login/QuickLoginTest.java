/*
 * Drives the SMS-code login on the first page of CxczLoginActivity. logIn types the phone and asks
 * for a code, then waits for the "sent" toast. It reads the code the server recorded for that
 * phone with type "3" and enters either that code or a different six-digit one. Finally it ticks
 * the agreement and confirms. Screens builds the activity and tears it down after each test, and
 * server is kept from setUp so the sms table can be read.
 */
package com.zalnebex.cxcz.activity.login;

import static com.zalnebex.cxcz.activity.login.Screens.click;
import static com.zalnebex.cxcz.activity.login.Screens.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** Login with the phone and an SMS code on the login screen's first page. */
@RunWith(BackendTestRunner.class)
public class QuickLoginTest {
    private final Screens screens = new Screens();
    private BackendServer server;
    private CxczLoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        login = screens.open(CxczLoginActivity.class);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private void logIn(String phone, boolean rightCode) throws Exception {
        ((EditText) login.findViewById(R.id.et_fastLogin_phone)).setText(phone);
        // click idles the main looper after performClick, so the request for a code has been sent
        // when it returns.
        click(login, R.id.tv_fastLogin_getCode);
        expectToast("验证码已发送，请注意查收");
        // The code is read only after the "sent" toast, so the sms row for this phone should
        // already be in the table; if it is not, smsCode returns "".
        String code = StandIn.smsCode(server, phone, "3");
        ((EditText) login.findViewById(R.id.et_fastLogin_code)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.tv_fastLogin_confirm);
    }

    @Test
    public void aMemberLogsInWithTheCodeSentToThePhone() throws Exception {
        logIn("13800000002", true);
        // expectToast accepts the toast even if the earlier "sent" toast, or others, showed around
        // it.
        expectToast("登录成功");
        assertEquals("1002", SharedPreferenceUtil.getStringData("userId"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        logIn("13800000002", false);
        expectToast("验证码错误，请重新输入");
        assertEquals("", SharedPreferenceUtil.getStringData("userId"));
        assertFalse(login.isFinishing());
    }
}
