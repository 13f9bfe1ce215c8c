package com.cydedor.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import standin.Backend;

/**
 * Starts the stand-in backend once for the test run, on this machine, and points the app's server
 * addresses at it through the "cydedor.host" setting.
 */
public final class StandIn {

    private static Backend backend;

    private StandIn() {
    }

    public static synchronized Backend start() throws Exception {
        System.setProperty("cydedor.host", "127.0.0.1");
        // MainApp's CrashHandler ends the process on any uncaught exception; in a test run a stray
        // background thread would end the whole test JVM, so its exception is printed instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        if (backend == null) {
            backend = new Backend();
            backend.start();
            Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        }
        return backend;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
