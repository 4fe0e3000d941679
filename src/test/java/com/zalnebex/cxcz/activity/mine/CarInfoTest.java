/*
 * Adds a car for signed-in member 1001. The test picks the first entry of the car-type dialog,
 * which appears once the dictionary has loaded, then picks province 14 from the grid. A
 * two-character plate is refused with a toast. A six-character plate is then saved, and the cars
 * table must hold the full plate with the right member and type.
 */
package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.server.BackendServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A member adds a car: type from the car dictionary, province and plate; a malformed plate is refused. */
@RunWith(BackendTestRunner.class)
public class CarInfoTest {
    @After
    public void settle() throws Exception {
        // The activity is built directly rather than through Screens, so Backend.settle runs after
        // each test instead of closeAll.
        Backend.settle();
    }

    @Test
    public void aNewCarIsSaved() throws Exception {
        BackendServer server = Backend.use();
        Backend.signIn(server, "1001");
        CxczCarInfoEditActivity edit = Robolectric.buildActivity(CxczCarInfoEditActivity.class).setup().get();
        // The tap is repeated on every poll, so the test does not depend on when the dictionary
        // reply lands.
        Backend.waitFor(() -> { // the type picker opens once the dictionary is in
            edit.findViewById(R.id.tv_car_type).performClick();
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing();
        });
        // The first list entry is taken; the later assertion expects carType "小型客车" for it.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        edit.findViewById(R.id.tv_province).performClick();
        ShadowLooper.idleMainLooper();
        // Grid position 14 is the province choice; the saved plate is expected to start with "鲁".
        shadowOf((GridView) edit.findViewById(R.id.gridView)).performItemClick(14);
        EditText plate = edit.findViewById(R.id.et_plate_no);

        // "A8" is refused without any server call, so its toast is checked right after the idle
        // with no waitFor.
        plate.setText("A8");
        edit.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("车牌号输入有误", ShadowToast.getTextOfLatestToast());

        // The lowercase "a88888" is expected to be saved as "鲁A88888", so the province prefix and
        // upper case are applied before saving.
        plate.setText("a88888");
        edit.findViewById(R.id.bt_finish).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> edit.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> car = server.table("cars").stream().filter(r -> "鲁A88888".equals(r.get("carNum")))
                .findFirst().get();
        assertEquals("1001", car.get("memberId"));
        assertEquals("小型客车", car.get("carType"));
    }
}
