/*
 * Usage record for one time key. It is filled from the server's JSON by the serialized names and
 * stored locally as a BaseDbData row. It holds twelve message counters: Normal and Sat, each split
 * into send and receive, and each of those into text, image and audio. It also holds two traffic
 * totals, and the getters add the three kinds for each direction. It is Serializable so it can
 * travel in Bundles to UsageFragment.
 */
package com.cydedor.chat.setting.usage;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

@SuppressWarnings("unused")
public class UsageData extends BaseDbData implements Serializable{

    @SerializedName("NormalSendTxt")
    public int normalSendTxt;
    @SerializedName("NormalSendImg")
    public int normalSendImg;
    @SerializedName("NormalSendAudio")
    public int normalSendAudio;
    @SerializedName("NormalRecTxt")
    public int normalRecTxt;
    @SerializedName("NormalRecImg")
    public int normalRecImg;
    @SerializedName("NormalRecAudio")
    public int normalRecAudio;
    @SerializedName("SatSendTxt")
    public int satSendTxt;
    @SerializedName("SatSendImg")
    public int satSendImg;
    @SerializedName("SatSendAudio")
    public int satSendAudio;
    @SerializedName("SatRecTxt")
    public int satRecTxt;
    @SerializedName("SatRecImg")
    public int satRecImg;
    @SerializedName("SatRecAudio")
    public int satRecAudio;

    @SerializedName("Time")
    public String time;

    /**
     * Passed to Formatter.formatFileSize, which reads the value as bytes.
     */
    @SerializedName("NormalTraffic")
    public long normalTraffic;
    @SerializedName("SatTraffic")
    public long satTraffic;

    public final int getNormalSendTotal() {
        return normalSendAudio + normalSendImg + normalSendTxt;
    }

    public final int getNormalRecTotal() {
        return normalRecAudio + normalRecImg + normalRecTxt;
    }

    public final int getSatSendTotal() {
        return satSendAudio + satSendImg + satSendTxt;
    }

    public final int getSatRecTotal() {
        return satRecAudio + satRecImg + satRecTxt;
    }

    /**
     * Transient fields are left out of Java serialization and, by Gson's default, out of JSON.
     */
    public transient boolean loaded = false;

    /**
     * Whether the row has been uploaded to the server (usage table column is_upload); local only.
     */
    public transient boolean isUpload;
}
