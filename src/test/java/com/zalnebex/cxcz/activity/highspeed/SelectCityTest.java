/*
 * Starts home with location on, waits for 济南市, opens the city picker from the city name and checks
 * that it shows the same city. It then changes the city the location system property reports,
 * refreshes home and expects the open picker's located city to follow to 泰安市.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The city picker opened from the home tab's city name shows the city of the latest location fix. */
@RunWith(BackendTestRunner.class)
public class SelectCityTest {
    @After
    public void backToJinan() {
        // Puts the system property back after the test, since it is JVM-wide and other tests
        // expect Jinan.
        System.setProperty("amap.location.city", "济南市");
    }

    @Test
    public void thePickerShowsTheCityOfANewFix() throws Exception {
        Backend.use();
        StartApp.locationOn();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = main.findViewById(R.id.tv_current_city);
        Backend.waitFor(() -> "济南市".equals(city.getText().toString()));
        main.findViewById(R.id.tv_current_city).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is started for a result; only its intent is used here to open it.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        CxczSelectCityActivity picker = Robolectric.buildActivity(CxczSelectCityActivity.class, open).setup().get();
        TextView located = picker.findViewById(R.id.location_cur_city_tv);
        assertEquals("济南市", located.getText().toString());

        System.setProperty("amap.location.city", "泰安市"); // the device has moved on and the home tab locates again
        ((TwinklingRefreshLayout) main.findViewById(R.id.refresh_one)).startRefresh();
        Backend.waitFor(() -> "泰安市".equals(located.getText().toString()));
        assertEquals("泰安市", located.getText().toString());
    }
}
