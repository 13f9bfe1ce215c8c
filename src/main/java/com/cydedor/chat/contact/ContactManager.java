/*
 * Keeps the in-memory friend list and its database table in step, and sends friend requests to the
 * server. loadFriends must run before any write, because it sets friendDao from the app database
 * and reloads the list. Each network method builds a ContactApi call and enqueues a callback. On
 * success that callback comes back to saveFriend, updateFriend, updateFriendRemark or
 * deleteFriend. Each local change posts a SendEvent so listeners redraw, and the singleton is
 * created lazily on first use without locking.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.chat.contact.event.IntEvent;
import com.cydedor.chat.db.FriendTable;
import com.cydedor.chat.event.SendEvent;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;

public final class ContactManager {

    private static final String LOG_TAG = "ContactManager";

    private static ContactManager instance;

    public static ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }

        return instance;
    }

    /**
     * Public and changed in place. Entries come from the table in load order; saveFriend only
     * appends a user when findFriend finds no entry with that id.
     */
    public List<FriendData> friends = new ArrayList<>();

    /**
     * Stays null until loadFriends assigns it; every method that writes to the table goes through
     * it.
     */
    FriendTable friendDao;


    private ContactManager() {
    }


    /**
     * Only the first matching friend is changed. An unknown id does nothing: no database write and
     * no event.
     */
    void updateFriendRemark(int friendId, String remark) {
        for (FriendData friend : friends) {
            if (friendId == friend.userId) {
                friend.remarks = remark;
                friendDao.update(friend);
                notifyFriendsChanged();
                break;
            }
        }
    }

    /**
     * Static, so callbacks can post without holding a manager. The SendEvent carries no data, so
     * subscribers re-read friends.
     */
    static void notifyFriendsChanged() {
        EventBus.getDefault().post(new SendEvent());
    }

    /**
     * The request state is reset to STATE_ADD first, even for a user not in the list. The
     * conversation, the notification and the IntEvent are also handled whatever the list held. The
     * break right after friends.remove stops the for-each before its iterator is used on the
     * changed list.
     */
    public void deleteFriend(int userId) {
        NewFriendManager.getInstance().updateState(userId, NewFriendState.STATE_ADD);

        for (FriendData friend : friends) {
            if (userId == friend.userId) {
                friendDao.deleteByUserId(userId);
                friends.remove(friend);
                notifyFriendsChanged();
                break;
            }
        }

        Conversation conversation = ConversationManager.getInstance().findUserConversation(userId);
        if (conversation != null) {
            ConversationManager.getInstance().removeConversation(conversation);
        }

        ConversationManager.getInstance().cancelNotification(userId, false);
        EventBus.getDefault().post(new IntEvent(userId));
    }

    /**
     * GetFriendInfoCallback saves the returned friend, syncs the user cache and marks the request
     * STATE_ADDED.
     */
    public void getFriendInfo(int userId, int friendId, HttpCallBack callBack) {
        Logger.debug(LOG_TAG, "获取单个好友信息");

        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        ContactApi contactApi = retrofitClient.create(ContactApi.class);
        Call<BaseResult<FriendData>> baseResultCall = contactApi.getFriendInfo(userId, friendId);
        Callback<BaseResult<FriendData>> callback = new GetFriendInfoCallback(this, callBack, friendId);

        baseResultCall.enqueue(callback);
    }

    public void remarkFriend(int userId, int friendId, String remark, HttpCallBack callBack) {
        Logger.debug(LOG_TAG, "为好友设置备注 :" + remark);

        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        ContactApi contactApi = retrofitClient.create(ContactApi.class);
        Call<BaseResult<Void>> baseResultCall = contactApi.remarkFriend(userId, friendId, remark);
        Callback<BaseResult<Void>> callback = new RemarkFriendCallback(this, callBack, friendId, remark);

        baseResultCall.enqueue(callback);
    }

    /**
     * The request carries two values computed from local state at call time: a digest of the
     * groups from GroupManager and a digest of the current friend ids from buildFriendIdsParam.
     */
    public void addFriend(int userId, FriendData friendData, String verifyInfo, HttpCallBack callBack) {
        Logger.debug(LOG_TAG, "添加好友 name=" + friendData.nickName);

        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        ContactApi contactApi = retrofitClient.create(ContactApi.class);
        String digest = GroupManager.getInstance().computeGroupsDigest();
        String friendIds = buildFriendIdsParam();
        Call<BaseResult<List<CheckData>>> baseResultCall = contactApi.addFriend(userId, friendData.userId, verifyInfo, friendIds, digest);
        Callback<BaseResult<List<CheckData>>> callback = new AddFriendRequestCallback(this, callBack, friendData, verifyInfo);

        baseResultCall.enqueue(callback);
    }

    /**
     * Works as an upsert keyed on userId. An existing entry is updated in place and keeps its
     * object identity; otherwise the passed object itself is appended and inserted.
     */
    public void saveFriend(FriendData friendData) {
        // 已存在则更新
        FriendData friend = findFriend(friendData.userId);
        if (friend != null) {
            updateFriend(friendData);
            return;
        }

        friends.add(friendData);
        friendDao.insert(friendData);
        notifyFriendsChanged();
    }

    /**
     * Cached profile fields are laid over the loaded friends only in memory and are not written
     * back to the table. Remarks and createTime keep their stored values.
     */
    public void loadFriends() {
        friendDao = AppContext.getDatabase().friendTable;

        // The list is cleared first, so calling loadFriends again does not stack a second copy.
        friends.clear();
        friends.addAll(friendDao.getAll());

        // 同步用户信息
        UserCacheManager userCacheManager = UserCacheManager.getInstance();

        for (FriendData friend : friends) {
            UserInfoData user = userCacheManager.findUser(friend.userId);

            if (user != null) {
                friend.userId = user.id;
                friend.userName = user.userName;
                friend.phoneNum = user.getPhoneNum();
                friend.email = user.getEmail();
                friend.nickName = user.nickName;
                friend.sex = user.sex;
                friend.signature = user.signature;
                friend.countryId = user.countryId;
                friend.provinceId = user.provinceId;
                friend.cityId = user.cityId;
                friend.thumbnailAvatarUrl = user.thumbnailAvatarUrl;
                friend.avatarUrl = user.fullAvatarUrl;
            }
        }
    }

    public void fetchUserInfo(int userId) {
        AccountManager.getInstance().getUserInfo(userId, false, new AddFriendToListCallback(this));
    }

    /**
     * Copies every field, remarks included, into the listed object and resets createTime to the
     * current time. An id that is not in the list does nothing.
     */
    public void updateFriend(FriendData friendData) {
        Logger.debug(LOG_TAG, "更新好友信息");

        for (FriendData friend : friends) {
            if (friendData.userId == friend.userId) {
                friend.userId = friendData.userId;
                friend.userName = friendData.userName;
                friend.phoneNum = friendData.getPhoneNum();
                friend.email = friendData.getEmail();
                friend.remarks = friendData.remarks;
                friend.nickName = friendData.nickName;
                friend.sex = friendData.sex;
                friend.signature = friendData.signature;
                friend.countryId = friendData.countryId;
                friend.provinceId = friendData.provinceId;
                friend.cityId = friendData.cityId;
                friend.thumbnailAvatarUrl = friendData.thumbnailAvatarUrl;
                friend.avatarUrl = friendData.avatarUrl;
                friend.createTime = System.currentTimeMillis();
                friendDao.update(friend);
                notifyFriendsChanged();
                break;
            }
        }
    }

    public FriendData findFriend(int userId) {
        for (FriendData friendData : friends) {
            if (userId == friendData.userId) {
                return friendData;
            }
        }

        return null;
    }

    /**
     * Ids are joined in the order ListUtils.sort returns, each followed by ";". For example, 3 and
     * then 12 give "3;12;". An empty list becomes "0", so the encoder never gets an empty string.
     * The method returns PasswordEncoder.encode of that string, not the ids themselves.
     */
    public String buildFriendIdsParam() {
        List<Integer> friendIds = new ArrayList<>();
        for (FriendData friendData : friends) {
            friendIds.add(friendData.userId);
        }

        friendIds = ListUtils.sort(friendIds);
        StringBuilder builder = new StringBuilder();

        for (Integer id : friendIds) {
            builder.append(id);
            builder.append(";");
        }

        String idsString = builder.toString();
        if (idsString.length() == 0) {
            idsString = "0";
        }

        String md5 = PasswordEncoder.encode(idsString);
        return md5;
    }


}
