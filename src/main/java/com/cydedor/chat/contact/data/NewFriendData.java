/*
 * Stores one new-friend entry: the friend's id, avatar, user name, a message and a NewFriendState.
 * A new instance starts in STATE_AGREE with empty strings, and getAvatarUrl maps a null avatar to
 * an empty string.
 */
package com.cydedor.chat.contact.data;

import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

public class NewFriendData extends BaseDbData implements Serializable {

    public NewFriendData.NewFriendState mState = NewFriendData.NewFriendState.STATE_AGREE;   // 状态
    public int            mFriendId = 0;

    public String         mAvatarUrl = "";                    // 用户头像
    public String         mMessage = "";                      // 消息
    public String         mUserName = "";                     // 好友名

    public final String getAvatarUrl() {
        return mAvatarUrl == null ? "" : mAvatarUrl;
    }

    @Override
    public String toString() {
        // The text reports rowId, inherited from BaseDbData, under the label mID, and it leaves
        // out mState.
        return "MessageData{" +
                "mID=" + rowId +
                ", mFriendId=" + mFriendId +
                ", mAvatarUrl=" + mAvatarUrl +
                ", mUserName=" + mUserName +
                ", mMessage=" + mMessage +
                '}';
    }

    /**
     * Each state carries a fixed int code from 0 to 3, read through getValue. In this declaration
     * order the codes equal the ordinals.
     */
    public enum NewFriendState {

        STATE_ADD(0),    // 加好友
        STATE_ADDED(1),  // 已添加
        STATE_AGREE(2),  // 同意添加
        STATE_VERIFY(3); // 验证中

        private int mValue;

        NewFriendState(int value) {
            this.mValue = value;
        }

        public final int getValue() {
            return mValue;
        }
    }
}
