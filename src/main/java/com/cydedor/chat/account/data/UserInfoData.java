/*
 * Holds a user's profile as Gson-mapped fields, for example JSON "Id" to id and "PhoneNum" to
 * phoneNum, on top of BaseDbData. The transient fields localTag and localCode are skipped by Gson
 * and by Java serialization, so they hold only local values. The constructors file the account as
 * e-mail or phone number by account type. copyFrom refreshes the profile from another instance,
 * and getEmail and getPhoneNum turn null into an empty string.
 */
package com.cydedor.chat.account.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

public class UserInfoData extends BaseDbData implements Serializable {

    @SerializedName("Id")
    public int id;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("PhoneNum")
    public String phoneNum;
    @SerializedName("Email")
    public String email;
    @SerializedName("NickName")
    public String nickName;
    @SerializedName("ThumbnailAvatarUrl")
    public String thumbnailAvatarUrl;
    @SerializedName("FullAvatarUrl")
    public String fullAvatarUrl;
    @SerializedName("Avatar")
    public String avatar;

    @SerializedName("Sex")
    public int sex;
    @SerializedName("Signature")
    public String signature;
    @SerializedName("CountryId")
    public int countryId;
    @SerializedName("ProvinceId")
    public int provinceId;
    @SerializedName("CityId")
    public int cityId;
    @SerializedName("IsReceivePic")
    public boolean receivePic;
    @SerializedName("IsReceiveVoice")
    public boolean receiveVoice;
    @SerializedName("IsReceiveGroupMsg")
    public boolean receiveGroupMsg;



    //just for local use
    public transient String localTag;
    public transient int localCode;

    /**
     * Starts sex at -1; the other constructors leave it at its default of 0.
     */
    public UserInfoData() {
        sex = -1;
    }

    // type 2 stores the account as e-mail, type 1 as phone number
    public UserInfoData(int userId, String nickName, int type, String accountNum, String tag) {
        this.id = userId;
        this.nickName = nickName;
        // A type other than 1 or 2 leaves both email and phoneNum null.
        if (type == 2) {
            this.email = accountNum;
        } else if (type == 1) {
            this.phoneNum = accountNum;
        }
        this.localTag = tag;
    }

    /**
     * Uses the same split by type as the constructor above, leaves nickName null and also keeps
     * the given country code in localCode.
     */
    public UserInfoData(int type, String account, String tag, int userId, int countryCode) {
        this.id = userId;
        if (type == 2) {
            this.email = account;
        } else if (type == 1) {
            this.phoneNum = account;
        }
        this.localTag = tag;
        this.localCode = countryCode;
    }



    /**
     * Returns "" instead of null, so callers can use the result without a null check.
     */
    public final String getEmail() {
        if (email == null) {
            return "";
        }
        return email;
    }

    /**
     * Copies the profile fields but not id, avatar, localTag or localCode, so the receiver keeps
     * its own id. Phone and e-mail are read through the getters, so a null in data is stored here
     * as "". data must not be null.
     */
    public final void copyFrom(UserInfoData data) {
        this.userName = data.userName;
        this.phoneNum = data.getPhoneNum();
        this.email = data.getEmail();
        this.nickName = data.nickName;
        this.sex = data.sex;
        this.signature = data.signature;
        this.countryId = data.countryId;
        this.provinceId = data.provinceId;
        this.cityId = data.cityId;
        this.thumbnailAvatarUrl = data.thumbnailAvatarUrl;
        this.fullAvatarUrl = data.fullAvatarUrl;
        this.receivePic = data.receivePic;
        this.receiveVoice = data.receiveVoice;
        this.receiveGroupMsg = data.receiveGroupMsg;

    }

    /**
     * Like getEmail, returns "" when no number is stored.
     */
    public final String getPhoneNum() {
        return phoneNum == null ? "" : phoneNum;
    }

    @Override
    public String toString() {
        return "UserInfoData{" +
                "mUserID=" + id +
                ", mNickName='" + nickName + '\'' +
                ", mPhoneNum='" + phoneNum + '\'' +
                ", mEmail='" + email + '\'' +
                ", mNickName='" + nickName + '\'' +
                ", mAvatarThumbUrl='" + thumbnailAvatarUrl + '\'' +
                ", mIsReceivePic=" + receivePic +
                ", mIsReceiveVoice=" + receiveVoice +
                ", mIsReceiveGroupMsg=" + receiveGroupMsg +
                '}';
    }
}
