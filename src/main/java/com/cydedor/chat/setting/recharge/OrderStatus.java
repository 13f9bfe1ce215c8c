/*
 * Wraps the single Status value that Gson decodes for an order. Callers compare it with statusPaid
 * or statusCancelled, which Gson ignores because they are static.
 */
package com.cydedor.chat.setting.recharge;

import com.google.gson.annotations.SerializedName;

public final class OrderStatus {

    /**
     * 订单状态
     */
    @SerializedName("Status")
    public int status;

    /**
     * 状态 1 已支付
     */
    public static int statusPaid = 1;

    /**
     * 状态 3 已取消
     */
    public static int statusCancelled = 3;
}
