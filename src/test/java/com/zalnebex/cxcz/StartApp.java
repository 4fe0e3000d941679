/*
 * Runs the app from its launcher intent on a 720 x 1280 screen and agrees to the privacy terms. It
 * then waits for the main screen to load, prints every visible text and writes a PNG screenshot.
 * Other tests reuse launch and locationOn to start on a device with location on and permissions
 * granted. Most tests read the screen through collectTexts.
 */
package com.zalnebex.cxcz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, as the README runs it: the manifest's launcher with the backend stand-in, the privacy
 * terms agreed, then the main screen; prints the texts on the screen and saves target/start.png.
 */
@RunWith(BackendTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a 720 x 1280 phone, the size of the screenshot
public class StartApp {

    /** Starts the launcher activity the way the launcher's intent names it, on a device with location on. */
    static Activity launch() throws Exception {
        // Resets the backend first, so every launch starts from the same server data.
        Backend.use();
        locationOn();
        // The launcher intent is resolved from the manifest; assertNotNull fails if no launcher
        // activity is declared.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        // Builds SplashActivity with that intent; the intent's component is not compared with it.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The device's location service on and the app's runtime permissions granted. */
    public static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.tv_sure).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A condition that is never true makes waitFor run the main looper for its full ten
        // seconds, so all of the main screen's requests can answer.
        Backend.waitFor(() -> false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_bottom_ll).getVisibility());

        View decor = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("On the screen:" + texts);
        int w = 720, h = 1280;
        // Measures and lays out the decor at exactly the bitmap's size before drawing, so the
        // picture matches the size set in @Config.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // screenshot.dir overrides the folder. The folder must already exist, because
        // FileOutputStream does not create directories.
        File out = new File(System.getProperty("screenshot.dir", "target"), "start.png");
        try (FileOutputStream png = new FileOutputStream(out)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order and appends each non-empty TextView text, preceded
     * by a newline and two spaces. A view that is not VISIBLE is skipped with all its children, so
     * GONE and INVISIBLE texts never count. For example, a row with the texts G2 and 京沪高速 gives \n
     * G2\n  京沪高速.
     */
    public static void collectTexts(View view, StringBuilder into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
