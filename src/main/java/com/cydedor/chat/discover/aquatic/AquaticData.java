/*
 * Price entry for one aquatic category at one market, filled from JSON through the Gson
 * SerializedName keys. It also extends BaseDbData and is Serializable.
 */
package com.cydedor.chat.discover.aquatic;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public class AquaticData extends BaseDbData implements Serializable {
    /**
     * The field is static, so every constructor call replaces the single formatter that all
     * instances share. Neither Gson nor Java serialization writes static fields.
     */
    static SimpleDateFormat dateFormat;
    @SerializedName("AquaticCategoryId")
    public int aquaticCategoryId;
    @SerializedName("MarketId")
    public int marketId;
    @SerializedName("MarketList")
    public List<Integer> marketList;
    @SerializedName("Price")
    public float price;
    @SerializedName("Region")
    public int region;
    @SerializedName("Time")
    public long time;
    @SerializedName("Trend")
    public int trend;

    public AquaticData() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
