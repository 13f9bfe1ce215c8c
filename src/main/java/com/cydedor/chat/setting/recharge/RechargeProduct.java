/*
 * Gson model of one recharge product, read from the JSON keys Id, PaidMoney and Money.
 */
package com.cydedor.chat.setting.recharge;

import com.google.gson.annotations.SerializedName;

public final class RechargeProduct {
    @SerializedName("Id") public int id;
    @SerializedName("PaidMoney") double paidMoney;
    @SerializedName("Money") double money;
}
