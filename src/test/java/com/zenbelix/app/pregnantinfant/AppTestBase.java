package com.zenbelix.app.pregnantinfant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Base of the app's tests: starts the backend stand-in in-process on a free loopback port and
 * points the app's server-address setting at it before any app class loads. Each test starts
 * from the seeded tables.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final BackendServer backend;

    static {
        try {
            backend = BackendServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("app.url", backend.url());
    }

    @Before
    public void resetBackend() throws Exception {
        backend.reset();
    }
}
