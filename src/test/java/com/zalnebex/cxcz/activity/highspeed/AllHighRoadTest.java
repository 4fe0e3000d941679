/*
 * Walks the highway screens with the device located in Jinan. It searches the road list for 青银 and
 * opens G20, then checks its event counts, toll order and a closure. It then opens the road's
 * conditions list and the first event's detail. The second test checks the nearby roads list: a
 * road with events shows one count per kind, and a road without events shows only its code and
 * name.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.carservice.CxczRoadActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** All highways: find a road in the list, see its toll stations by stake and its road conditions; nearby roads with their event counts. */
@RunWith(BackendTestRunner.class)
public class AllHighRoadTest {
    @Test
    public void aRoadsTollsAndConditionsAreShown() throws Exception {
        Backend.use();
        Screens.locatedInJinan();
        CxczAllHighRoadActivity all = Screens.open(CxczAllHighRoadActivity.class, new Intent());
        // Waits for the full list to load before searching, so the filter works on loaded data.
        Backend.waitFor(() -> Screens.shown(all).contains("济广高速"));
        ((EditText) all.findViewById(R.id.et_search)).setText("青银");
        all.findViewById(R.id.tv_goto_search).performClick();
        ShadowLooper.idleMainLooper();
        ExpandableListView roads = all.findViewById(R.id.listView);
        Screens.shown(all);
        assertEquals(2, roads.getCount()); // the letter Q and 青银高速
        // Position 1 is the road row below the letter header at position 0.
        roads.performItemClick(roads.getChildAt(1), 1, 0);

        CxczAllHighRoadDetailActivity road = (CxczAllHighRoadDetailActivity) Screens.next(all);
        // The road's id travels in the intent's data extra as a CxczDeliverBean.
        assertEquals("G20", ((CxczDeliverBean) road.getIntent().getSerializableExtra("data")).getRoadId());
        Backend.waitFor(() -> Screens.shown(road).contains("桩号:K365+200"));
        String shown = Screens.shown(road);
        assertTrue(shown, shown.contains("拥堵信息:1") && shown.contains("交通管制:1"));
        assertTrue("tolls towards Qingdao by stake", shown.indexOf("章丘收费站") < shown.indexOf("济南东收费站"));
        assertTrue(shown.contains("大雾双向关闭"));

        road.findViewById(R.id.tv_road_condition).performClick();
        ShadowLooper.idleMainLooper();
        CxczHighRoadConditionActivity conditions = (CxczHighRoadConditionActivity) Screens.next(road);
        Backend.waitFor(() -> Screens.shown(conditions).contains("青银高速章丘段因大雾实施交通管制"));
        RecyclerView events = Screens.find(conditions.getWindow().getDecorView(), RecyclerView.class);
        // The first event row must be the one whose detail is checked below.
        events.getChildAt(0).performClick();
        CxczHighRoadConditionDetailActivity event = (CxczHighRoadConditionDetailActivity) Screens.next(conditions);
        shown = Screens.shown(event);
        assertTrue(shown, shown.contains("青银高速济南东收费站青岛方向车多缓行") && shown.contains("2026-12-14 07:45"));
    }

    @Test
    public void nearbyRoadsShowTheCountsOfTheirEventsOnly() throws Exception {
        Backend.use();
        Screens.locatedInJinan();
        CxczRoadActivity roads = Screens.open(CxczRoadActivity.class, new Intent());
        Backend.waitFor(() -> Screens.shown(roads).contains("青兰高速"));
        RecyclerView list = Screens.find(roads.getWindow().getDecorView(), RecyclerView.class);
        StringBuilder g2 = new StringBuilder(), g35 = new StringBuilder();
        // Rows 0 and 3 are collected on their own, so each expected string holds that row's texts
        // only.
        StartApp.collectTexts(list.getChildAt(0), g2);
        StartApp.collectTexts(list.getChildAt(3), g35);
        assertEquals("\n  G2\n  京沪高速\n  1\n  1", g2.toString()); // an accident and a road work
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lv_accident_road).getVisibility());
        // No counts follow G35, because a road without events shows none.
        assertEquals("\n  G35\n  济广高速", g35.toString());
    }
}
