/*
 * Holds one group's record, mapped by Gson from the serialized names on its fields, and rebuilds
 * the group's member list from the members cached in GroupManager, with the admin moved to the
 * front.
 */
package com.cydedor.chat.group.data;

import com.google.gson.annotations.SerializedName;
import com.cydedor.chat.db.BaseDbData;
import com.cydedor.chat.group.GroupManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Group information.
 */
public class GroupInfoData extends BaseDbData implements Serializable {

    public boolean checked;

    @SerializedName("Id")
    public int groupId = 0;

    /**
     * Member of 'GroupName'.
     */
    @SerializedName("GroupName")
    public String groupName = "";

    /**
     * Member of 'GroupNotice'.
     */
    @SerializedName("GroupNotice")
    public String groupNotice = "";

    /**
     * Member of 'AdminUserId'.
     */
    @SerializedName("AdminUserId")
    public int adminUserId = 0;

    /**
     * Member of 'CreateTime'.
     */
    @SerializedName("CreateTime")
    public long createTime = 0;

    @Override
    public String toString() {
        return  "mGroupId=" + groupId + "," +
                "mGroupName=" + groupName + "," +
                "mGroupNotice=" + groupNotice + "," +
                "mAdminUserId=" + adminUserId + "," +
                "mCreateTime=" + createTime;
    }

    /**
     * Collects the members of this group, with the admin placed first.
     */
    public final ArrayList<UserBriefData> getMembers() {
        // Scans every cached member and keeps only those whose groupId matches this group's. The
        // admin is inserted at index 0 and the rest are appended in scan order, so members 5, 7, 9
        // with admin 7 give 7, 5, 9.
        GroupManager manager = GroupManager.getInstance();
        int groupId = this.groupId;
        int adminUserId = this.adminUserId;
        ArrayList<UserBriefData> list = new ArrayList<>();
        for (UserBriefData member : manager.members) {
            if (groupId == member.groupId) {
                if (adminUserId == member.userId) {
                    list.add(0, member);
                    continue;
                }
                list.add(member);
            }
        }
        // The list is empty when no cached member carries this groupId.
        return list;
    }
}
