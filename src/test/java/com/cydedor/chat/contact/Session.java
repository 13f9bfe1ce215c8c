package com.cydedor.chat.contact;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.main.MainApp;
import com.cydedor.chat.utils.PasswordEncoder;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;

/** Accounts on the stand-in for the contact tests: makes them and logs one in as the login screen does. */
public final class Session {

    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Session() {
    }

    public static Backend.User account(String nickName) throws Exception {
        Backend.User u = StandIn.start().addUser("+86139" + String.format("%08d", next.incrementAndGet()), PasswordEncoder.encode("pw"));
        u.nickName = nickName;
        return u;
    }

    /** Logs the user in and opens their database, as MainActivity does after the login. */
    public static void login(Backend.User u) throws Exception {
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        AccountManager.getInstance().login(1, u.phoneNum, "pw", new Callback(reply));
        StandIn.await(() -> reply.get() != null);
        assertEquals(0, reply.get().code);
        ((MainApp) RuntimeEnvironment.getApplication()).initDbService();
    }

    /** An HttpCallBack that keeps the reply. */
    static final class Callback implements HttpCallBack {
        final AtomicReference<BaseResult> reply;

        Callback(AtomicReference<BaseResult> reply) {
            this.reply = reply;
        }

        @Override
        public void onResponse(BaseResult result) {
            reply.set(result);
        }

        @Override
        public void onFailure(Throwable t) {
            throw new AssertionError(t);
        }
    }
}
