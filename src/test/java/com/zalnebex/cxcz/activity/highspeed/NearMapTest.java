/*
 * Robolectric tests for the nearby screens, run against the test backend reset in setUp with the
 * location fixed before each screen opens. The list tests read the rendered text through
 * Screens.shown and use Backend.waitFor until replies arrive. The map tests drive the map screen:
 * one passes its result back to the list by hand, one taps a marker, and one inspects the marker
 * icons after the camera moves. Any request the screens make goes to the backend, so the names,
 * distances and ids asserted here come from its data.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Nearby: the lists sorted by distance, the map opened from the list, and a service area's marker on the map opening its details. */
@RunWith(BackendTestRunner.class)
public class NearMapTest {
    /**
     * Used to build explicit intents and to read the display density for the icon width check.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        // The distance order asserted below depends on the location set here.
        Screens.locationOnInJinan();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theNearestTollStationComesFirst() throws Exception {
        // Position 0 is the tab whose list holds the toll stations checked below.
        CxczNearActivity near = Screens.open(CxczNearActivity.class, new Intent(app, CxczNearActivity.class).putExtra("position", 0));
        // Waits for the farthest station so the whole list is on screen before its order is
        // compared.
        Backend.waitFor(() -> Screens.shown(near).contains("莱芜收费站"));
        String shown = Screens.shown(near);
        // The shown text is also the failure message, so a wrong order prints what was on screen.
        assertTrue(shown, shown.indexOf("济南西收费站") < shown.indexOf("济南东收费站")
                && shown.indexOf("济南东收费站") < shown.indexOf("莱芜收费站"));
        // The distance label carries two decimals after the km value.
        assertTrue(shown.contains("距您10.36km"));
    }

    @Test
    public void theTitleBarIconOpensTheMapWhoseTabTheListFollows() throws Exception {
        CxczNearActivity near = Screens.open(CxczNearActivity.class, new Intent(app, CxczNearActivity.class).putExtra("position", 0));
        near.findViewById(R.id.base_cxcz_activity_more).performClick();
        // Runs the posted click, so the map screen's start is recorded before it is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(near).getNextStartedActivityForResult();
        // 101 is the request code the list uses to tell the map's result apart.
        assertEquals(101, started.requestCode);
        // The map opens with the very intent the list sent, so it starts on the list's tab.
        CxczNearMapActivity map = Screens.open(CxczNearMapActivity.class, started.intent);
        map.findViewById(R.id.fav_tab_bt_2).performClick(); // 服务区
        map.onBackPressed();
        // Robolectric does not hand results back on its own, so the map's result code and intent
        // are fed to the list here.
        shadowOf(near).receiveResult(started.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // Index 1 is the tab of the second tab button clicked on the map.
        assertEquals(1, ((ViewPager) near.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aServiceAreaMarkerOpensItsDetails() throws Exception {
        // Position 1 opens the map on the service area tab.
        CxczNearMapActivity map = Screens.open(CxczNearMapActivity.class, new Intent(app, CxczNearMapActivity.class).putExtra("position", 1));
        // A tap before the markers load hits nothing, so the tap is repeated on each check until
        // the bottom card appears.
        Backend.waitFor(() -> { // until the markers are in
            Screens.shown(map);
            Screens.tapMap(map, 36.62, 116.95); // 济南服务区
            return map.findViewById(R.id.nav_bottom_ll).getVisibility() == View.VISIBLE;
        });
        String card = Screens.shown(map);
        assertTrue(card, card.contains("济南服务区") && card.contains("京沪高速") && card.contains("去这里"));
        map.findViewById(R.id.nav_bottom_ll).performClick();
        ShadowLooper.idleMainLooper();
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(CxczServiceDetailMutiActivity.class.getName(), details.getComponent().getClassName());
        // S001 is the id the backend gives 济南服务区.
        assertEquals("S001", details.getStringExtra("sid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void markersLoadedAtStreetZoomShowTheirNames() throws Exception {
        CxczNearMapActivity map = Screens.open(CxczNearMapActivity.class, new Intent(app, CxczNearMapActivity.class).putExtra("position", 1));
        AMap amap = Screens.find(map.getWindow().getDecorView(), MapView.class).getMap();
        // Reflection reads the map's own marker list; the live list is kept so later waits see it
        // change.
        Field field = AMap.class.getDeclaredField("markers");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Marker> markers = (List<Marker>) field.get(amap);
        Backend.waitFor(() -> !markers.isEmpty());
        // Copy taken so the wait below can tell the reloaded markers from the first ones.
        List<Marker> before = new ArrayList<>(markers);
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.3, 116.95), 14)); // far enough for a reload
        // The reload is done once the first marker is one not seen before the camera moved.
        Backend.waitFor(() -> !markers.isEmpty() && !before.contains(markers.get(0)));
        float density = app.getResources().getDisplayMetrics().density;
        for (Marker marker : markers) { // wider than the 28 dp icon and its padding: the name is on it
            // At density 2.0 an icon must be wider than 73 pixels, that is 36 dp plus one pixel of
            // slack.
            assertTrue(marker.getIcon().getBitmap(app).getWidth() > 36 * density + 1);
        }
    }
}
