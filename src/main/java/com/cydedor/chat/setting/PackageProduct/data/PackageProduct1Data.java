package com.cydedor.chat.setting.PackageProduct.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

/**
 * Local row for a package plan, filled from server JSON whose keys are given by the SerializedName
 * annotations.
 */
public class PackageProduct1Data extends BaseDbData implements Serializable {

	@SerializedName("Id")
	public int mId;
	@SerializedName("Name")
	public String mName;
	@SerializedName("Period")
	public int mPeriod;
	@SerializedName("Rent")
	public float mRent;
	@SerializedName("Text")
	public int mText;				//文本条数
	@SerializedName("Audio")
	public int mAudio;				//音频时间
	@SerializedName("Call")
	public int mCall;				//通话时间
	@SerializedName("Img")
	public int mImg;				//图片数量
	@SerializedName("TextRate")
	public float mTextRate;		//文本超出后的费用
	@SerializedName("ImgRate")
	public float mImgRate;			//图片超出后的费用
	@SerializedName("AudioRate")
	public float mAudioRate;		//超出的音频时长的费率
	@SerializedName("CallRate")
	public float mCallRate;		//超出的通话时长的费率
	/**
	 * The lowercase "status" and "currentTime" keys differ in case from the others and must match
	 * the server exactly.
	 */
	@SerializedName("status")
	public int mStatus;			//套餐的状态


	@SerializedName("currentTime")
	public long mCurrentTime;

	public PackageProduct1Data() {
	}

	@Override
	public final long getRowId() {
		return mId;
	}

	@Override
	public String toString() {
		return "PackageProduct1Data{" +
				"mId=" + mId +
				", mName='" + mName + '\'' +
				", mPeriod=" + mPeriod +
				", mRent=" + mRent +
				", mText=" + mText +
				", mAudio=" + mAudio +
				", mCall=" + mCall +
				", mImg=" + mImg +
				", mTextRate=" + mTextRate +
				", mImgRate=" + mImgRate +
				", mAudioRate=" + mAudioRate +
				", mCallRate=" + mCallRate +
				", mStatus=" + mStatus +
				'}';
	}


}
