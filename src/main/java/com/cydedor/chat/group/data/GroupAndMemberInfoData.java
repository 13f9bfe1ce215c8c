package com.cydedor.chat.group.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Group information together with its members:
 * groupInfo: GroupInfoData -- Group information.
 * memberList: List:UserBriefData<> -- All members.
 */
public class GroupAndMemberInfoData implements Serializable {

    /**
     * The JSON key is "groupData" while the field is groupInfo, so renaming either breaks parsing.
     */
    @SerializedName("groupData")
    public GroupInfoData groupInfo;

    @SerializedName("memberList")
    private List<UserBriefData> memberList;

    /**
     * Returns the members, each tagged with this group's id.
     */
    public final List<UserBriefData> getMemberList() {
        // A null member list is returned unchanged.
        if (null != memberList) {
            for (UserBriefData userBriefData : memberList) {
                // Stamps each member with this group's id so filtering by groupId, as in
                // GroupInfoData.getMembers, can match them. groupInfo must be non-null whenever
                // members exist.
                userBriefData.groupId = this.groupInfo.groupId;
            }
        }
        return memberList;
    }
}
