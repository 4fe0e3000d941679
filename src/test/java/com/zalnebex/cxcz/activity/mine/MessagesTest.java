/*
 * Covers the message screens for signed-in member 1001. The first test reaches the message centre
 * from the Mine tab of MainActivity, checks the first and last of its eight rows, and follows row
 * 0 to the system list. The other tests open their screens directly: an announcement's detail
 * clears the centre's red dot, a circle message writes a msgReads row, and a system message's
 * detail shows its title and content and records it as read. Each next screen is built from the
 * intent its parent started, and Backend.settle runs after each test.
 */
package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.activity.CxczMsgCircleInfoListActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczMsgActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczMsgDetailActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczMsgListActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczMsgSystemDetailActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczMsgSystemListActivity;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.server.BackendServer;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Messages: the centre lists each kind from the Mine tab, an announcement is read from the message centre, a system message opens, a circle message is marked read. */
@RunWith(BackendTestRunner.class)
public class MessagesTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
    }

    @Test
    public void theCentreFromTheMineTabListsEachKindWithItsUnreadCount() throws Exception {
        // Location and the privacy agreement are both set before MainActivity is built, since its
        // setup runs during buildActivity.
        StartApp.locationOn();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ly5 selects the Mine tab, where tv_msg lives; each click is followed by an idle so its
        // handler has run.
        main.findViewById(R.id.ly5).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_msg).performClick();
        ShadowLooper.idleMainLooper();
        CxczMsgActivity centre = Robolectric.buildActivity(CxczMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = centre.findViewById(R.id.msg_home_lv);
        // The centre has all eight kinds listed once its reply is in.
        Backend.waitFor(() -> list.getAdapter().getCount() == 8);
        StringBuilder texts = new StringBuilder();
        // getView with a null convertView builds a fresh row; collectTexts writes each text on a
        // new line after two spaces, which gives the expected string its shape.
        StartApp.collectTexts(list.getAdapter().getView(0, null, list), texts);
        StartApp.collectTexts(list.getAdapter().getView(7, null, list), texts);
        // Row 0 is the system messages with unread count 2, and row 7 is the private messages with
        // unread count 1, each followed by its latest time and text.
        assertEquals("\n  系统消息\n  2\n  2026-12-12 07:00:00\n  暴雪天气预警"
                + "\n  私信\n  1\n  2026-12-02 10:00:00\n  感谢您的建议，我们已反馈给相关部门。", texts.toString());
        shadowOf(list).performItemClick(0);
        assertEquals(CxczMsgSystemListActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAnnouncementIsReadAndItsRedDotGoes() throws Exception {
        CxczMsgActivity centre = Robolectric.buildActivity(CxczMsgActivity.class).setup().get();
        View dot = centre.findViewById(R.id.msg_notice_iv);
        // The announcement dot becomes visible once the centre knows of an unread announcement;
        // the test waits for it before opening the list.
        Backend.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        centre.findViewById(R.id.msg_notice_btn).performClick();
        ShadowLooper.idleMainLooper();
        CxczMsgListActivity list = Robolectric.buildActivity(CxczMsgListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.msgListRv);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The idle lets the RecyclerView lay out its row, because findViewHolderForAdapterPosition
        // returns null for a row that is not yet bound.
        ShadowLooper.idleMainLooper();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cxcz_item_msg_list_ll).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        CxczMsgDetailActivity detail = Robolectric.buildActivity(CxczMsgDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.msg_detail_title);
        Backend.waitFor(() -> "春运服务公告".contentEquals(title.getText()));
        assertEquals("春运服务公告", title.getText().toString());
        assertEquals("春运期间全省高速服务区延长营业时间。", ((TextView) detail.findViewById(R.id.msg_detail_content)).getText().toString());
        // The dot belongs to the centre, which stays alive; it hides after the detail has been
        // opened, so the test polls for that.
        Backend.waitFor(() -> dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void aCircleMessageIsMarkedRead() throws Exception {
        CxczMsgCircleInfoListActivity circle = Robolectric.buildActivity(CxczMsgCircleInfoListActivity.class).setup().get();
        ListView list = circle.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(circle.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("齐鲁驴友") && texts.toString().contains("泰山风景真不错！"));
        shadowOf(list).performItemClick(0);
        // Tapping the row sends the read mark, and the test polls the server until a msgReads row
        // exists.
        Backend.waitFor(() -> !server.table("msgReads").isEmpty());
        assertEquals("MS3", server.table("msgReads").get(0).get("msgId"));
    }

    @Test
    public void aSystemMessageOpens() throws Exception {
        CxczMsgSystemListActivity system = Robolectric.buildActivity(CxczMsgSystemListActivity.class).setup().get();
        ListView list = system.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(0);
        CxczMsgSystemDetailActivity detail = Robolectric.buildActivity(CxczMsgSystemDetailActivity.class,
                shadowOf(system).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        Backend.waitFor(() -> "暴雪天气预警".contentEquals(title.getText()));
        assertEquals("暴雪天气预警", title.getText().toString());
        assertEquals("受冷空气影响，鲁中地区将出现中到大雪，请谨慎驾驶。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // This is asserted right after the title appears, with no further wait, so the read for
        // B002 is recorded by the time the detail shows.
        assertEquals("B002", server.table("msgReads").get(0).get("msgId"));
    }
}
