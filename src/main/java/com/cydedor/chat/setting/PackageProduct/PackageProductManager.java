/*
 * Supplies the two product lists, serving them from local database tables while the stored copy is
 * under a day old and otherwise requesting them from the server. Each fetch method reads the
 * table, works out the cache age and clears a stale table. It then either answers the HttpCallBack
 * at once with the cached list or enqueues a network call whose callback answers it and refills
 * the table. The single instance is created on the first getInstance call and keeps the last list
 * and age between calls.
 */
package com.cydedor.chat.setting.PackageProduct;

import android.util.Log;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct1Data;
import com.cydedor.chat.setting.PackageProduct.data.PackageProduct2Data;
import com.cydedor.chat.utils.AppContext;

import java.util.List;

import retrofit2.Call;

public final class PackageProductManager {

    private static PackageProductManager instance;

    public List<PackageProduct1Data> product1List;
    private List<PackageProduct2Data> product2List;

    public long diffTime;
    private long diffTime2;

    private PackageProductManager() {
    }

    public static PackageProductManager getInstance() {
        if (instance == null) {
            instance = new PackageProductManager();
        }
        return instance;
    }

    public final void fetchProduct1List(HttpCallBack<List<PackageProduct1Data>> callBack) {
        long flashTime = System.currentTimeMillis();

        List<PackageProduct1Data> packages = AppContext.getDatabase().packageOneTable.getAll();

        // Each row overwrites diffTime, so only the last row's age decides; rows stored by one
        // fetch share a stamp. With an empty table, diffTime keeps its last value (initially 0),
        // so the list becomes empty and the size check below still goes to the network.
        for (PackageProduct1Data packageProduct1Data : packages) {
            diffTime = flashTime - packageProduct1Data.currentTime;
            Log.d("PackageProductManager", "mDiffTime" + diffTime);
        }
        // cached products are reused for one day, then dropped
        if (diffTime < 24 * 60 * 60 * 1000) {
            product1List = packages;
        } else {
            AppContext.getDatabase().packageOneTable.deleteAll();
            product1List = null;
        }

        if (product1List == null || product1List.size() == 0) {
            Call<BaseResult<List<PackageProduct1Data>>> call =
                    RetrofitClient.getInstance().create(PackageProductApi.class)
                            .getPackageProduct1List();
            call.enqueue(new PackageProduct1CallBack(this, callBack));
        } else {
            // Only data is filled in, and the callback runs on the calling thread before this
            // method returns, unlike the network path.
            BaseResult<List<PackageProduct1Data>> result = new BaseResult<>();
            result.data = product1List;
            callBack.onResponse(result);
        }
    }

    public final void fetchProduct2List(HttpCallBack<List<PackageProduct2Data>> callBack2) {

        long flashTime2 = System.currentTimeMillis();

        List<PackageProduct2Data> packages = AppContext.getDatabase().packageTwoTable.getAll();

        // The second list follows the same age rule, kept in diffTime2.
        for (PackageProduct2Data packageProduct2Data : packages) {
            diffTime2 = flashTime2 - packageProduct2Data.currentTime;
            Log.d("PackageProductManager", "mDiffTime2" + diffTime2);
        }

        // cached products are reused for one day, then dropped
        if (diffTime2 < 24 * 60 * 60 * 1000) {
            product2List = packages;
        } else {
            AppContext.getDatabase().packageTwoTable.deleteAll();
            product2List = null;
        }

        if (product2List == null || product2List.size() == 0) {
            Logger.info("PackageProductManager", "getPackageProduct2List");

            Call<BaseResult<List<PackageProduct2Data>>> call =
                    RetrofitClient.getInstance().create(PackageProductApi.class)
                            .getPackageProduct2List();
            call.enqueue(new PackageProduct2CallBack(this, callBack2));
        } else {

            BaseResult<List<PackageProduct2Data>> result = new BaseResult<>();
            result.data = product2List;
            callBack2.onResponse(result);
        }

    }
}
