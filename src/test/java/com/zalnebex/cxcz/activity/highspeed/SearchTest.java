/*
 * Robolectric tests for the search screens, run against a freshly reset test backend. The toll
 * search sets the type and text, clicks search and follows the started activities into the result
 * list and then the details screen. The same screen's history reruns a former query with its type,
 * and a whitespace-only query shows a toast instead. The service area search screen is tested for
 * its results, its details header, and for showing no rows while a newer search is pending. One
 * test opens the single-result screen with a hand-built bean to check its road details link.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Searching for a toll station or a service area by name and opening what was found; searching again from the history; a highway result opening its road details. */
@RunWith(BackendTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    /** The search screen with toll stations chosen and the text searched. */
    private static CxczSearchActivity searchTolls(String text) {
        // An empty intent is enough because Robolectric fills in the component from the activity
        // class.
        CxczSearchActivity search = Screens.open(CxczSearchActivity.class, new Intent());
        ((RadioButton) search.findViewById(R.id.rb_toll)).setChecked(true);
        ((EditText) search.findViewById(R.id.common_search_content)).setText(text);
        search.findViewById(R.id.tv_search).performClick();
        // Runs the search click so the started activity is recorded before the caller reads it.
        ShadowLooper.idleMainLooper();
        return search;
    }

    @Test
    public void aTollStationFoundByNameOpensItsDetails() throws Exception {
        // 济南 matches both Jinan stations but not 泰安, which the assertion below uses to show the
        // search filtered by name.
        CxczSearchActivity search = searchTolls("济南");
        CxczSearchResultByTypeActivity result = (CxczSearchResultByTypeActivity) Screens.next(search);
        Backend.waitFor(() -> Screens.shown(result).contains("济南西收费站"));
        String found = Screens.shown(result);
        assertTrue(found, found.contains("济南东收费站") && !found.contains("泰安收费站"));

        ((RecyclerView) result.findViewById(R.id.search_recycleView)).getChildAt(1).performClick();
        CxczTollDetailsNoUpDownActivity toll = (CxczTollDetailsNoUpDownActivity) Screens.next(result);
        assertEquals("T002", toll.getIntent().getStringExtra("sid"));
        // The stake text shows once the details reply has arrived; only then is the closure notice
        // checked.
        Backend.waitFor(() -> Screens.shown(toll).contains("K412 + 800"));
        assertTrue(Screens.shown(toll).contains("北京方向入口施工临时关闭"));
        // The search screen is still alive underneath, and its history row carries the query.
        assertTrue("the search is kept in the history", Screens.shown(search).contains("济南"));
    }

    @Test
    public void aSearchOfTheHistoryIsRunAgainByATap() throws Exception {
        CxczSearchActivity search = searchTolls("章丘");
        // Consumes the result screen start so the next read sees only the history tap.
        shadowOf(search).getNextStartedActivity();
        // A new instance still lists the former search, so the history outlives the screen that
        // recorded it.
        CxczSearchActivity again = Screens.open(CxczSearchActivity.class, new Intent());
        Screens.shown(again);
        ((RecyclerView) again.findViewById(R.id.searchListHistoryRv)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent result = shadowOf(again).getNextStartedActivity();
        assertEquals("章丘", result.getStringExtra("searchstr"));
        // The default 0 would show if the type were not carried.
        assertEquals(3, result.getIntExtra("searchType", 0)); // toll stations, as searched before
    }

    @Test
    public void anEmptySearchIsRefused() {
        CxczSearchActivity search = Screens.open(CxczSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.common_search_content)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        // Null means no result screen was started.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("您的输入为空，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServiceAreaFoundByNameOpensItsDetails() throws Exception {
        // The service area search has its own screen and its own text field id.
        CxczSearchServiceActivity search = Screens.open(CxczSearchServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CxczSearchServiceActivity.class));
        ((EditText) search.findViewById(R.id.search_content_et)).setText("章丘");
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> Screens.shown(search).contains("章丘服务区"));
        // 济南服务区 is absent, so only names matching 章丘 were listed.
        assertTrue(!Screens.shown(search).contains("济南服务区"));
        ((RecyclerView) search.findViewById(R.id.search_recycleView)).getChildAt(0).performClick();
        CxczServiceDetailMutiActivity area = (CxczServiceDetailMutiActivity) Screens.next(search);
        assertEquals("S003", area.getIntent().getStringExtra("sid"));
        // Either the road or the stake text means the details reply has arrived.
        Backend.waitFor(() -> Screens.shown(area).contains("青银高速") || Screens.shown(area).contains("K340"));
        TextView name = area.findViewById(R.id.header).findViewById(R.id.tv_title);
        assertEquals("章丘服务区", name.getText().toString());
        // 0xff alpha is fully opaque.
        assertEquals(0xff, Color.alpha(name.getCurrentTextColor())); // the header shows the name; the title bar fades it in on scroll
    }

    @Test
    public void aFormerAreaCannotBeTappedWhileTheNextSearchIsUnderWay() throws Exception {
        CxczSearchServiceActivity search = Screens.open(CxczSearchServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CxczSearchServiceActivity.class));
        EditText text = search.findViewById(R.id.search_content_et);
        text.setText("章丘");
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> Screens.shown(search).contains("章丘服务区"));

        text.setText("济南");
        // The list is read right after this second search, before any reply is processed.
        search.findViewById(R.id.tv_search).performClick(); // its reply has not reached the screen yet
        Screens.shown(search);
        RecyclerView rows = search.findViewById(R.id.search_recycleView);
        // The number of rows present while the second search is pending; the loop clicks each of
        // them.
        int shown = rows.getChildCount();
        try {
            for (int i = 0; i < shown; i++) {
                rows.getChildAt(i).performClick();
            }
        } finally {
            ShadowLooper.idleMainLooper(); // the search button takes clicks again in the next tests
        }
        // Checked after the clicks so any row that was still shown gets tapped first.
        assertEquals(0, shown);
        // Null shows no tap started a details screen.
        assertNull(shadowOf(search).getNextStartedActivity());
        Backend.waitFor(() -> Screens.shown(search).contains("济南服务区"));
        // The new results replace the former ones instead of being added to them.
        assertTrue(!Screens.shown(search).contains("章丘服务区"));
    }

    @Test
    public void aHighwayResultOpensItsRoadDetails() throws Exception {
        // A bean built by hand, so this screen opens with no backend call.
        CxczMarkerListBean road = new CxczMarkerListBean();
        road.setTitle("京沪高速");
        road.setRoadname("京沪高速");
        CxczSearchResultActivity result = Screens.open(CxczSearchResultActivity.class, new Intent()
                .putExtra("type", 2).putExtra("searchType", 4).putExtra("data", road));
        result.findViewById(R.id.nav_bottom_ll).performClick();
        ShadowLooper.idleMainLooper();
        Intent details = shadowOf(result).getNextStartedActivity();
        assertEquals(CxczRoadDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The bean's road name is passed on as the roadName extra.
        assertEquals("京沪高速", details.getStringExtra("roadName"));
    }
}
