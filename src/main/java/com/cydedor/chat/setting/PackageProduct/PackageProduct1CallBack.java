/*
 * Handles the response to the request for the first product list. A missing body or a nonzero
 * result code is reported to the caller's HttpCallBack as a failure. Code 0 passes the whole
 * result to the caller, then stores every product in the local table that PackageProductManager
 * reads back as its cache. Transport failures are logged and reported the same way.
 */
package com.cydedor.chat.setting.PackageProduct;

import android.util.Log;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.db.PackageDataOneTable;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.utils.AppContext;

import java.util.List;

import retrofit2.Response;
import retrofit2.Callback;

public final class PackageProduct1CallBack implements Callback<BaseResult<List<PackageProduct1Data>>> {
    final PackageProductManager manager;
    final HttpCallBack       back;

    public PackageProduct1CallBack(PackageProductManager manager, HttpCallBack back) {
        this.manager = manager;
        this.back = back;
    }

    @Override public final void onFailure(Throwable t) {
        Logger.error("PackageProductManager", "getPackageProduct1List fail");
        back.onFailure(new Throwable("getPackageProduct1List fail"));
    }

    @Override public final void onResponse(Response<BaseResult<List<PackageProduct1Data>>> response) {

        Logger.info("PackageProductManager", "getPackageProduct1List");

        BaseResult<List<PackageProduct1Data>> info = response.body();
        if (info == null) {
            Logger.error("PackageProductManager", "getPackageProduct1List null");
            back.onFailure(new Throwable("getPackageProduct1List null"));
            return;
        }

        // Every row gets the same fetch time; PackageProductManager later subtracts it from the
        // current time to decide whether the cache is more than a day old.
        if (info.code == 0) {
            long flashTime = System.currentTimeMillis();
            Log.d("PackageProductManager", "startDate.getTime()=" + flashTime);
            // The caller is answered before the rows are written, so it does not wait on the
            // database inserts.
            back.onResponse(info);
            PackageDataOneTable table = AppContext.getDatabase().packageOneTable;
            for (PackageProduct1Data data : info.data) {
                data.currentTime = flashTime;
                table.insertPackage(data);
            }
        } else {
            Logger.error("PackageProductManager", "getPackageProduct1List code = " + info.code);
            back.onFailure(new Throwable("getPackageProduct1List code != ok"));
        }
    }
}
