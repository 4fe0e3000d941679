/*
 * Opens service area S001 as member 1001 and lets its data load. It then taps share, and on
 * CxczShareCommonActivity the WeChat option. The latest dialog must be closed once the share
 * request has answered.
 */
package com.zalnebex.cxcz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A service area's card is drawn and handed to the share service. */
@RunWith(BackendTestRunner.class)
public class ShareTest {

    @Test
    public void aServiceAreaCardIsShared() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        CxczServiceDetailMutiActivity area = Robolectric.buildActivity(CxczServiceDetailMutiActivity.class,
                new Intent().putExtra("sid", "S001")).setup().get();
        // Waits the full ten seconds so the area's details are loaded before the share icon is
        // used.
        Backend.waitFor(() -> false);
        area.findViewById(R.id.iv_share).performClick();
        ShadowLooper.idleMainLooper();
        // The share screen is started by the area activity, so its intent is read from there.
        Intent toShare = shadowOf(area).getNextStartedActivity();
        assertEquals(CxczShareCommonActivity.class.getName(), toShare.getComponent().getClassName());
        CxczShareCommonActivity share = Robolectric.buildActivity(CxczShareCommonActivity.class, toShare).setup().get();
        share.findViewById(R.id.tv_share_wechat).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the share service answered
        // Asserted again because waitFor stops on timeout without failing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
