package com.cydedor.chat.contact.data;

/**
 * Codes 0–3 match declaration order. Use getValue, not ordinal(), to read them.
 */
public enum NewFriendData$NewFriendState {

    STATE_ADD(0),    // 加好友
    STATE_ADDED(1),  // 已添加
    STATE_AGREE(2),  // 同意添加
    STATE_VERIFY(3); // 验证中

    private int mValue;

    NewFriendData$NewFriendState(int value) {
        this.mValue = value;
    }

    public final int getValue() {
        return mValue;
    }
}
