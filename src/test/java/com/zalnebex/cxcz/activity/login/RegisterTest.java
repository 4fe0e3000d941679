/*
 * Registers a new member from the login screen's 注册 link. setUp clicks the link, takes the intent
 * that login started for a result, and builds CxczRegisterActivity from that same intent through
 * Screens. fillAndConfirm then types the phone, requests a code, reads the code recorded for type
 * "1", and submits it with a password. The success test hands register's result back to login by
 * hand and expects both screens to finish, with login returning RESULT_OK.
 */
package com.zalnebex.cxcz.activity.login;

import static com.zalnebex.cxcz.activity.login.Screens.click;
import static com.zalnebex.cxcz.activity.login.Screens.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

/** From the login screen's 注册, register a new member with a phone, its SMS code and a password. */
@RunWith(BackendTestRunner.class)
public class RegisterTest {
    private final Screens screens = new Screens();
    private BackendServer server;
    private CxczLoginActivity login;
    /**
     * Keeps the started-for-result record so the success test can return register's result code to
     * login against the same intent.
     */
    private ShadowActivity.IntentForResult started;
    private CxczRegisterActivity register;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        login = screens.open(CxczLoginActivity.class);
        click(login, R.id.base_cxcz_activity_moretext);
        // getNextStartedActivityForResult removes the entry it returns, so it is read once and
        // kept in started.
        started = shadowOf(login).getNextStartedActivityForResult();
        register = screens.open(CxczRegisterActivity.class, started.intent);
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private void fillAndConfirm(String phone, String password) throws Exception {
        ((EditText) register.findViewById(R.id.et_register_phone)).setText(phone);
        click(register, R.id.tv_register_getCode);
        expectToast("验证码已发送，请注意查收");
        ((EditText) register.findViewById(R.id.et_register_code)).setText(StandIn.smsCode(server, phone, "1"));
        ((EditText) register.findViewById(R.id.et_register_password)).setText(password);
        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        // Confirming goes to the server; both tests wait for the outcome through expectToast.
        click(register, R.id.tv_register_confirm);
    }

    @Test
    public void aNewPhoneRegistersAndIsSignedIn() throws Exception {
        fillAndConfirm("13900000009", "road2024");
        expectToast("注册成功");
        // The row is looked up by phone, so a null here means no member was created for that
        // phone.
        Map<String, Object> member = StandIn.member(server, "13900000009");
        assertNotNull(member);
        // The id the server gave the new row must be the one the app stored as userId, which shows
        // the member is signed in after registering.
        assertEquals(member.get("id"), SharedPreferenceUtil.getStringData("userId"));
        assertEquals(true, register.isFinishing());
        // receiveResult delivers register's result code to login under the original intent;
        // without this step login never sees the registration result and would not finish.
        shadowOf(login).receiveResult(started.intent, shadowOf(register).getResultCode(), null);
        assertEquals(true, login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aPasswordWithoutLettersIsRefused() throws Exception {
        // "12345678" has eight characters but only digits, so it breaks the letters-and-digits
        // rule named in the expected toast.
        fillAndConfirm("13900000009", "12345678");
        expectToast("您设置的密码需要6至20位字母和数字组合，请重新设置！");
        assertFalse(register.isFinishing());
        // No members row exists for the phone, so nothing was created on the server.
        assertNull(StandIn.member(server, "13900000009"));
    }
}
