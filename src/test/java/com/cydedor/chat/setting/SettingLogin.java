package com.cydedor.chat.setting;

import static org.junit.Assert.assertEquals;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.main.MainApp;
import com.cydedor.chat.utils.PasswordEncoder;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;

/** Logs a fresh stand-in account in through AccountManager, as the login screen does, and opens its data. */
final class SettingLogin {

    static Backend.User login(String phone) throws Exception {
        Backend backend = StandIn.start();
        Backend.User user = backend.addUser(phone, PasswordEncoder.encode("secret"));
        AtomicReference<BaseResult> reply = new AtomicReference<>();
        AccountManager.getInstance().login2(1, phone, "secret", new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        StandIn.await(() -> reply.get() != null && AccountManager.getInstance().currentUserInfo != null);
        assertEquals(0, reply.get().code);
        // what MainActivity does first after a login
        ((MainApp) RuntimeEnvironment.getApplication()).initDbService();
        return user;
    }
}
