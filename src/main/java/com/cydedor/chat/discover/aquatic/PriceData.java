/*
 * One price point of a history. Gson fills time and price from the reply's "Time" and "Price"
 * keys.
 */
package com.cydedor.chat.discover.aquatic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 水产价格详细数据
 */
public class PriceData implements Serializable {

    @SerializedName(value = "Time")
    public long time;

    @SerializedName(value = "Price")
    public float price;

    public PriceData(long time, float price) {
        this.time = time;
        this.price = price;
    }
}
