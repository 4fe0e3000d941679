/*
 * Drives the password page of CxczLoginActivity against the backend that Backend.use selects. It
 * checks two outcomes. A correct password stores the member's userId and finishes the screen with
 * RESULT_OK. A wrong password shows the server's message and leaves the screen open. setUp agrees
 * the privacy window, builds the activity, posts EventLoginPage(1) and idles the looper, in that
 * order, so the page switch is handled before logIn touches any field.
 */
package com.zalnebex.cxcz.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.event.EventLoginPage;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Login with phone and password on the login screen's password page. */
@RunWith(BackendTestRunner.class)
public class LoginTest {
    private CxczLoginActivity login;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        login = Robolectric.buildActivity(CxczLoginActivity.class).setup().get();
        // The test class comment places these tests on the password page, and posting
        // EventLoginPage with 1 is how setUp gets there; the looper idle that follows lets the bus
        // delivery run before logIn starts.
        EventBus.getDefault().post(new EventLoginPage(1));
        ShadowLooper.idleMainLooper();
    }

    private void logIn(String phone, String password) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // The click only sends the request, and the idle runs whatever the click handler posted;
        // each test then waits for the reply itself.
        login.findViewById(R.id.tv_login_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMemberLogsInWithPhoneAndPassword() throws Exception {
        logIn("13800000001", "cxcz1234");
        // Finishing is the first visible sign that the success reply was handled, so the stored
        // userId and result code are checked only after it.
        Backend.waitFor(() -> login.isFinishing());
        assertEquals("1001", SharedPreferenceUtil.getStringData("userId"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        logIn("13800000001", "wrong-password");
        // The toast appears only once the refusal has come back, so the assertions after this
        // describe the state after the reply and not before it.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("", SharedPreferenceUtil.getStringData("userId"));
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
