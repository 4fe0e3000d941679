/*
 * Opens the electronic-eye screen against the test backend and taps the map where a camera marker
 * stands. It then checks that the picked marker carries camera C002 and that the description line
 * turns into that camera's live-video link.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczElectricalEyeActivity;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Electronic eyes: the cameras of the G2 stretch are on the map and a tap picks one and shows its video. */
@RunWith(BackendTestRunner.class)
public class ElectricalEyeTest {
    @Test
    public void aCameraOnTheMapIsPicked() throws Exception {
        Backend.use();
        CxczElectricalEyeActivity eyes = Screens.open(CxczElectricalEyeActivity.class, new Intent());
        // Layout and tap are repeated inside the wait because the markers may not be placed yet.
        // Screens.shown gives the map a size, so the projection can place the tap.
        Backend.waitFor(() -> {
            Screens.shown(eyes);
            Screens.tapMap(eyes, 39.75, 116.45); // 京沪高速K12
            return eyes.marker != null;
        });
        assertNotNull(eyes.marker);
        CxczMarkerListBean camera = (CxczMarkerListBean) eyes.marker.getObject();
        assertEquals("C002", camera.getId());
        assertEquals("京沪高速K12", camera.getTitle());
        TextView play = eyes.findViewById(R.id.tv_desc);
        Backend.waitFor(() -> play.getText().toString().contains("实时视频"));
        assertEquals("京沪高速K12 实时视频       >>", play.getText().toString());
    }
}
