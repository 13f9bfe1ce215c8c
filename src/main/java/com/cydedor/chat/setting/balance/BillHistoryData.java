/*
 * Itemised monthly bill for one user, parsed by Gson and stored as a database row: a total plus
 * rent and the text, image, audio and call charges, tagged with the year and month it covers.
 */
package com.cydedor.chat.setting.balance;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

/**
 * 账单类
 */
public class BillHistoryData extends BaseDbData implements Serializable{
    /**
     * Set locally by BillHistoryCallback: 0 for a bill returned by the server, 1 for an empty
     * placeholder month.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("UserId")
    public int userId;
    @SerializedName("TotalMoney")
    public double totalMoney;
    @SerializedName("Rent")
    public double rent;
    @SerializedName("ImgMoney")
    public double imgMoney;
    @SerializedName("TextMoney")
    public double textMoney;
    @SerializedName("AudioMoney")
    public double audioMoney;
    @SerializedName("CallMoney")
    public double callMoney;
    @SerializedName("year")
    public int year;
    @SerializedName("month")
    public int month;

    public BillHistoryData() {
    }

    /**
     * Builds a zero bill for the given user; year and month are 0, so it covers no real month
     * until they are set.
     */
    public BillHistoryData(int userId) {
        this.userId = userId;
        this.totalMoney = 0.00;
        this.rent = 0.00;
        this.imgMoney = 0.00;
        this.textMoney = 0.00;
        this.audioMoney = 0.00;
        this.callMoney = 0.00;
        this.year = 0;
        this.month = 0;
    }

    /**
     * Labels carry an m prefix that differs from the field names, and type is left out.
     */
    @Override
    public String toString() {
        return "BillHistoryData{" +
                "mUserId=" + userId +
                ", mTotalMoney=" + totalMoney +
                ", mRent=" + rent +
                ", mTextMoney=" + textMoney +
                ", mImgMoney=" + imgMoney +
                ", mAudioMoney=" + audioMoney +
                ", mCallMoney=" + callMoney +
                ", mYear=" + year +
                ", mMonth=" + month +
                '}';
    }
}
