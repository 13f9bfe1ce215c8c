/*
 * Holds the money left inside and outside a package, as floats, and the remaining call allowance,
 * which Gson fills from the JSON keys named in each SerializedName annotation.
 */
package com.cydedor.chat.setting.mypackage.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageRest2Data implements Serializable {
        /**
         * 套餐内剩余余额
         */
        @SerializedName("InsideMoneyRest")
        public float insideMoneyRest;

        /**
         * 套餐外剩余余额
         */
        @SerializedName("OutsizeMoneyRest")
        public float outsideMoneyRest;

        /**
         * 通话剩余时间
         */
        @SerializedName("CallRest")
        public int callRest;

}
