/*
 * Adds a price-list reply to the stored history for one market and fish pair. On code 0 it creates
 * and inserts a FishData if none is stored; otherwise it adds the new prices to the stored one and
 * updates it. It then passes that FishData to the caller. Code 1 passes the stored history
 * unchanged, which is null when nothing is stored. A null body, any other code or a transport
 * error goes to onFailure.
 */
package com.cydedor.chat.discover.aquatic;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.CallBack;
import com.cydedor.common.log.Logger;

import java.util.List;

import retrofit2.Response;
import retrofit2.Callback;

/**
 * 水产\交易市场价格信息回调
 */
final class FishDataCallback implements Callback<BaseResult<List<PriceData>>> {
    final AquaticManager manager;
    final CallBack callBack;
    final int marketId;
    final int fishId;

    FishDataCallback(AquaticManager manager, CallBack callBack, int marketId, int fishId) {
        this.manager = manager;
        this.callBack = callBack;
        this.marketId = marketId;
        this.fishId = fishId;
    }

    @Override
    public void onFailure(Throwable t) {
        this.callBack.onFailure(t);
    }

    @Override
    public void onResponse(Response<BaseResult<List<PriceData>>> response) {
        BaseResult<List<PriceData>> result = response.body();
        if (result == null) {
            this.callBack.onFailure(new Throwable("result is null"));
            Logger.debug("AquaticManager", "queryAquaticDataList result = null");
        } else {
            // Read before the code check so both success branches can use it.
            FishData data = manager.getFishData(marketId, fishId);
            if (result.code == 0) {
                List<PriceData> datas = result.data;
                if (data == null) {
                    // The first reply for a pair creates its row from the returned prices.
                    data = new FishData(this.marketId, this.fishId, datas);
                    this.manager.fishDao.insert(data);
                } else {
                    // Later replies add to the stored prices rather than replacing them.
                    data.addPrices(datas);
                    this.manager.fishDao.update(data);
                }
                this.callBack.onSucceed(data);
            } else if (result.code == 1) {
                // Code 1 stores nothing and returns the stored history as it is, or null.
                this.callBack.onSucceed(data);
            } else {
                this.callBack.onFailure(null);
            }
        }
    }
}
