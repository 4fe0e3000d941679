/*
 * Sets the system properties that the app and Backend read, before Robolectric loads any test: a
 * Jinan location fix, a video host name and a free local port for the backend. Values already
 * given, for example with -D on the command line, are kept.
 */
package com.zalnebex.cxcz;

import java.net.ServerSocket;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric with the backend stand-in's address set before any app class reads it: the
 * {@code cxcz.host} setting names a free port on this machine, where {@link Backend#use()} starts the
 * stand-in inside the sandbox; the location stand-in reports a fix in Jinan unless told otherwise; the
 * camera video host ({@code cxcz.video.host}) is served by the stand-in too.
 */
public class BackendTestRunner extends RobolectricTestRunner {
    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        String[][] fix = {{"amap.location.lat", "36.651"}, {"amap.location.lng", "117.120"},
                {"amap.location.province", "山东省"}, {"amap.location.city", "济南市"}, {"amap.location.adcode", "370100"},
                {"cxcz.video.host", "video.example"}};
        for (String[] setting : fix) {
            // Only unset keys get the default, so an outside value always wins.
            if (System.getProperty(setting[0]) == null) {
                System.setProperty(setting[0], setting[1]);
            }
        }
        if (System.getProperty("cxcz.host") == null) {
            // Port 0 lets the system pick a free port. The socket is closed again at once, keeping
            // only the number for the backend to use.
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("cxcz.host", "localhost:" + free.getLocalPort());
            } catch (Exception e) {
                throw new InitializationError(e);
            }
        }
    }
}
