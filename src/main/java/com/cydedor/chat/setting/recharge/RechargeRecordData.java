/*
 * One recharge history record as Gson decodes it, extending BaseDbData. RechargeRecordAdapter
 * multiplies rechargeTime by 1000 to get milliseconds, shows both amounts with two decimals, and
 * maps rechargeChannel 0 and 1 to payment labels.
 */
package com.cydedor.chat.setting.recharge;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

public class RechargeRecordData extends BaseDbData {
  /**
   * id
   */
  @SerializedName("Id")
  public int id;
  /**
   * 充值时间 : 单位 (秒)
   */
  @SerializedName("RechargeTime")
  public long rechargeTime;
  /**
   * 充值金额 单位元
   */
  @SerializedName("RechargeMoney")
  public float rechargeMoney;
  /**
   * 实际支付金额 单位元
   */
  @SerializedName("RechargePaidMoney")
  public float rechargePaidMoney;
  /**
   * 充值渠道 0 ：支付宝 1：微信支付
   */
  @SerializedName("RechargeChannel")
  public int rechargeChannel;
}
