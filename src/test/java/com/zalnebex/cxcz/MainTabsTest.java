/*
 * Builds a fresh MainActivity for each test with member 1001 signed in. It checks each bottom tab
 * against text from the backend's data: the toll list, the mall's shops, the circle's articles,
 * and the member's name and score. tabShows does the click, the wait and the two checks that every
 * tab test shares. A visitor with an empty userId is sent to login from the mall and circle tabs
 * instead.
 */
package com.zalnebex.cxcz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.support.v4.app.Fragment;

import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.activity.login.CxczLoginActivity;
import com.zalnebex.cxcz.circle.fragment.CxczCircleMainFragment;
import com.zalnebex.cxcz.fragment.CxczMainFragment;
import com.zalnebex.cxcz.fragment.CxczMineFragment;
import com.zalnebex.cxcz.fragment.CxczShangChengFragment;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Each bottom tab of the main screen opens and shows the backend stand-in's data (member 1001 signed in). */
@RunWith(BackendTestRunner.class)
public class MainTabsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // launch() leaves a splash activity behind. Backend.use() runs again below, which cancels
        // the splash's calls and resets the server before sign-in.
        StartApp.launch();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        Backend.signIn(Backend.use(), "1001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the tab and waits until its fragment shows the text. */
    private void tabShows(int tab, Class<? extends Fragment> fragment, String text) throws Exception {
        main.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> screen().contains(text));
        String shown = screen();
        assertTrue(shown, shown.contains(text));
        boolean visible = false;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // |= keeps the result true once any matching visible fragment has been seen.
            visible |= fragment.isInstance(f) && f.isVisible();
        }
        assertTrue(fragment.getSimpleName() + " shown", visible);
    }

    private String screen() {
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(main.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    @Test
    public void homeShowsTheNearestTollStations() throws Exception {
        tabShows(R.id.ly1, CxczMainFragment.class, "济南东收费站");
    }

    @Test
    public void mallShowsTheServiceAreaShops() throws Exception {
        tabShows(R.id.ly3, CxczShangChengFragment.class, "章丘服务区超市");
    }

    @Test
    public void circleShowsTheArticleSquare() throws Exception {
        tabShows(R.id.ly4, CxczCircleMainFragment.class, "京台高速泰安段车多缓行");
    }

    @Test
    public void aVisitorIsSentToLoginFromTheMallAndTheCircle() throws Exception {
        // An empty userId turns the member signed in by setUp into a visitor.
        SharedPreferenceUtil.SaveData("userId", "");
        for (int tab : new int[]{R.id.ly3, R.id.ly4}) {
            main.findViewById(tab).performClick();
            ShadowLooper.idleMainLooper();
            // Each tab click must start the login screen. The fragment check below confirms that
            // neither tab's page is showing.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(CxczLoginActivity.class.getName(), next.getComponent().getClassName());
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertFalse(f.isVisible() && (f instanceof CxczShangChengFragment || f instanceof CxczCircleMainFragment));
        }
    }

    @Test
    public void mineShowsTheMembersNameAndScores() throws Exception {
        tabShows(R.id.ly5, CxczMineFragment.class, "路上的风");
        // Checked after the name has appeared, so the score is read from the same loaded page.
        assertTrue(screen().contains("积分：120"));
    }
}
