package com.cydedor.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import sun.misc.Unsafe;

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
        openJavaLang();
        if (backend == null) {
            backend = new Backend();
            backend.start();
            Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        }
        return backend;
    }

    /**
     * Gson 2.8.5 builds BaseResult<Void> replies through Void's private constructor, which Android
     * allows and this JVM only once java.lang is open (the pom's argLine can't say so).
     */
    private static void openJavaLang() throws Exception {
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        Field lookupField = MethodHandles.Lookup.class.getDeclaredField("IMPL_LOOKUP");
        MethodHandles.Lookup lookup = (MethodHandles.Lookup) unsafe.getObject(
                unsafe.staticFieldBase(lookupField), unsafe.staticFieldOffset(lookupField));
        try {
            lookup.findVirtual(Module.class, "implAddOpens", MethodType.methodType(void.class, String.class))
                    .invoke(Object.class.getModule(), "java.lang");
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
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
