package com.cydedor.chat.account;

import static org.junit.Assert.assertEquals;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void logsInWithTheEncodedPasswordAndKeepsTheAccountId() throws Exception {
        Backend backend = StandIn.start();
        Backend.User user = backend.addUser("+8613811112222", PasswordEncoder.encode("secret"));

        AtomicReference<BaseResult> reply = new AtomicReference<>();
        AccountManager.getInstance().login2(1, "+8613811112222", "secret", new HttpCallBack() {
            @Override
            public void onResponse(BaseResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        StandIn.await(() -> reply.get() != null);

        assertEquals(0, reply.get().code);
        assertEquals(user.id, AccountManager.getInstance().currentAccountId);
    }
}
