/*
 * Single shared entry point for aquatic market data. It sends Retrofit requests for region price
 * lists, per-market price histories and fish or market names, and the callbacks it passes write
 * the results into its tables and name maps. reloadCaches is the only place the three table fields
 * are set and the name maps are filled, so it must run before any lookup or any request whose
 * callback uses a table. AquaticTypeCallback also adds to the two name maps as name replies
 * arrive, so both paths share them.
 */
package com.cydedor.chat.discover.aquatic;

import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.AquaticApi;
import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.db.AquaticAreaTable;
import com.cydedor.chat.db.AquaticNameTable;
import com.cydedor.chat.db.FishDataTable;
import com.cydedor.chat.discover.aquatic.AquaticTypeData.AquaticType;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 水产行情管理类
 */
public final class AquaticManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AquaticManager instance;

    //数据表
    AquaticNameTable typeDao;
    /**
     * Holds FishData price histories, looked up by market and fish id.
     */
    FishDataTable fishDao;
    /**
     * Holds AquaticData rows per region, used by getAquaticList and AquaticListCallback.
     */
    AquaticAreaTable dataDao;

    //key-交易市场或水产品ID value-交易市场或水产品名称
    Map<Integer, String> fishNames = new HashMap<>();

    /**
     * Same shape as fishNames but for markets. Both maps are filled by reloadCaches and by
     * AquaticTypeCallback.
     */
    Map<Integer, String> marketNames = new HashMap<>();

    private AquaticManager() {

    }

    public static AquaticManager getInstance() {
        if (instance == null) {
            instance = new AquaticManager();
        }
        return instance;
    }

    //请求本地还没有名称的水产品和交易市场
    void loadAquaticNames(List<AquaticData> datas) {
        // Collects ids whose cached name is empty, skipping ids already collected, so each kind
        // gets at most one request. For example, two rows with category 5 and no cached name give
        // fishIds [5]. An empty-string name counts as missing too.
        List<Integer> fishIds = new ArrayList<>();
        List<Integer> marketIds = new ArrayList<>();
        for (AquaticData data : datas) {
            if (org.apache.commons.lang.StringUtils.isEmpty(getFishName(data.aquaticCategoryId))) {
                if (!fishIds.contains(data.aquaticCategoryId)) {
                    fishIds.add(data.aquaticCategoryId);
                }
            }
            // Each row can list several markets, and every market of every row is checked.
            for (Integer marketId : data.marketList) {
                if (org.apache.commons.lang.StringUtils.isEmpty(getMarketName(marketId))) {
                    if (!marketIds.contains(marketId)) {
                        marketIds.add(marketId);
                    }
                }
            }
        }
        // An empty id list sends no request.
        if (fishIds.size() > 0) {
            queryAquaticTypeList(AquaticType.FISH, fishIds, new FishUpdateCallback(this));
        }
        if (marketIds.size() > 0) {
            queryAquaticTypeList(AquaticType.MARKET, marketIds, new MarketUpdateCallback(this));
        }
    }

    //更新水产或交易市场名称列表
    private void queryAquaticTypeList(AquaticType type, List<Integer> ids, CallBack<List<AquaticTypeData>> callBack) {
        Logger.debug("AquaticManager", "queryAquaticTypeList type=" + type.mId + " ids=" + ids);
        // type.mId sends 1 for markets and 2 for fish, as set in AquaticType.
        RetrofitClient.getInstance().create(AquaticApi.class).getAquaticTypeList(type.mId, ids).enqueue(new AquaticTypeCallback(this, callBack, type));
    }

    public final FishData getFishData(int marketId, int fishId) {
        // Returns the first stored history for this market and fish pair, or null when there is
        // none. FishDataCallback treats null as "not stored yet".
        List<FishData> datas = this.fishDao.queryByIds(marketId, fishId);
        if (datas.size() > 0) {
            return datas.get(0);
        }
        return null;
    }

    public final void queryAquaticDataList(int marketId, int fishId, long time, CallBack<FishData> callBack) {
        Logger.debug("AquaticManager", "queryAquaticDataList marketId=" + marketId + " fishId=" + fishId);
        // FishDataCallback adds the returned prices to the stored FishData for this pair.
        RetrofitClient.getInstance().create(AquaticApi.class).getAquaticDataList(marketId, fishId, time).enqueue(new FishDataCallback(this, callBack, marketId, fishId));
    }

    //读取本地地区行情，没有数据时返回null
    public final List<AquaticData> getAquaticList(int regionType) {
        // An empty table result is turned into null, so callers must check for null.
        // AquaticListCallback turns it back into an empty list.
        List<AquaticData> datas = this.dataDao.getByRegionId(regionType);
        if (datas.size() > 0) {
            return datas;
        }
        return null;
    }

    //请求地区行情列表
    public final void queryRegionAquaticList(int regionType, long time, CallBack<List<AquaticData>> callBack) {
        Logger.debug("AquaticManager", "queryRegionAquaticList areaId=" + regionType + " time=" + time);
        RetrofitClient.getInstance().create(AquaticApi.class).getAquaticList(regionType, time).enqueue(new AquaticListCallback(this, callBack, regionType));
    }

    /**
     * Unknown ids give "" instead of null, and loadAquaticNames treats that as a name to request.
     */
    public final String getMarketName(int marketId) {
        if (marketNames.containsKey(marketId)) {
            return marketNames.get(marketId);
        }
        return "";
    }

    /**
     * Clears both maps before refilling them from the name table, so entries no longer in the
     * table do not stay. It also sets all three table fields from the current database. Each row
     * goes into fishNames if its type is FISH and into marketNames otherwise.
     */
    public final void reloadCaches() {
        this.typeDao = AppContext.getDatabase().aquaticNameTable;
        this.marketNames.clear();
        this.fishNames.clear();
        List<AquaticTypeData> datas = this.typeDao.getAll();
        for (AquaticTypeData data : datas) {
            (data.type == AquaticType.FISH ? this.fishNames : this.marketNames).put(data.id, data.typeName);
        }
        this.fishDao = AppContext.getDatabase().fishDataTable;
        this.dataDao = AppContext.getDatabase().aquaticAreaTable;
    }

    public final String getFishName(int fishId) {
        if (this.fishNames.containsKey(fishId)) {
            return this.fishNames.get(fishId);
        }
        return "";
    }

    /**
     * 地区类型
     */
    public enum RegionType {
        /**
         * Each constant pairs a display tag with an integer value from 1 to 8.
         */
        EAST("华东", 1),
        CENTER("华中", 2),
        SOUTH("华南", 3),
        NORTH("华北", 4),
        EAST_NORTH("东北", 5),
        WEST_SOUTH("西南", 6),
        WEST_NORTH("西北", 7),
        ALL("全国", 8);

        public String mTag;
        public int mValue;

        RegionType(String tag, int value) {
            this.mTag = tag;
            this.mValue = value;
        }
    }
}
