/*
 * Opens activities through Robolectric controllers and records each one so closeAll can pause,
 * stop and destroy them after a test. It also provides two helpers shared with the tests under
 * mine: a click that idles the main looper, and a wait for a given toast message. Callers open
 * screens in the order they need and call closeAll from @After.
 */
package com.zalnebex.cxcz.activity.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalnebex.cxcz.Backend;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens a test opens, closed after it so that none stays on the event bus or among the user
 * info listeners, where a later test's replies would reach it.
 */
public final class Screens {
    /**
     * Holds the controllers in the order they were opened, which closeAll walks backwards.
     */
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned. The
        // one-argument overload passes a null intent.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c.get();
    }

    public <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    public void closeAll() {
        // Closes the newest screen first, so a screen started from another is torn down before the
        // one that started it.
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).pause().stop().destroy();
        }
        // Clearing the list makes a second closeAll call do nothing.
        open.clear();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the reply that shows this message; toasts of other replies may come before or after it. */
    public static void expectToast(String message) throws InterruptedException {
        Backend.waitFor(() -> ShadowToast.showedToast(message));
        // The assertion gives a named failure if waitFor returns while the message has still not
        // been shown.
        assertTrue("no toast " + message, ShadowToast.showedToast(message));
    }
}
