package com.cydedor.chat.setting.PackageProduct;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;

import java.util.List;

import retrofit2.b.f;
import retrofit2.b.s;
import retrofit2.g;

public interface PackageProductApi {

    @f(a = "PackageProduct/GetPackageProduct1/{productId}")
    g<BaseResult<PackageProduct1Data>> getPackageProduct1(
            @s(a = "productId") int productId
    );

    @f(a = "PackageProduct/GetPackageProduct2/{productId}")
    g<BaseResult<PackageProduct2Data>> getPackageProduct2(
            @s(a = "productId") int productId
    );

    @f(a = "PackageProduct/GetPackageProduct1List")
    g<BaseResult<List<PackageProduct1Data>>> getPackageProduct1List();

    @f(a = "PackageProduct/GetPackageProduct2List")
    g<BaseResult<List<PackageProduct2Data>>> getPackageProduct2List();
}
