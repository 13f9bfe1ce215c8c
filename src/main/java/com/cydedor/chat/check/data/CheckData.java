package com.cydedor.chat.check.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckData implements Serializable {

    /**
     * Wire field names are capitalized and mapped through SerializedName.
     */
    @SerializedName("Type")
    public int type;//类型（1 好友 2 群）

    @SerializedName("Data")
    public int data;//群id /好友id
    //在请求/得到数据时 一般 >0 表示需要更新数据 具体看type类型 有数据字段更新
    // -1表示该类型全部数据清除(包括删除好友与离开群)

    @Override
    public String toString() {
        return "CheckData{" +
                "mData=" + data +
                ", mType=" + type +
                '}';
    }
}
