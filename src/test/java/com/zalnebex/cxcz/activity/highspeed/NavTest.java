/*
 * Plans a route from the located start in Jinan to 济南西站. setUp opens the navigation screen, starts
 * the place search for a result, picks the first hit, hands the result back by hand and waits for
 * the 20.6 km route. The tests then check three things: starting guidance names one service area,
 * weather mode shows a card for the first sampled route point, and a fresh screen without a
 * destination ignores a tap on its start marker.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Route planning to a destination searched by name: the tolls and service areas on the route, the weather along it. */
@RunWith(BackendTestRunner.class)
public class NavTest {
    private Application app;
    private CxczNavActivity nav;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        Screens.locationOnInJinan();
        app = RuntimeEnvironment.getApplication();
        nav = Screens.open(CxczNavActivity.class, new Intent(app, CxczNavActivity.class));
        Backend.waitFor(() -> nav.findViewById(R.id.navStartBtn).isEnabled());
        nav.findViewById(R.id.nav_address_ll).performClick();
        ShadowLooper.idleMainLooper();
        // The search screen is started for a result. It is opened from the recorded intent, and
        // its result is delivered back with receiveResult, as the system would do on return.
        ShadowActivity.IntentForResult started = shadowOf(nav).getNextStartedActivityForResult();
        CxczNavSearchActivity search = Screens.open(CxczNavSearchActivity.class, started.intent);
        ((EditText) search.findViewById(R.id.common_search_content)).setText("济南西站");
        search.findViewById(R.id.tv_goto_search).performClick();
        RecyclerView places = search.findViewById(R.id.navSearchListRv);
        // The address text and a built row are both needed, since getChildAt(0) is null until the
        // list has laid out a row.
        Backend.waitFor(() -> Screens.shown(search).contains("槐荫区齐州路") && places.getChildCount() > 0);
        places.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(nav).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Backend.waitFor(() -> Screens.shown(nav).contains("20.6km"));
    }

    @Test
    public void theGuidanceNamesTheServiceAreasOnTheRoute() throws Exception {
        AtomicReference<Intent> guidance = new AtomicReference<>();
        Backend.waitFor(() -> { // until the route's tolls and service areas are in
            // Start is pressed again on each try and the started intent is read again, because the
            // guidance text reflects what has arrived by the time of the click.
            nav.findViewById(R.id.navStartBtn).performClick();
            ShadowLooper.idleMainLooper();
            guidance.set(shadowOf(nav).getNextStartedActivity());
            return guidance.get().getStringExtra("text").contains("服务区");
        });
        assertEquals(CxczRouteNaviActivity.class.getName(), guidance.get().getComponent().getClassName());
        assertTrue(guidance.get().getStringExtra("text"), guidance.get().getStringExtra("text").contains("您将经过1个服务区"));
    }

    @Test
    public void theWeatherAlongTheRouteIsShownByItsPoints() throws Exception {
        nav.findViewById(R.id.nav_nav_mode_wether).performClick();
        ShadowLooper.idleMainLooper();
        List<NaviLatLng> route = AMapNavi.getInstance(app).getNaviPaths().values().iterator().next().getCoordList();
        // Integer division: a path of 102 points gives (102 - 2) / 10 = 10, the eleventh point.
        NaviLatLng first = route.get((route.size() - 2) / 10); // the first point sampled for the weather
        View card = nav.findViewById(R.id.nav_bottom_wether_layout);
        Backend.waitFor(() -> {
            // The tap is repeated until the weather card shows, since the weather markers may
            // arrive after the mode switch.
            Screens.tapMap(nav, first.getLatitude(), first.getLongitude());
            return card.getVisibility() == View.VISIBLE;
        });
        String shown = Screens.shown(nav);
        assertTrue(shown, shown.contains("晴") && shown.contains("西北风") && shown.contains("35%"));
    }

    @Test
    public void aTapOnTheStartMarkerOfAScreenWithoutDestinationLeavesItOpen() throws Exception {
        CxczNavActivity start = Screens.open(CxczNavActivity.class, new Intent(app, CxczNavActivity.class));
        Backend.waitFor(() -> start.findViewById(R.id.navStartBtn).isEnabled());
        Screens.shown(start);
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue of
        // activities started while the screen opened. What remains is only what the tap starts.
        while (shadowOf(start).getNextStartedActivity() != null) { // what the set-up opened
        }
        // The start marker stands at the fix read from these system properties.
        Screens.tapMap(start, Double.parseDouble(System.getProperty("amap.location.lat")),
                Double.parseDouble(System.getProperty("amap.location.lng"))); // the marker of the located start
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(!start.isFinishing());
    }
}
