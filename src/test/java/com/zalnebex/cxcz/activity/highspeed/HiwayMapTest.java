/*
 * Starts the main screen with location on in Jinan, switches to the highways tab and waits for the
 * six toll stations in range. A tap just above the Jinan East marker must show its card with the
 * stake number. Clicking the card must then start the toll details screen for station T001.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The highways tab's map: a toll station's marker shows its card, and the card opens its details. */
@RunWith(BackendTestRunner.class)
public class HiwayMapTest {
    @Test
    public void aTollMarkerOpensItsDetails() throws Exception {
        Backend.use();
        Screens.locationOnInJinan();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly2).performClick();
        ShadowLooper.idleMainLooper();
        // Waiting for the range count makes sure the markers are on the map before the tap.
        Backend.waitFor(() -> Screens.shown(main).contains("当前范围显示6个收费站"));
        Screens.tapMap(main, 36.70, 117.17); // 济南东收费站
        View card = main.findViewById(R.id.nav_bottom_ll);
        Backend.waitFor(() -> Screens.shown(main).contains("K365+200"));
        String shown = Screens.shown(main);
        assertTrue(shown, card.getVisibility() == View.VISIBLE && shown.contains("济南东收费站"));
        card.performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off Robolectric's queue. The test checks its
        // target and its sid extra without opening it.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CxczTollDetailsNoUpDownActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("T001", details.getStringExtra("sid"));
    }
}
