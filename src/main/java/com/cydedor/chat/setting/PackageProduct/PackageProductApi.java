/*
 * Declares the Retrofit endpoints for the product data. Each returns a Call that does nothing
 * until it is executed or enqueued, and whose body is wrapped in BaseResult.
 */
package com.cydedor.chat.setting.PackageProduct;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.Call;

public interface PackageProductApi {

    /**
     * productId is substituted into the path segment, so 7 requests
     * PackageProduct/GetPackageProduct1/7 relative to the client's base URL.
     */
    @GET("PackageProduct/GetPackageProduct1/{productId}")
    Call<BaseResult<PackageProduct1Data>> getPackageProduct1(
            @Path("productId") int productId
    );

    @GET("PackageProduct/GetPackageProduct2/{productId}")
    Call<BaseResult<PackageProduct2Data>> getPackageProduct2(
            @Path("productId") int productId
    );

    @GET("PackageProduct/GetPackageProduct1List")
    Call<BaseResult<List<PackageProduct1Data>>> getPackageProduct1List();

    @GET("PackageProduct/GetPackageProduct2List")
    Call<BaseResult<List<PackageProduct2Data>>> getPackageProduct2List();
}
