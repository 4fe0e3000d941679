/*
 * Drives the toll fee form. setUp waits for the default route and province, and estimate fills the
 * kilometre field and presses next. Each test then checks the result screen, the vehicle-type
 * dialog or the refusal of an empty distance. The result screen is opened by hand from the intent
 * the form started, since Robolectric records started activities instead of launching them.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczHiwayFeesCheckActivity;
import com.zalnebex.cxcz.activity.CxczHiwayFeesResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The toll fee estimate: province, route, vehicle and kilometres give the fee by the route's standard. */
@RunWith(BackendTestRunner.class)
public class FeesCheckTest {
    private CxczHiwayFeesCheckActivity check;

    @Before
    public void setUp() throws Exception {
        Backend.use();
        check = Screens.open(CxczHiwayFeesCheckActivity.class, new Intent());
        // The tests estimate against G2 and 山东省, so the form must show both defaults before any
        // test runs.
        Backend.waitFor(() -> "G2".equals(((TextView) check.findViewById(R.id.tv_pathid)).getText().toString()));
        assertEquals("山东省", ((TextView) check.findViewById(R.id.tv_province)).getText().toString());
    }

    private void estimate(String km) {
        ((EditText) check.findViewById(R.id.et_length)).setText(km);
        check.findViewById(R.id.bt_next).performClick();
        // Runs the work the click posted to the main looper, so a toast or a started activity is
        // visible to the assertions straight after.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTrucksFeeIsEstimated() throws Exception {
        estimate("120");
        // peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
        Backend.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(CxczHiwayFeesResultActivity.class.getName(), next.getComponent().getClassName());
        String shown = Screens.shown(Screens.open(CxczHiwayFeesResultActivity.class, next));
        // The expected figures work out to 60.00 / 120 km = 0.50 per km, and 57.00 = 95% of 60.00.
        assertTrue(shown, shown.contains("预估通行费 60.00 元") && shown.contains("ETC优惠后 57.00 元"));
        assertTrue(shown.contains("省份-山东省，路线编号-G2，行驶里程数-120公里。车辆种类-货车，车辆类型-货一。"));
    }

    @Test
    public void theVehicleTypeIsPickedByName() {
        check.findViewById(R.id.tv_car_type).performClick();
        ShadowLooper.idleMainLooper();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("货二", types.getAdapter().getItem(1).toString());
        shadowOf(types).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals("货二", ((TextView) check.findViewById(R.id.tv_car_type)).getText().toString());
    }

    @Test
    public void noKilometresIsRefused() {
        estimate("");
        assertEquals("公里数不能为0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
