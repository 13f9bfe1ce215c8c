/*
 * Price history of one fish kind at one market, stored as a row in the fish data table. New prices
 * are added to the end of the list, and older ones are kept.
 */
package com.cydedor.chat.discover.aquatic;

import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 水产价格变化数据
 */
public class FishData extends BaseDbData implements Serializable {

    public int marketId = 0;//交易市场
    public int fishId = 0;//水产品id

    /**
     * Starts as an empty list so the constructor and addPrices can add to it without a null check.
     */
    public List<PriceData> prices = new ArrayList<>();

    public FishData() {
    }

    public FishData(int marketId, int fishId, List<PriceData> prices) {
        this.marketId = marketId;
        this.fishId = fishId;
        this.prices.addAll(prices);
    }

    /**
     * Appends the prices in the order given, with no removal of duplicates and no sorting by time.
     */
    public final void addPrices(List<PriceData> priceDatas) {
        this.prices.addAll(priceDatas);
    }
}
