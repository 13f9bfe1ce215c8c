package com.cydedor.chat.setting.mypackage;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.s;
import retrofit2.g;

/**
 * Each brace placeholder in a path is filled from the int parameter given that same name; keep
 * both in step when renaming.
 */
public interface MyPackageApi {

    @f(a = "Package/GetUserPackage/{userId}")
    g<BaseResult<UserPackageData>> getUserPackage(@s(a = "userId") int userId);

    @o(a = "Package/ModifyPackage/{userId}/{packageType}/{productId}")
    g<BaseResult<Void>> modifyPackage(@s(a = "userId") int userId,
                                                    @s(a = "packageType") int packageType,
                                                    @s(a = "productId") int productId);

}
