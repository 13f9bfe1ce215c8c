/*
 * Brief record of one user inside one group: the user fields come from JSON, and groupId is filled
 * in by GroupAndMemberInfoData.getMemberList from its group.
 */
package com.cydedor.chat.group.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

/**
 * 群成员信息
 */
public class UserBriefData extends BaseDbData implements Serializable {

    public int groupId;

    /**
     * Member of 'Id'.
     */
    @SerializedName("Id")
    public int userId;

    /**
     * Member of 'ThumbnailAvatarUrl'.
     */
    @SerializedName("ThumbnailAvatarUrl")
    public String avatarUrl;

    /**
     * Member of 'NickName'.
     */
    @SerializedName("NickName")
    public String nickName;

    /**
     * Gives zero ids and empty strings rather than nulls.
     */
    public UserBriefData() {
        this(0, 0, "", "");
    }

    public UserBriefData(int groupId, int userId, String avatarUrl, String nickName) {
        this.groupId = groupId;
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
    }
}
