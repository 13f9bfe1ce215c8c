package com.cydedor.chat.contact.event;

/**
 * A group member changed their nickname in a group: the member's user id, the group id and the
 * new name.
 */
public final class GroupNicknameChanged {
    public int    userId;
    public int    groupId;
    public String name;

    public GroupNicknameChanged(int userId, int groupId, String name) {
        this.userId = userId;
        this.groupId = groupId;
        this.name = name;
    }
}
