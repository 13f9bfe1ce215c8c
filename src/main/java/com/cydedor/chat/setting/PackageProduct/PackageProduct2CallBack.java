/*
 * Handles the response to the request for the second product list. A missing body or a nonzero
 * result code becomes a failure on the caller's HttpCallBack. Code 0 hands the result to the
 * caller, then writes each product into the second local table that PackageProductManager uses as
 * its cache. Transport failures are logged and reported as failures too.
 */
package com.cydedor.chat.setting.PackageProduct;

import android.util.Log;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.db.PackageDataTwoTable;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;
import com.cydedor.chat.utils.AppContext;

import java.util.List;

import retrofit2.Response;
import retrofit2.Callback;

final class PackageProduct2CallBack implements Callback<BaseResult<List<PackageProduct2Data>>> {
    final PackageProductManager manager;
    final HttpCallBack         back;

    PackageProduct2CallBack(PackageProductManager manager, HttpCallBack back) {
        this.manager = manager;
        this.back = back;
    }

    @Override public final void onFailure(Throwable t) {
        Logger.error("PackageProductManager", "getPackageProduct2List fail");
        back.onFailure(new Throwable("getPackageProduct2List fail"));
    }

    @Override public final void onResponse(Response<BaseResult<List<PackageProduct2Data>>> response) {
        BaseResult<List<PackageProduct2Data>> info = response.body();
        if (info == null) {
            Logger.error("PackageProductManager", "getPackageProduct2List null");
            back.onFailure(new Throwable("getPackageProduct2List null"));
            return;
        }

        // All rows share one fetch time, the age that PackageProductManager compares against one
        // day.
        if (info.code == 0) {
            long flashTime = System.currentTimeMillis();
            Log.d("PackageProductManager", "startDate2.getTime()=" + flashTime);
            back.onResponse(info);
            PackageDataTwoTable table = AppContext.getDatabase().packageTwoTable;
            for (PackageProduct2Data data : info.data) {
                data.currentTime = flashTime;
                // The row id is read before the insert and put back after it, so whatever
                // insertPackage does to it, the objects the caller already received keep their
                // previous id.
                long productId = data.getRowId();
                table.insertPackage(data);
                data.setRowId(productId);
            }
        } else {
            Logger.error("PackageProductManager", "getPackageProduct2List code = " + info.code);
            back.onFailure(new Throwable("getPackageProduct2List code != ok"));
        }
    }
}
