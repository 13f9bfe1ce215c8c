/*
 * Handles the server reply to a region price-list request. It stores each returned row in the area
 * table, asks the manager to look up any fish or market names it lacks, and then gives the caller
 * that region's rows as read back from the table. Code 0 means new data to store, and code 1
 * returns what is already stored. A null body, any other code or a transport error goes to
 * onFailure. The callback uses manager.dataDao, which only AquaticManager.reloadCaches assigns.
 */
package com.cydedor.chat.discover.aquatic;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Callback;

/**
 * 地区行情信息列表请求回调
 */
final class AquaticListCallback implements Callback<BaseResult<List<AquaticData>>> {
    final AquaticManager manager;
    final CallBack callBack;
    /**
     * Region id the request was made for; it is used both to match stored rows and to read the
     * result back.
     */
    final int areaId;

    AquaticListCallback(AquaticManager manager, CallBack callBack, int aId) {
        this.manager = manager;
        this.callBack = callBack;
        this.areaId = aId;
    }

    @Override
    public void onFailure(Throwable t) {
        this.callBack.onFailure(t);
    }

    @Override
    public void onResponse(Response<BaseResult<List<AquaticData>>> response) {
        BaseResult<List<AquaticData>> result = response.body();
        if (result == null) {
            this.callBack.onFailure(new Throwable("result is null"));
            Logger.debug("AquaticManager", "queryRegionAquaticList result = null");
        } else if (result.code == 0) {
            List<AquaticData> datas = result.data;
            if (!ListUtils.isNullOrEmpty(datas)) {
                for (AquaticData data : datas) {
                    // Rows are matched by region and aquaticCategoryId. If a row exists, its row
                    // id is copied onto the new data so update overwrites it instead of adding a
                    // second row. For example, region 3, category 12 stored as row 40 gives the
                    // new data row id 40, and that row is updated.
                    List<AquaticData> ls = this.manager.dataDao.getByRegionAndFish(this.areaId, data.aquaticCategoryId);
                    if (ls.size() > 0) {
                        data.setRowId(ls.get(0).getRowId());
                        this.manager.dataDao.update(data);
                    } else {
                        this.manager.dataDao.insert(data);
                    }
                }
                // Runs only when the reply had rows; it queues name lookups for ids not yet in the
                // name maps.
                this.manager.loadAquaticNames(datas);
            }
            // The answer is read back from the table rather than taken from the reply, so it also
            // holds rows for this region that were stored earlier. A null result (no rows) becomes
            // an empty list.
            datas = manager.getAquaticList(areaId);
            List<AquaticData> ls = datas == null ? new ArrayList<AquaticData>() : datas;
            this.callBack.onSucceed(ls);
        } else if (result.code == 1) {
            // Code 1 stores nothing and serves the rows already held for the region.
            List<AquaticData> datas = manager.getAquaticList(areaId);
            List<AquaticData> ls = datas == null ? new ArrayList<AquaticData>() : datas;
            this.callBack.onSucceed(ls);
        } else {
            this.callBack.onFailure(null);
        }
    }
}
