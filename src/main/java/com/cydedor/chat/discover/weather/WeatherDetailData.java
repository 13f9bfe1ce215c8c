/*
 * One forecast entry for a region, parsed by Gson and extending BaseDbData; WeatherActivity reads
 * the weather type, wind, wave height and visibility from it.
 */
package com.cydedor.chat.discover.weather;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

public class WeatherDetailData extends BaseDbData implements Serializable {
    @SerializedName("Id")
    public long id; // long编号
    @SerializedName("WeatherId")
    public int weatherId; // int  区域id
    @SerializedName("Forecastaging")
    public String forecastAging = ""; // String  预报时效
    /**
     * WeatherActivity multiplies this by 1000 before setting its calendar.
     */
    @SerializedName("TimeStamp")
    public long timeStamp; // long  利用十位的时间戳
    @SerializedName("Meteorological")
    public int meteorological; // int  气象类型
    @SerializedName("WindDirection")
    public int windDirection; // int  风向
    @SerializedName("WindPower")
    public String windPower = "";     // String  风力
    @SerializedName("WaveHeight")
    public double waveHeight; // double  浪高
    @SerializedName("Visibility")
    public double visibility; // double  能见度

    public WeatherDetailData() {

    }
}
