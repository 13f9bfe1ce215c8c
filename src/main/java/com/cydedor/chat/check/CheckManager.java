/*
 * Keeps local friends and groups in step with the server. checkFriendAndGroup builds check codes
 * from local state and posts them, and CheckCallback hands the returned CheckData list to
 * syncCheckData. That method fetches the ids ListUtils.subtract leaves from the server ids against
 * the local ones, and deletes those it leaves from the local ids against the server ones. It
 * clears a whole kind when the server sends -1 for it. Each fetch of an added item is followed by
 * a 10 ms sleep.
 */
package com.cydedor.chat.check;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public final class CheckManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CheckManager instance;

    public static CheckManager getInstance() {
        if (instance == null) {
            instance = new CheckManager();
        }

        return instance;
    }

    private CheckManager() {
    }

    //首先请求服务器 比对数据 根据返回结果执行后续操作
    public final void checkFriendAndGroup(final HttpCallBack callback) {

        // The codes come from ContactManager and GroupManager state at call time, and
        // CheckCallback handles the reply asynchronously.
        int userId = AccountManager.getInstance().currentAccountId;

        ContactManager mgr = ContactManager.getInstance();
        String friendVerify = mgr.buildFriendIdsParam();

        GroupManager groupMgr = GroupManager.getInstance();
        String groupVerify = groupMgr.computeGroupsDigest();

        Logger.info("CheckManager", "校验好友与群信息 userId=" + userId
                + "  friendVerify=" + friendVerify + "  groupVerify=" + groupVerify);

        Call<BaseResult<List<CheckData>>> call = RetrofitClient.getInstance().create(CheckApi.class).checkFriendAndGroup(userId, friendVerify, groupVerify);

        call.enqueue(new CheckCallback(this, callback));
    }

    /**
     * A null list is ignored. Only type 1 (friend) and type 2 (group) entries count: positive ids
     * are collected, -1 marks that the server has none of that kind, and other values are skipped.
     */
    public final void syncCheckData(List<CheckData> checkDataList) {
        if (checkDataList == null) {
            return;
        }

        List<Integer> serverFriendIds = new ArrayList<>();
        List<Integer> serverGroupIds = new ArrayList<>();

        List<Integer> localFriendIds = new ArrayList<>();
        List<Integer> localGroupIds = new ArrayList<>();

        boolean serverHasAllFriends = false;
        boolean serverHasAllGroups = false;

        //遍历服务器数据 收集好友或群 id
        for (CheckData data : checkDataList) {

            // Example: entries (1,5), (1,7), (2,-1) give server friend ids [5,7], no group ids and
            // serverHasAllGroups true. Friends 5 and 7 are then compared with the local list, and
            // every local group is dissolved.
            int id = data.data;

            if (data.type == 1) {
                if (id > 0) {
                    serverFriendIds.add(id);
                } else {
                    if (id == -1) {
                        serverHasAllFriends = true;
                    }
                }
            } else if (data.type == 2) {
                if (id > 0) {
                    serverGroupIds.add(id);
                } else {
                    if (id == -1) {
                        serverHasAllGroups = true;
                    }
                }
            }
        }

        // Local ids are snapshotted from the managers' current lists before any add or delete
        // below.
        List<FriendData> localFriends = ContactManager.getInstance().friends;
        for (FriendData data : localFriends) {
            localFriendIds.add(data.userId);
        }

        List<GroupInfoData> localGroups = GroupManager.getInstance().groups;
        for (GroupInfoData data : localGroups) {
            localGroupIds.add(data.groupId);
        }

        //如果服务器拥有好友 则比对本地数据
        if (serverFriendIds.size() > 0) {
            //找出服务器上面增加的好友
            List<Integer> addFriendList = ListUtils.subtract(serverFriendIds,
                    localFriendIds);
            Logger.info("CheckManager", "本地和服务器好友信息不一样 服务器多 length=" + addFriendList.size() + " 个");
            for (int id : addFriendList) {
                // Each friend missing locally is fetched with no callback, and the loop pauses 10
                // ms before the next request.
                int userId = AccountManager.getInstance().currentAccountId;
                ContactManager.getInstance().getFriendInfo(userId, id, null);
                sleepQuietly();
            }

            //删除本地有 而服务器上没有的数据
            List<Integer> deleteFriendList = ListUtils.subtract(localFriendIds,
                    serverFriendIds);
            Logger.info("CheckManager", "删除本地有而服务器上没有的好友信息 length=" + deleteFriendList.size());
            for (int id : deleteFriendList) {
                ContactManager.getInstance().deleteFriend(id);
            }
        } else {
            //服务器没有我的朋友 那么我就必须删除本地朋友数据
            if (serverHasAllFriends) {
                // Reached only when the list had no positive friend ids. Without a -1 entry local
                // friends are left alone, and a -1 that comes with positive ids has no effect.
                Logger.info("CheckManager", "服务器没有我的好友信息");
                for (int id : localFriendIds) {
                    ContactManager.getInstance().deleteFriend(id);
                }
            }
        }


        if (serverGroupIds.size() > 0) {
            List<Integer> addGroupList = ListUtils.subtract(serverGroupIds, localGroupIds);
            Logger.info("CheckManager", "本地和服务器群信息不一样 服务器多 length=" + addGroupList.size() + " 个");
            for (int id : addGroupList) {
                // Each group fetch saves its result through GroupInfoCallback when the reply code
                // is 0.
                GroupManager.getInstance().fetchGroupInfo(id, new GroupInfoCallback(this));
                sleepQuietly();
            }

            List<Integer> deleteGroupList = ListUtils.subtract(localGroupIds,
                    serverGroupIds);
            Logger.info("CheckManager", "删除本地有而服务器上没有的群信息 length=" + deleteGroupList.size());
            for (int id : deleteGroupList) {
                // Groups missing on the server are dropped locally through dissolveGroup.
                GroupManager.getInstance().dissolveGroup(id);
            }
        } else {
            //服务器没有我的群信息 那么我必须删除本地群数据 除非本地没数据
            if (serverHasAllGroups) {
                // This follows the same rule as for friends: all local groups go only when -1 came
                // with no positive group ids.
                Logger.info("CheckManager", "服务器没有我的群信息");
                for (int id : localGroupIds) {
                    GroupManager.getInstance().dissolveGroup(id);
                }
            }
        }
    }

    /**
     * Pauses 10 ms between requests. An interrupt is printed and the caller carries on.
     */
    private static void sleepQuietly() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
