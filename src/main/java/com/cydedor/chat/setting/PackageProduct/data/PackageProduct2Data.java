/*
 * Holds a second kind of package plan parsed by Gson: a rent and period, a prepaid inside amount
 * with in-package rates for text, images and audio, an included call time, and the ordinary rates
 * for text, images, audio and calls. It also acts as a database row whose id is the JSON Id field.
 */
package com.cydedor.chat.setting.PackageProduct.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

public class PackageProduct2Data extends BaseDbData implements Serializable {

	/**
	 * Private and reached only through getRowId and setRowId, so the row id and the serialized Id
	 * are always one value.
	 */
	@SerializedName("Id")
	private long mId;

	@SerializedName("Name")
	public String name;
	@SerializedName("Period")
	public int period;
	@SerializedName("Rent")
	public float rent;
	@SerializedName("InsideMoney")
	public float insideMoney;
	@SerializedName("InsideTextRate")
	public float insideTextRate;     //文本多出后的费用
	@SerializedName("InsideImgRate")
	public float insideImgRate;        //图片多出后的费用
	@SerializedName("InsideAudioRate")
	public float insideAudioRate;        //音频多出后的费用

	@SerializedName("Call")
	public int call;      //通话时间
	@SerializedName("TextRate")
	public float textRate;
	@SerializedName("ImgRate")
	public float imgRate;
	@SerializedName("AudioRate")
	public float audioRate;
	@SerializedName("CallRate")
	public float callRate;

	@SerializedName("currentTime")
	public long currentTime;

	public PackageProduct2Data() {
	}

	/**
	 * Final, so subclasses cannot split the row id from the serialized Id.
	 */
	@Override
	public final void setRowId(long id) {
		mId = id;
	}

	@Override
	public final long getRowId() {
		return mId;
	}

	/**
	 * currentTime is not included in this text form.
	 */
	@Override
	public String toString() {
		return "PackageProduct2Data{" +
				"mId=" + mId +
				", name='" + name + '\'' +
				", period=" + period +
				", rent=" + rent +
				", insideMoney=" + insideMoney +
				", insideTextRate=" + insideTextRate +
				", insideImgRate=" + insideImgRate +
				", insideAudioRate=" + insideAudioRate +
				", call=" + call +
				", textRate=" + textRate +
				", imgRate=" + imgRate +
				", audioRate=" + audioRate +
				", callRate=" + callRate +
				'}';
	}

}
