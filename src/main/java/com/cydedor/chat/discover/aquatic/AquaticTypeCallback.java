/*
 * Handles the reply to a fish or market name lookup. On code 0, each id and name pair goes into
 * the manager's matching name map and is saved in the name table tagged with this callback's type,
 * and then the caller gets the list. A null body, any other code or a transport error goes to
 * onFailure.
 */
package com.cydedor.chat.discover.aquatic;

import android.util.Log;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.discover.aquatic.AquaticTypeData.AquaticType;
import com.cydedor.common.log.Logger;

import java.util.List;

import retrofit2.Response;
import retrofit2.Callback;

/**
 * 水产品类型或水产市场请求回调
 */
final class AquaticTypeCallback implements Callback<BaseResult<List<AquaticTypeData>>> {

    final AquaticManager manager;
    final CallBack callBack;
    /**
     * Chooses which name map receives the names and which type is stored with each row.
     */
    final AquaticType type;

    AquaticTypeCallback(AquaticManager manager, CallBack callBack, AquaticType type) {
        this.manager = manager;
        this.callBack = callBack;
        this.type = type;
    }

    @Override
    public void onFailure(Throwable t) {
        this.callBack.onFailure(t);
    }

    @Override
    public void onResponse(Response<BaseResult<List<AquaticTypeData>>> response) {
        BaseResult<List<AquaticTypeData>> result = response.body();
        if (result == null) {
            this.callBack.onFailure(new Throwable("result is null"));
            Logger.debug("AquaticManager", "queryAquaticTypeList result = null");
        } else if (result.code == 0) {
            List<AquaticTypeData> dao = result.data;
            for (AquaticTypeData data : dao) {
                Log.e("AquaticManager", "mId=" + data.id + "  name=" + data.typeName);
                ((type == AquaticType.FISH) ? this.manager.fishNames : this.manager.marketNames).put(data.id, data.typeName);
                // Setting the type before the insert lets reloadCaches put this row back into the
                // same map when it rebuilds the maps.
                data.type = this.type;
                this.manager.typeDao.insert(data);
            }
            // Called only after every returned row has been put in the map and stored.
            this.callBack.onSucceed(dao);
        } else {
            this.callBack.onFailure(null);
        }
    }
}
