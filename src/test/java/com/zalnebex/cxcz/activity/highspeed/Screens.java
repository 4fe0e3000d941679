/*
 * Static helpers the highway tests share: preference and location set-up before a screen opens,
 * opening screens with Robolectric, following the last started intent and reading what a screen
 * shows. shown and tapMap both work on the decor view. The tests call shown before tapMap, so the
 * map has a size when tapMap projects coordinates onto it.
 */
package com.zalnebex.cxcz.activity.highspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Test side of the highway screens: what a screen shows once laid out, list rows, map taps. */
final class Screens {
    private Screens() {
    }

    /** The place home leaves once it has located the phone (Jinan). */
    static void locatedInJinan() {
        // The saved position is latitude and longitude joined by an underscore.
        SharedPreferenceUtil.SaveData("currentLatlng", "36.65_117.0");
        SharedPreferenceUtil.SaveData("province", "山东省");
        SharedPreferenceUtil.SaveData("city", "济南市");
    }

    /** A phone whose user has agreed to the terms and to location use, with location on, located in Jinan. */
    static void locationOnInJinan() {
        // Builds on locatedInJinan, so both the saved fix and the live location set-up hold
        // afterwards.
        locatedInJinan();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
        StartApp.locationOn();
    }

    /** Texts on the screen after a layout pass, so that list rows are built. */
    static String shown(Activity a) {
        View d = a.getWindow().getDecorView();
        // Exact 1080 x 4000 pixel specs make a tall screen, so lists lay out many rows and their
        // texts can be collected.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 4000);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(d, texts);
        return texts.toString();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume, so the returned screen is
        // visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws ClassNotFoundException {
        // Takes the intent off the queue. The screen must have started one, since a null intent
        // leaves nothing to open.
        Intent i = shadowOf(from).getNextStartedActivity();
        return open((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i);
    }

    /** The first view of the type under the view. */
    static <T> T find(View v, Class<T> type) {
        // Searches depth-first, parent before children: the view itself is checked, then each
        // child subtree in order. Returns null when no view matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** A finger tap on the map just above the point, where a marker's image stands. */
    static void tapMap(Activity a, double lat, double lng) {
        MapView map = find(a.getWindow().getDecorView(), MapView.class);
        Point p = map.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 50 ms apart, read as a tap. Landing 3 pixels above
        // the projected point hits the marker image, which stands over its anchor.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
        ShadowLooper.idleMainLooper();
    }
}
