/*
 * Logs member 1001 out from CxczSettingActivity. The logout button must be visible while signed
 * in. After the confirm button in the popup is clicked, the stored userId must be empty and the
 * button hidden. Screens closes the activity after the test.
 */
package com.zalnebex.cxcz.activity.mine;

import static com.zalnebex.cxcz.activity.login.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.login.Screens;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A signed-in member logs out from the settings, confirming in the dialog. */
@RunWith(BackendTestRunner.class)
public class LogoutTest {
    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void confirmingLogoutSignsTheMemberOut() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        CxczSettingActivity setting = screens.open(CxczSettingActivity.class);
        View logout = setting.findViewById(R.id.bt_logout);
        // The button shows only for a signed-in member, which Backend.signIn arranged before the
        // screen was opened.
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(setting, R.id.bt_logout);
        // The logout button opens a popup window, and signing out happens only when its confirm
        // button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pw_dialog_confirm).performClick();
        // The idle runs the confirm handler's posted work before the state is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("", SharedPreferenceUtil.getStringData("userId"));
        assertEquals(View.GONE, logout.getVisibility());
    }
}
