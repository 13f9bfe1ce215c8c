package com.cydedor.chat.contact.data;

import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

/**
 * mState defaults to STATE_AGREE. Only the avatar getter maps null to "".
 */
public class NewFriendData extends BaseDbData implements Serializable {

    public NewFriendData$NewFriendState mState = NewFriendData$NewFriendState.STATE_AGREE;   // 状态
    public int            mFriendId = 0;

    public String         mAvatarUrl = "";                    // 用户头像
    public String         mMessage = "";                      // 消息
    public String         mUserName = "";                     // 好友名

    public final String getAvatarUrl() {
        return mAvatarUrl == null ? "" : mAvatarUrl;
    }

    /**
     * The label reads "MessageData" and mID is the rowId.
     */
    @Override
    public String toString() {
        return "MessageData{" +
                "mID=" + rowId +
                ", mFriendId=" + mFriendId +
                ", mAvatarUrl=" + mAvatarUrl +
                ", mUserName=" + mUserName +
                ", mMessage=" + mMessage +
                '}';
    }
}
