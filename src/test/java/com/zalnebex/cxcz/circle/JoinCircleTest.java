/*
 * Tests of circle membership, checked in the server's circleMembers table. Member 1001 toggles
 * three circles on the all-circles screen and commits the change. New member 1003 gets the circle
 * picker when first opening the square tab in MainActivity. Across both tests, Q1 is the required
 * circle, Q2 is 自驾旅行 and Q3 is 服务区美食.
 */
package com.zalnebex.cxcz.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.circle.activity.CxczCircleAllCirclesActivity;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A new member picks circles first; on the all-circles screen a member joins one circle and quits another; a required circle stays. */
@RunWith(BackendTestRunner.class)
public class JoinCircleTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    private boolean member(BackendServer server, String circle) {
        // Defaults to member 1001, the member in joiningAndQuittingAreStored.
        return member(server, "1001", circle);
    }

    private boolean member(BackendServer server, String id, String circle) {
        // True only when a single row matches both the member and the circle.
        return server.table("circleMembers").stream().anyMatch(r -> id.equals(r.get("memberId"))
                && circle.equals(r.get("circleId")));
    }

    @Test
    public void joiningAndQuittingAreStored() throws Exception {
        BackendServer server = Backend.use();
        Backend.signIn(server, "1001");
        CircleManager circles = CircleManager.getInstance(RuntimeEnvironment.getApplication());
        circles.requestCircleListNoHandler();
        // The circle list is loaded into CircleManager first, because the all-circles screen shows
        // what getListData holds.
        Backend.waitFor(() -> circles.getListData() != null);
        CxczCircleAllCirclesActivity all = Robolectric.buildActivity(CxczCircleAllCirclesActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        for (int i : new int[]{0, 1, 2}) { // 高速路况 (required), 自驾旅行 (joined), 服务区美食
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            ShadowLooper.idleMainLooper();
            if (i == 0) {
                // The required circle refuses the tap with a toast; taps on 1 and 2 quit 自驾旅行 and
                // join 服务区美食.
                assertEquals("不可取消", ShadowToast.getTextOfLatestToast());
            }
        }
        // The choices are sent only on commit; the screen finishes once the server accepts them.
        all.findViewById(R.id.bt_commit).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> all.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(member(server, "Q3"));
        // Q2 was joined before and is now quit, while Q3 is newly joined.
        assertFalse(member(server, "Q2"));
    }

    @Test
    public void aNewMemberPicksCirclesBeforeTheSquare() throws Exception {
        StartApp.locationOn();
        // Both settings are made before the activity is built, since setup() runs its creation
        // immediately.
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        BackendServer server = Backend.use();
        Backend.signIn(server, "1003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the square tab as member 1003, who has no circles yet, brings up the picker
        // layout.
        main.findViewById(R.id.ly4).performClick();
        ShadowLooper.idleMainLooper();
        View picker = main.findViewById(R.id.layout_first);
        Backend.waitFor(picker::isShown);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // 自驾旅行
        ShadowLooper.idleMainLooper();
        picker.findViewById(R.id.bt_commit).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> !picker.isShown());
        // Q1 is included without being picked, next to the picked Q2; the untouched Q3 stays
        // unjoined.
        assertTrue(member(server, "1003", "Q1") && member(server, "1003", "Q2"));
        assertFalse(member(server, "1003", "Q3"));
    }
}
