/*
 * Edits the server's first versions row to version 2.0, opens settings and taps the version row.
 * It then expects an UpdateApkDialog naming v 2.0. The dialog's update button starts
 * CxczUpdateApkWebViewActivity, whose WebView must have loaded the row's url.
 */
package com.zalnebex.cxcz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.mine.CxczSettingActivity;
import com.zalnebex.cxcz.dialog.UpdateApkDialog;
import com.zalnebex.cxcz.server.BackendServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A newer version on the server: the settings' version row offers it, and its page opens in the app. */
@RunWith(BackendTestRunner.class)
public class UpdateTest {

    @Test
    public void theUpdateButtonOpensTheVersionsPageInTheApp() throws Exception {
        BackendServer server = Backend.use();
        // Edited after use(), so its reset comes first and the settings screen reads the edited
        // row.
        Map<String, Object> version = server.table("versions").get(0);
        version.put("versionCode", 2);
        version.put("versionName", "2.0");
        version.put("url", "https://download.example/cxcz-2.0.html");
        CxczSettingActivity setting = Robolectric.buildActivity(CxczSettingActivity.class).setup().get();
        setting.findViewById(R.id.llayout_setting_version).performClick();
        ShadowLooper.idleMainLooper();
        // Other dialogs may be the latest one before the reply arrives, so the wait is for the
        // update dialog's type.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("v 2.0", ((TextView) offer.findViewById(R.id.tv_version_name)).getText().toString());

        offer.findViewById(R.id.bt_update_apk).performClick();
        // The dialog's button starts the page through the settings activity, so the started intent
        // is read there.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(CxczUpdateApkWebViewActivity.class.getName(), next.getComponent().getClassName());
        CxczUpdateApkWebViewActivity page = Robolectric.buildActivity(CxczUpdateApkWebViewActivity.class, next).setup().get();
        // The page must load exactly the url that was put in the row.
        assertEquals("https://download.example/cxcz-2.0.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
