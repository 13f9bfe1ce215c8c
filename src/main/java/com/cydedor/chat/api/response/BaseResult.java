/*
 * Generic envelope that Gson fills from the server's Code, Message and Data JSON fields; data
 * takes the type given in each service's Call signature.
 */
package com.cydedor.chat.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回基类
 *
 */
public final class BaseResult<T> {
    @SerializedName("Code")
    public int code;
    @SerializedName("Message")
    private String message;
    @SerializedName("Data")
    public T data;

    @Override
    public String toString() {
        return "BaseResult{" +
                " code=" + code +
                ", message='" + message +
                ", data=" + data +
                '}';
    }
}
