/*
 * Signs member 1001 in, opens toll station T002's details and follows it. It then checks three
 * effects in order: the success toast, the followed state of the icon and a matching row in the
 * backend's collects table. Finally, mine's followed list is opened at its first tab and must show
 * the station and its notice, with no empty-list prompt.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.activity.mine.CxczMyFocusActivity;
import com.zalnebex.cxcz.server.BackendServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Following a toll station from its details, and finding it among mine's followed toll stations. */
@RunWith(BackendTestRunner.class)
public class FocusTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        // Sets only the saved Jinan location, without the agreements and the location switch that
        // Screens.locationOnInJinan adds.
        Screens.locatedInJinan();
    }

    private CxczTollDetailsNoUpDownActivity tollDetails() throws Exception {
        CxczTollDetailsNoUpDownActivity toll = Screens.open(CxczTollDetailsNoUpDownActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CxczTollDetailsNoUpDownActivity.class).putExtra("sid", "T002"));
        // Returns only once the station's name is on screen, so callers click the follow button on
        // a loaded page.
        Backend.waitFor(() -> Screens.shown(toll).contains("济南西收费站"));
        return toll;
    }

    @Test
    public void aFollowedTollStationIsListedUnderMine() throws Exception {
        // Signing in first matters, because the collects row is checked against this member id.
        Backend.signIn(server, "1001");
        CxczTollDetailsNoUpDownActivity toll = tollDetails();
        toll.findViewById(R.id.tv_focus_toll_details).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> toll.findViewById(R.id.tv_delete_toll_details).isSelected());
        assertTrue("the icon shows it followed", toll.findViewById(R.id.tv_delete_toll_details).isSelected());
        boolean stored = false;
        // One row with this member, source T002 and type "1" is enough; other rows don't fail the
        // check.
        for (Map<String, Object> c : server.table("collects")) {
            stored |= "1001".equals(c.get("memberId")) && "T002".equals(c.get("sourceId")) && "1".equals(c.get("type"));
        }
        assertTrue(stored);

        CxczMyFocusActivity mine = Screens.open(CxczMyFocusActivity.class, new Intent().putExtra("position", 0));
        Backend.waitFor(() -> Screens.shown(mine).contains("济南西收费站"));
        assertTrue(Screens.shown(mine).contains("北京方向入口施工临时关闭"));
        assertTrue("no empty-list prompt over the list", !Screens.shown(mine).contains("暂无数据"));
    }
}
