/*
 * Gson target for an account's current bill, remaining balance and this month's itemised bill.
 */
package com.cydedor.chat.setting.balance;

import com.google.gson.annotations.SerializedName;

/**
 * 账户余额
 */
public final class BillAndBalance {
    @SerializedName("Bill")
    public double bill;
    @SerializedName("Balance")
    public double balance;
    @SerializedName("MonthBill")
    public BillHistoryData monthBill;
}
