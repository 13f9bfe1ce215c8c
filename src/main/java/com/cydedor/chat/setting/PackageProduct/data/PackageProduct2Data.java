package com.cydedor.chat.setting.PackageProduct.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

/**
 * Second package-plan row, also filled from server JSON by its SerializedName keys.
 */
public class PackageProduct2Data extends BaseDbData implements Serializable {

	/**
	 * Private and long, unlike the plan above, and read and written only through the row id
	 * methods.
	 */
	@SerializedName("Id")
	private long mId;

	@SerializedName("Name")
	public String mName;
	@SerializedName("Period")
	public int mPeriod;
	@SerializedName("Rent")
	public float mRent;
	@SerializedName("InsideMoney")
	public float mInsideMoney;
	@SerializedName("InsideTextRate")
	public float mInsideTextRate;     //文本多出后的费用
	@SerializedName("InsideImgRate")
	public float mInsideImgRate;        //图片多出后的费用
	@SerializedName("InsideAudioRate")
	public float mInsideAudioRate;        //音频多出后的费用

	@SerializedName("Call")
	public int mCall;      //通话时间
	@SerializedName("TextRate")
	public float mTextRate;
	@SerializedName("ImgRate")
	public float mImgRate;
	@SerializedName("AudioRate")
	public float mAudioRate;
	@SerializedName("CallRate")
	public float mCallRate;

	@SerializedName("currentTime")
	public long mCurrentTime;

	public PackageProduct2Data() {
	}

	/**
	 * Both row id methods are final and map straight onto mId, so subclasses cannot split the
	 * stored id from the JSON "Id".
	 */
	@Override
	public final void setRowId(long id) {
		mId = id;
	}

	@Override
	public final long getRowId() {
		return mId;
	}

	@Override
	public String toString() {
		return "PackageProduct2Data{" +
				"mId=" + mId +
				", mName='" + mName + '\'' +
				", mPeriod=" + mPeriod +
				", mRent=" + mRent +
				", mInsideMoney=" + mInsideMoney +
				", mInsideTextRate=" + mInsideTextRate +
				", mInsideImgRate=" + mInsideImgRate +
				", mInsideAudioRate=" + mInsideAudioRate +
				", mCall=" + mCall +
				", mTextRate=" + mTextRate +
				", mImgRate=" + mImgRate +
				", mAudioRate=" + mAudioRate +
				", mCallRate=" + mCallRate +
				'}';
	}

}
