package com.cydedor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.main.MainApp;
import com.cydedor.chat.utils.PasswordEncoder;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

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

    /** Makes an account (password "secret") and logs it in through AccountManager, as the login screen does, then opens its data as MainActivity does first. */
    public static Backend.User login(String phone) throws Exception {
        Backend.User user = start().addUser(phone, PasswordEncoder.encode("secret"));
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        AccountManager.getInstance().login(1, phone, "secret", new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        await(() -> reply.get() != null && AccountManager.getInstance().currentUserInfo != null);
        assertEquals(0, reply.get().code);
        ((MainApp) RuntimeEnvironment.getApplication()).initDbService();
        return user;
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
