/*
 * Edits the nickname and sex of member 1001. setUp opens CxczInfoActivity through Screens and
 * waits until the phone field shows 13800000001, which signals that the member's info has arrived.
 * Only then does it take the nickname field. The success test checks the loaded values, changes
 * both, confirms and reads the members row. The refusal test empties the nickname and expects the
 * server row to be unchanged.
 */
package com.zalnebex.cxcz.activity.mine;

import static com.zalnebex.cxcz.activity.login.Screens.click;
import static com.zalnebex.cxcz.activity.login.Screens.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.login.Screens;
import com.zalnebex.cxcz.activity.login.StandIn;
import com.zalnebex.cxcz.server.BackendServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A signed-in member edits the personal info: nickname and sex. */
@RunWith(BackendTestRunner.class)
public class InfoTest {
    private final Screens screens = new Screens();
    private BackendServer server;
    private CxczInfoActivity info;
    private EditText name;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
        info = screens.open(CxczInfoActivity.class);
        TextView phone = info.findViewById(R.id.tv_info_num);
        // Reading the nickname earlier could see the field before the info reply fills it, so the
        // phone text serves as the signal that it has.
        Backend.waitFor(() -> "13800000001".equals(phone.getText().toString()));
        name = info.findViewById(R.id.et_info_name);
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void theNewNicknameAndSexAreSaved() throws Exception {
        assertEquals("路上的风", name.getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_info_sex)).getText().toString());
        name.setText("黄河边");
        click(info, R.id.tv_info_sex);
        // Tapping the sex row opens a popup window; its girl option is clicked from the popup's
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pw_dialogSex_girl).performClick();
        // The label changes on the screen as soon as the option is picked, before anything is
        // saved.
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_info_sex)).getText().toString());
        click(info, R.id.tv_info_confirm);
        expectToast("修改成功");
        assertTrue(info.isFinishing());
        Map<String, Object> member = StandIn.member(server, "13800000001");
        assertEquals("黄河边", member.get("username"));
        // The server stores the sex as "2" after 女 is chosen.
        assertEquals("2", member.get("sex"));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        name.setText("");
        // An empty nickname is refused with a toast; the row still holds the old name and the
        // screen stays open.
        click(info, R.id.tv_info_confirm);
        expectToast("昵称不能为空");
        assertEquals("路上的风", StandIn.member(server, "13800000001").get("username"));
        assertFalse(info.isFinishing());
    }
}
