/*
 * Holds a friend's profile as fields mapped to JSON keys through Gson's SerializedName
 * annotations, and as a BaseDbData record that can also travel as a Serializable extra. It can be
 * built empty for deserialization or copied from a UserInfoData. The string getters replace null
 * with an empty string, and getDisplayName picks the label shown for the friend. Every field is
 * public, so any caller may overwrite it, including with null.
 */
package com.cydedor.chat.contact.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class FriendData extends BaseDbData implements Serializable {

    @SerializedName("UserId")
    public int             userId          = 0;

    @SerializedName("UserName")
    public String          userName        = "";

    @SerializedName("PhoneNum")
    public String          phoneNum        = "";

    @SerializedName("Email")
    public String          email           = "";

    @SerializedName("Remarks")
    public String          remarks         = "";

    @SerializedName("NickName")
    public String          nickName        = "";

    @SerializedName("Sex")
    public int             sex             = 0;

    @SerializedName("Signature")
    public String          signature       = "";

    @SerializedName("CountryId")
    public int             countryId       = 0;

    @SerializedName("ProvinceId")
    public int             provinceId      = 0;

    @SerializedName("CityId")
    public int             cityId          = 0;

    @SerializedName("ThumbnailAvatarUrl")
    public String          thumbnailAvatarUrl = "";

    @SerializedName("AvatarUrl")
    public String          avatarUrl          = "";

    /**
     * This field has no SerializedName annotation, unlike the profile fields. It starts at the
     * moment the object is constructed, through either constructor.
     */
    public long createTime = System.currentTimeMillis();

    public FriendData() {
    }

    /**
     * Copies the profile field by field. Phone and email go through UserInfoData's getters, and
     * avatarUrl takes fullAvatarUrl. Remarks start empty, so getDisplayName falls to nickName or
     * userName until remarks are set.
     */
    public FriendData(UserInfoData userInfoData) {
        userId = userInfoData.id;
        userName = userInfoData.userName;
        phoneNum = userInfoData.getPhoneNum();
        email = userInfoData.getEmail();
        remarks = "";
        nickName = userInfoData.nickName;
        sex = userInfoData.sex;
        signature = userInfoData.signature;
        countryId = userInfoData.countryId;
        provinceId = userInfoData.provinceId;
        cityId = userInfoData.cityId;
        thumbnailAvatarUrl = userInfoData.thumbnailAvatarUrl;
        avatarUrl = userInfoData.fullAvatarUrl;
        createTime = System.currentTimeMillis();
    }

    /**
     * Callers get an empty string rather than null, because the public field can be assigned null
     * directly.
     */
    public final String getPhoneNum() {
        return phoneNum == null ? "" : phoneNum;
    }

    public final String getEmail() {
        return email == null ? "" : email;
    }

    /**
     * Prefers remarks, then nickName, each only if it passes the StringUtils.isEmpty check. Otherwise it falls
     * back to userName, which may be null.
     */
    public final String getDisplayName() {
        if (!StringUtils.isEmpty(remarks)) {
            return remarks;
        }
        if (!StringUtils.isEmpty(nickName)) {
            return nickName;
        }
        return userName;
    }
}
