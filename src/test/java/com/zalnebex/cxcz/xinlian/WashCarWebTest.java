/*
 * Opens the wash-car web screen for signed-in member 1001 and checks that its WebView loads a page
 * whose address carries that member's id.
 */
package com.zalnebex.cxcz.xinlian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The wash-car offer opens the wash-car page that the backend names for the member. */
@RunWith(BackendTestRunner.class)
public class WashCarWebTest {
    @Test
    public void theWashCarPageIsLoaded() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        XinlianWashCarWebActivity page = Robolectric.buildActivity(XinlianWashCarWebActivity.class,
                new Intent().putExtra("title", "特惠洗车")).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The address comes from the backend, so the test waits for any load before checking the
        // end of the URL.
        Backend.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/h5/washcar?memberId=1001"));
    }
}
