/*
 * Holds one subscription package plan as parsed from JSON by Gson: its price, period, included
 * text, audio, call and image quotas, and the per-unit rates charged once each quota is used up.
 * It also serves as a database row keyed by the plan's JSON Id.
 */
package com.cydedor.chat.setting.PackageProduct.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

public class PackageProduct1Data extends BaseDbData implements Serializable {

	@SerializedName("Id")
	public int productId;
	@SerializedName("Name")
	public String name;
	@SerializedName("Period")
	public int period;
	@SerializedName("Rent")
	public float rent;
	@SerializedName("Text")
	public int text;				//文本条数
	@SerializedName("Audio")
	public int audio;				//音频时间
	@SerializedName("Call")
	public int call;				//通话时间
	@SerializedName("Img")
	public int img;				//图片数量
	@SerializedName("TextRate")
	public float textRate;		//文本超出后的费用
	@SerializedName("ImgRate")
	public float imgRate;			//图片超出后的费用
	@SerializedName("AudioRate")
	public float audioRate;		//超出的音频时长的费率
	@SerializedName("CallRate")
	public float callRate;		//超出的通话时长的费率
	@SerializedName("status")
	public int status;			//套餐的状态


	@SerializedName("currentTime")
	public long currentTime;

	public PackageProduct1Data() {
	}

	/**
	 * Returns the JSON Id widened to long; setRowId is not overridden here, so assigning a row id
	 * leaves productId unchanged.
	 */
	@Override
	public final long getRowId() {
		return productId;
	}

	/**
	 * currentTime is left out of this text form.
	 */
	@Override
	public String toString() {
		return "PackageProduct1Data{" +
				"productId=" + productId +
				", name='" + name + '\'' +
				", period=" + period +
				", rent=" + rent +
				", text=" + text +
				", audio=" + audio +
				", call=" + call +
				", img=" + img +
				", textRate=" + textRate +
				", imgRate=" + imgRate +
				", audioRate=" + audioRate +
				", callRate=" + callRate +
				", status=" + status +
				'}';
	}


}
