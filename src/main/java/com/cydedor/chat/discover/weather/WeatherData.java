/*
 * Weather region parsed by Gson from the keys in SerializedName; WeatherActivity matches id
 * against the saved area and shows seaArea as its name.
 */
package com.cydedor.chat.discover.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 云气候数据
public class WeatherData implements Serializable {
    @SerializedName("Id")
    public int id; // int 编号
    @SerializedName("SeaArea")
    public String seaArea; // String 区域名
    @SerializedName("CenterLatitude")
    public double centerLatitude; // double 地区中心纬度
    @SerializedName("CenterLongititude")
    public double centerLongitude; // double 地区中心经度

    public WeatherData() {

    }
}
