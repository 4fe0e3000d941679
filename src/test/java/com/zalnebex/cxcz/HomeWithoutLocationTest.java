/*
 * Checks that with GPS turned off, the home screen shows a dialog titled 定位未打开 and still fills its
 * toll list. The list is found through the text 济南东收费站 in the collected screen text.
 */
package com.zalnebex.cxcz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home tab on a device with location off: it asks for location and lists the tolls around the default place. */
@RunWith(BackendTestRunner.class)
public class HomeWithoutLocationTest {

    @Test
    public void homeAsksToTurnLocationOnAndStillListsTolls() throws Exception {
        Backend.use();
        // Records the privacy agreement that the splash dialog would otherwise ask for.
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder shown = new StringBuilder();
        Backend.waitFor(() -> {
            // The text is collected afresh on every poll, so the previous round's text is dropped
            // first.
            shown.setLength(0);
            StartApp.collectTexts(main.getWindow().getDecorView(), shown);
            return shown.toString().contains("济南东收费站");
        });
        assertTrue(shown.toString(), shown.toString().contains("济南东收费站"));
        // The location prompt must be the first dialog shown in this test.
        Dialog asked = ShadowDialog.getShownDialogs().get(0);
        assertTrue(asked.isShowing());
        assertEquals("定位未打开", ((TextView) asked.findViewById(R.id.tv_title)).getText().toString());
    }
}
