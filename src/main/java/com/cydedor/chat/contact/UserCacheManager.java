/*
 * Caches user profiles in memory and in a database table, and pushes each saved profile out to the
 * friend list, the friend requests and the group members. getUserInfo answers from the cache when
 * it can. Otherwise it enqueues a server call whose callback saves the result. userDao is public
 * and is not assigned in this class, so it must be set before saveUserInfo or saveUserBrief runs.
 */
package com.cydedor.chat.contact;

import android.util.Log;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.AccountApi;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.db.CacheUsersTable;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.common.log.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public final class UserCacheManager {
    private static final String LOG_TAG = "CacheUsersManager";

    private static UserCacheManager instance;

    public static UserCacheManager getInstance() {
        if (instance == null) {
            instance = new UserCacheManager();
        }

        return instance;
    }

    /**
     * saveUserInfo removes and re-appends an updated user, so the newest saves sit at the end;
     * lookups scan from the end.
     */
    public List<UserInfoData> users = new ArrayList<>();

    public CacheUsersTable userDao;


    private UserCacheManager() {}


    /**
     * Runs on every saveUserInfo. updateFriend copies every field, so the listed friend's remark
     * is moved into friendData first; without that, each profile save would replace the remark
     * with whatever the new object holds. For a non-friend, updateFriend finds nothing. Only the
     * first matching request gets the new name and thumbnail. Refresh events are posted even when
     * nothing matched.
     */
    private static void syncFriendInfo(UserInfoData userInfo) {
        // 同步联系人信息 (the profile carries no remark: the friend's own stays)
        FriendData friendData = new FriendData(userInfo);
        FriendData friend = ContactManager.getInstance().findFriend(userInfo.id);
        if (friend != null) friendData.remarks = friend.remarks;
        ContactManager.getInstance().updateFriend(friendData);

        // 同步新朋友信息
        NewFriendManager newFriendManager = NewFriendManager.getInstance();
        Logger.debug("NewFriendManager", "更新新朋友信息");

        for (NewFriendData requestData : newFriendManager.friendRequests) {
            if (requestData.mFriendId == userInfo.id) {
                requestData.mUserName = userInfo.userName;
                requestData.mAvatarUrl = userInfo.thumbnailAvatarUrl;

                newFriendManager.newFriendDao.update(requestData);
                break;
            }
        }
        NewFriendManager.postRefreshEvent();

        // 同步群朋友信息
        GroupManager groupManager = GroupManager.getInstance();
        Logger.debug("GroupManager", "更新群朋友信息");


        // There is no break here: every member entry with this id gets the thumbnail, not just the
        // first one.
        for (int k = groupManager.members.size() - 1; k >= 0; k--) {
            UserBriefData d = groupManager.members.get(k);
            if (d.userId == userInfo.id) {
                d.avatarUrl = userInfo.thumbnailAvatarUrl;
                groupManager.userBriefDao.update(d);
            }
        }
        GroupManager.postGroupListChanged();
        GroupManager.postGroupChanged();
    }

    /**
     * Returns the last matching entry, or null when the id is not cached.
     */
    public UserInfoData findUser(int userId) {
        for (int i = users.size() - 1; i >= 0; i--) {
            UserInfoData user = users.get(i);
            if (userId == user.id) {
                return user;
            }
        }

        return null;
    }

    /**
     * The cache is skipped when forceGetNew is true or the id is the current account, so the
     * user's own profile always comes from the server. A cache hit calls callBack at once on the
     * calling thread with a new code-0 BaseResult. A miss answers later through
     * GetUserInfoCallback. callBack must not be null, because every path calls it.
     */
    public void getUserInfo(final int userId, boolean forceGetNew, final HttpCallBack callBack) {
        Log.d(LOG_TAG, "getUserInfo: userId=" + userId + "," +
                "forceGetNew=" + forceGetNew + "," +
                "callBack=" + callBack);

        if (!forceGetNew && userId != AccountManager.getInstance().currentAccountId) {
            for (int i = users.size() - 1; i >= 0; i--) {
                UserInfoData user = users.get(i);
                if (userId == user.id) {
                    Log.d(LOG_TAG, "getUserInfo: 本地数据库获取到用户信息, userId=" + userId + ",user=" + user);
                    BaseResult<UserInfoData> result = new BaseResult<>();
                    result.code = 0;
                    result.data = user;
                    callBack.onResponse(result);
                    return;
                }
            }
        }

        Log.d(LOG_TAG, "  从web获取好友信息 userId=" + userId);

        RetrofitClient retrofitClient = RetrofitClient.getInstance();
        AccountApi accountApi = retrofitClient.create(AccountApi.class);
        Call<BaseResult<UserInfoData>> userCall = accountApi.getUserInfo(userId);

        userCall.enqueue(new GetUserInfoCallback(this, callBack, userId));
    }

    /**
     * The cached entry is replaced, not changed: the old object is removed and the new one
     * appended. Other references to the old object therefore no longer match the list. A known id
     * gets a row update and a new one an insert, and syncFriendInfo runs in both cases.
     */
    public void saveUserInfo(UserInfoData userInfoData) {
        Log.d(LOG_TAG, "  存储 UserInfoData id=" + userInfoData);

        boolean isExist = false;
        for (int i = users.size() - 1; i >= 0; i--) {
            UserInfoData user = users.get(i);
            if (userInfoData.id == user.id) {
                isExist = true;
                // The break right after the remove stops the loop, so the shifted indices are
                // never read.
                users.remove(user);
                users.add(userInfoData);

                userDao.updateUserInfo(userInfoData);

                break;
            }
        }

        if (!isExist) {
            users.add(userInfoData);
            userDao.insert(userInfoData);
        }

        syncFriendInfo(userInfoData);
    }

    /**
     * Only the avatar is merged from a brief. If the cached thumbnail is the same, nothing is
     * saved. If it differs, it is replaced in place and saved through saveUserInfo, which also
     * syncs friends, requests and groups. An unknown user gets a placeholder: the nickname, the
     * avatar as both thumbnail and full URL, and empty strings for the rest.
     */
    public void saveUserBrief(UserBriefData userData) {
        Log.d(LOG_TAG, "  存储 userData id=" + userData.userId);
        UserInfoData user = findUser(userData.userId);
        String avatarUrl = userData.avatarUrl;

        if (user != null) {
            if (avatarUrl.equals(user.thumbnailAvatarUrl)) {
                // Clearing user marks that there is nothing to save at the final check.
                user = null;
            } else {
                user.thumbnailAvatarUrl = avatarUrl;
            }
        } else {
            user = new UserInfoData();
            user.id = userData.userId;
            user.thumbnailAvatarUrl = avatarUrl;
            user.fullAvatarUrl = avatarUrl;
            user.nickName = userData.nickName;
            user.signature = "";
            user.email = "";
            user.phoneNum = "";
            user.userName = "";

            // The placeholder is only cached, so its empty fields never reach friends or requests.
            users.add(user);
            userDao.insert(user);
            user = null;
        }

        if (user != null) {
            saveUserInfo(user);
        }
    }
}
