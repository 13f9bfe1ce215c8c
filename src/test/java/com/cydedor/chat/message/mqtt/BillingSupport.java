/*
 * Gives a test an account on the package named in the class comment. It logs in through StandIn
 * with the given phone number and credits the user 20. It then asks MyPackageApi.modifyPackage for
 * product 1 of type 1, blocks until a response body arrives, and returns the user id.
 */
package com.cydedor.chat.message.mqtt;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.api.response.BaseResult;


import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;
import standin.SettingRoutes;

/** A logged-in stand-in account on the "Basic" package (product 1 of type 1). */
final class BillingSupport {

    static int userWithBasicPackage(String phone) throws Exception {
        Backend.User user = StandIn.login(phone);
        SettingRoutes.credit(user.id, 20);
        // The callback fills this holder, and the wait below polls it.
        AtomicReference<BaseResult> modified = new AtomicReference<>();
        com.cydedor.chat.api.RetrofitClient.getInstance().create(com.cydedor.chat.setting.mypackage.MyPackageApi.class)
                .modifyPackage(user.id, 1, 1).enqueue(new retrofit2.Callback<BaseResult<Object>>() {
                    @Override
                    public void onResponse(retrofit2.Response<BaseResult<Object>> response) {
                        modified.set(response.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        throw new AssertionError(t);
                    }
                });
        // The wait ends only once a non-null body has been stored.
        StandIn.await(() -> modified.get() != null);
        return user.id;
    }
}
