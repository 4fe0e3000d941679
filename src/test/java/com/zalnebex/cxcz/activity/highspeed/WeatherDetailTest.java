/*
 * Starts home with the terms and location agreed and location on, and waits until it shows 济南市. It
 * then clicks the weather and checks that the forecast screen is started for that city. The
 * forecast screen is opened from that intent, and its fourth day's temperature range must match
 * Jinan's data.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The home's weather opens the forecast of the city it shows. */
@RunWith(BackendTestRunner.class)
public class WeatherDetailTest {
    @Test
    public void theHomesWeatherOpensTheForecastOfItsCity() throws Exception {
        Backend.use();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
        StartApp.locationOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView city = main.findViewById(R.id.tv_current_city);
        // The weather is clicked only after the city label is filled, since the intent's city
        // extra is checked against it.
        Backend.waitFor(() -> "济南市".equals(city.getText().toString()));
        main.findViewById(R.id.map_weather_tv).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("济南市", next.getStringExtra("city"));
        CxczWeatherDetailActivity weather = Screens.open(CxczWeatherDetailActivity.class, next);
        TextView fourthDay = weather.findViewById(R.id.weather_temperature_tv4);
        // An empty label means the forecast hasn't arrived; a length above zero ends the wait.
        Backend.waitFor(() -> fourthDay.length() > 0);
        assertEquals("-4℃~5℃", fourthDay.getText().toString()); // Jinan's forecast

    }
}
