package com.zalnebex.cxcz;

import java.net.ServerSocket;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric with the backend stand-in's address set before any app class reads it: the
 * {@code cxcz.host} setting names a free port on this machine, where {@link Backend#use()} starts the
 * stand-in inside the sandbox.
 */
public class BackendTestRunner extends RobolectricTestRunner {
    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        if (System.getProperty("cxcz.host") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("cxcz.host", "localhost:" + free.getLocalPort());
            } catch (Exception e) {
                throw new InitializationError(e);
            }
        }
    }
}
