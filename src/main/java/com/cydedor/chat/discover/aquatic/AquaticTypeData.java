/*
 * One id and name pair for either a fish kind or a market. Gson fills it from the "Id" and
 * "TypeName" keys, it is stored in the name table, and type tells which map it belongs to.
 */
package com.cydedor.chat.discover.aquatic;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

/**
 * 水产品种类名称信息或交易市场名称信息
 */
public class AquaticTypeData extends BaseDbData implements Serializable {

    @SerializedName(value = "Id")
    public int id;

    @SerializedName(value = "TypeName")
    public String typeName;

    public AquaticType type;

    /**
     * 水产类型
     */
    public enum AquaticType {
        /**
         * mId is the number sent as the type in name requests: 1 for markets and 2 for fish.
         */
        MARKET(1), FISH(2);

        int mId;

        AquaticType(int id) {
            this.mId = id;
        }
    }
}
