/*
 * Keeps the user's groups and every group's members in two in-memory lists, mirrors them row by
 * row into database tables, and keeps both in step with the server. Server pushes arrive as
 * EventBus events at onEventMainThread, which dispatches on the event type to handlers. These
 * handlers edit the lists, write the tables, post a system notice message, and broadcast
 * LoginEvent and RefreshEvent so views reload. Outgoing requests go through Retrofit,
 * asynchronously with callback classes or, in syncMembers, blocking. loadFromDatabase must run
 * first, since it sets the table handles every write uses.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.event.GroupNicknameChanged;
import com.cydedor.chat.contact.event.IntArrayEvent;
import com.cydedor.chat.contact.event.IntArrayPairEvent;
import com.cydedor.chat.contact.event.IntCodeEvent;
import com.cydedor.chat.contact.event.IntPairEvent;
import com.cydedor.chat.contact.event.IntResultEvent;
import com.cydedor.chat.contact.event.IntStateEvent;
import com.cydedor.chat.contact.event.IntStringEvent;
import com.cydedor.chat.contact.event.IntTextEvent;
import com.cydedor.chat.contact.event.IntValueEvent;
import com.cydedor.chat.db.GroupTable;
import com.cydedor.chat.db.GroupUserTable;
import com.cydedor.chat.event.LoginEvent;
import com.cydedor.chat.event.MessageEvent;
import com.cydedor.chat.event.ProgressEvent;
import com.cydedor.chat.event.RefreshEvent;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.mqtt.MessageManager;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.ListUtils;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.chat.utils.UserNameUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 群及群成员数据的管理：内存缓存、数据库与服务器同步
public final class GroupManager
{
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static GroupManager instance;

    /**
     * Group table handle; it is null until loadFromDatabase sets it, so any save or delete before
     * then fails.
     */
    private GroupTable groupInfoDao;

    /**
     * Member table handle, set together with groupInfoDao in loadFromDatabase.
     */
    public GroupUserTable userBriefDao;

    /**
     * 所有群列表。
     */
    public List<GroupInfoData> groups = new ArrayList<>();
    /**
     * 群成员
     */
    public List<UserBriefData> members = new ArrayList<>();

    private GroupManager()
    {
        // Registering here means the instance starts receiving posted events as soon as
        // getInstance first creates it.
        EventBus.getDefault().register(this);
    }

    public static GroupManager getInstance()
    {
        if (instance == null)
        {
            instance = new GroupManager();
        }
        return instance;
    }

    /**
     * 移除群成员。
     */
    private void removeMembers(int groupId, List<Integer> uids)
    {
        // Walking from the end keeps removals from shifting entries not yet visited, so no match
        // is skipped.
        for (int i = members.size() - 1; i >= 0; i--)
        {
            UserBriefData member = members.get(i);
            if (member.groupId != groupId)
            {
                continue;
            }
            if (!uids.contains(member.userId))
            {
                continue;
            }

            members.remove(member);
            // The table row is deleted together with the in-memory entry, keeping both copies
            // equal.
            userBriefDao.deleteById(member.getRowId());
        }
    }

    /**
     * 收到群成员被剔除；若其中包含自己，则按解散群处理。
     */
    private void handleMembersKicked(int groupId, int[] ids)
    {
        Logger.log("GroupManager", "收到剔除群成员 groupid = " + groupId + " ids=" + ids);
        List<Integer> idList = new ArrayList<>();
        for (int id : ids)
        {
            idList.add(id);
        }

        // If the current account is among those kicked, the whole group is dropped locally through
        // the disband path instead of trimming members.
        if (idList.contains(AccountManager.getInstance().currentAccountId))
        {
            handleGroupDisbanded(groupId);
            return;
        }


        // The notice is built before removal because buildNoticeText looks names up in the member
        // list; after removeMembers the kicked users would be missing and the text would show no
        // names.
        sendGroupNotice(NoticeType.KICK_OUT, groupId, ids);
        removeMembers(groupId, idList);

        postGroupChanged();
        postGroupListChanged();
    }

    /**
     * 收到别人被拉进群，服务器给出了用户 ID 和群昵称。
     */
    private void handleMembersPulledIn(int groupId, int[] ids, String[] names)
    {
        Logger.log("GroupManager", "收到别人加进群 groupid = " + groupId + " ids=" + ids + " names=" + names);
        UserBriefData brief;
        FriendData friend;
        String avatarUrl;

        // names is read at the same index, so it must be at least as long as ids.
        for (int i = 0; i < ids.length; i++)
        {
            avatarUrl = "";

            // The avatar comes from the friend list first, then from this user's entry in any
            // other group. With neither, an asynchronous user-info request is started (not in
            // satellite mode), and the member is saved now with an empty avatar.
            friend = ContactManager.getInstance().findFriend(ids[i]);
            if (friend != null)
            {
                avatarUrl = (friend.thumbnailAvatarUrl != null ? friend.thumbnailAvatarUrl : "");
            }
            else
            {
                brief = findAnyMemberByUserId(ids[i]);
                if (brief != null)
                {
                    avatarUrl = brief.avatarUrl;
                }
                else
                {
                    if (!Constants.isSatellite())
                    {
                        AccountManager.getInstance().getUserInfo(ids[i], false, new AddMemberBriefCallBack(this, groupId));
                    }
                }
            }

            // saveMember updates an existing entry for the same group and user instead of adding a
            // second one.
            saveMember(new UserBriefData(groupId, ids[i], avatarUrl, names[i]));
        }

        // Runs after the saves so the notice text can resolve the new members' names.
        sendGroupNotice(NoticeType.PULL_IN, groupId, ids);
        postGroupChanged();
        postGroupListChanged();
    }

    /**
     * 发起群通知
     */
    private void sendGroupNotice(NoticeType noticeType, int groupId, int... userids)
    {
        MessageData msg = MessageData.createSystem(groupId, buildNoticeText(noticeType, groupId, userids));
        Logger.log("GroupManager", "发起群通知  groupId=" + groupId + "  content=" + msg.content.getDesc());
        EventBus.getDefault().post(new MessageEvent(msg));
    }

    /**
     * 把好友作为成员保存到指定群，已存在的成员则更新。
     */
    final void saveFriendsAsMembers(int groupId, List<Integer> userIds)
    {
        for (Integer id : userIds)
        {
            int userId = id;
            UserBriefData data = new UserBriefData();
            // findFriend's result is dereferenced without a check, so every id passed in must
            // belong to a friend.
            FriendData friend = ContactManager.getInstance().findFriend(userId);
            data.groupId = groupId;
            data.userId = friend.userId;

            // 依次取备注、昵称、用户名
            String name = friend.remarks;
            if (org.apache.commons.lang.StringUtils.isEmpty(name))
            {
                name = friend.nickName;
            }
            if (org.apache.commons.lang.StringUtils.isEmpty(name))
            {
                name = friend.userName;
            }
            data.nickName = name;
            data.avatarUrl = (friend.thumbnailAvatarUrl != null ? friend.thumbnailAvatarUrl : "");

            // An existing entry is updated in place, so other holders of that object see the new
            // name and avatar.
            UserBriefData temp = findMemberInGroup(groupId, userId);
            if (temp == null)
            {
                members.add(data);
                userBriefDao.insert(data);
                continue;
            }

            temp.nickName = data.nickName;
            temp.avatarUrl = data.avatarUrl;
            temp.groupId = data.groupId;
            temp.userId = data.userId;
            userBriefDao.update(temp);
        }
    }

    private String buildNoticeText(NoticeType noticeType, int groupId, int... userids)
    {
        StringBuilder builder = new StringBuilder();

        // Ids with no matching member in this group are skipped, so the name list can be shorter
        // than the ids or empty.
        if (userids != null)
        {
            UserBriefData data;

            for (int userid : userids)
            {
                data = findMemberInGroup(groupId, userid);
                if (data != null)
                {
                    builder.append(UserNameUtil.getDisplayName(data)).append(',');
                }
            }
            if (builder.length() > 0)
            {
                // Drops the trailing comma; for members shown as A and B the text becomes A,B.
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        String name = builder.toString();

        // The names fill the format placeholder only for kick, exit and pull-in notices; the
        // new-notice and first-join texts ignore them.
        switch (noticeType)
        {
            case KICK_OUT:
                return String.format(AppContext.getString(R.string.remove_from_group), name);

            case EXIT_GROUP:
                return String.format(AppContext.getString(R.string.exit_from_group), name);

            case PULL_IN:
                return String.format(AppContext.getString(R.string.add_to_group), name);

            case NEW_NOTICE:
                return AppContext.getString(R.string.new_group_notice);

            case ADD_IN:
                return AppContext.getString(R.string.add_in_group_first);

            default:
                return "";
        }
    }

    /**
     * 将成员 ID 排序后用逗号拼接。
     */
    private static String joinMemberIds(List<UserBriefData> members)
    {
        List<Integer> ids = new ArrayList<>(members.size());
        for (UserBriefData member : members)
        {
            ids.add(member.userId);
        }

        // Sorting makes the string depend only on which members there are, not on their list
        // order; three ids give a,b,c with two commas and none trailing.
        List<Integer> sortedIds = ListUtils.sort(ids);
        StringBuffer strId = new StringBuffer();
        for (int i = 0; i < sortedIds.size(); i++)
        {
            strId.append(sortedIds.get(i));
            if (i + 1 < sortedIds.size())
            {
                strId.append(',');
            }
        }
        return strId.toString();
    }

    /**
     * 从后往前查找群成员。
     */
    final UserBriefData findMemberInGroup(int groupId, int userId)
    {
        // Searching from the end returns the most recently added entry if the same user appears
        // twice in one group.
        for (int i = members.size() - 1; i >= 0; i--)
        {
            UserBriefData member = members.get(i);
            if (member.groupId == groupId && member.userId == userId)
            {
                return member;
            }
        }

        return null;
    }

    /**
     * 有个人主动退群。
     */
    private void removeMember(int groupId, int userId)
    {
        for (int i = members.size() - 1; i >= 0; i--)
        {
            UserBriefData member = members.get(i);
            if (member.groupId != groupId)
            {
                continue;
            }
            if (userId != member.userId)
            {
                continue;
            }

            // Every entry of this user in this group is removed, from the list and from the table.
            members.remove(member);
            userBriefDao.deleteById(member.getRowId());
        }
    }

    final void saveMembers(List<UserBriefData> members)
    {
        for (UserBriefData data : members)
        {
            saveMember(data);
        }
    }

    /**
     * 已存在则更新已有对象，否则新增。
     */
    final void saveMember(UserBriefData data)
    {
        // Matching is on the pair of group id and user id; the same user can have separate entries
        // in several groups.
        UserBriefData temp = findMemberInGroup(data.groupId, data.userId);
        if (temp == null)
        {
            members.add(data);
            userBriefDao.insert(data);
            return;
        }

        // Copying fields onto the stored object, rather than replacing it, keeps the list's object
        // and its row for the update.
        temp.nickName = data.nickName;
        temp.avatarUrl = data.avatarUrl;
        temp.groupId = data.groupId;
        temp.userId = data.userId;

        userBriefDao.update(temp);
    }

    public static void postGroupChanged()
    {
        // Changes to group contents are announced by posting LoginEvent.
        EventBus.getDefault().post(new LoginEvent());
    }

    public static void postGroupListChanged()
    {
        // Changes affecting the group list are announced by posting RefreshEvent.
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * 按群 ID 查找群。
     */
    public final GroupInfoData findGroup(int groupId)
    {
        for (GroupInfoData group : groups)
        {
            if (group.groupId == groupId)
            {
                return group;
            }
        }
        return null;
    }

    public final UserBriefData getGroupMember(int groupId, int userId)
    {

        // Unlike findMemberInGroup, this search runs from the front, so with duplicates it returns
        // the earliest entry.
        for (UserBriefData brief : members)
        {
            if (groupId == brief.groupId && brief.userId == userId)
            {
                return brief;
            }
        }

        return null;
    }

    private UserBriefData findAnyMemberByUserId(int userId)
    {
        // Matches the user in any group; used only to borrow an avatar URL already known locally.
        for (int i = members.size() - 1; i >= 0; i--)
        {
            UserBriefData user = members.get(i);
            if (user.userId == userId)
            {
                return user;
            }
        }
        return null;
    }

    /**
     * 收到解散群；自己不是群主时移除该群。
     */
    private void handleGroupDisbanded(int groupId)
    {
        Logger.log("GroupManager", "收到解散群 groupid = " + groupId);
        GroupInfoData group = findGroup(groupId);
        int accountId = AccountManager.getInstance().currentAccountId;
        // Nothing happens when the group is unknown locally or when the current account is its
        // admin.
        if (group != null && group.adminUserId != accountId)
        {
            dissolveGroup(groupId);
        }
    }

    public final void fetchMembers(int groupId, HttpCallBack callBack)
    {
        Logger.log("GroupManager", "获取群成员 groupId=" + groupId);
        // Asynchronous; the reply is handled later by GetMemberListCallBack, which is given the
        // caller's callback.
        RetrofitClient.getInstance().create(GroupApi.class)
                .getMemberList(groupId)
                .enqueue(new GetMemberListCallBack(this, callBack, groupId));
    }

    public final void createGroup(int userId, List<Integer> ids, HttpCallBack callBack)
    {
        Logger.log("GroupManager", "创建群 userId=" + userId + " users = " + ids.toString());

        // The request carries digests of the local friend ids and of the local groups with their
        // members, along with the chosen ids.
        String friendsDigest = ContactManager.getInstance().buildFriendIdsParam();
        String digest = computeGroupsDigest();
        RetrofitClient.getInstance().create(GroupApi.class)
                .createGroup(userId, friendsDigest, digest, ids)
                .enqueue(new CreateGroupCallBack(this, callBack, userId, ids));
    }

    /**
     * 向群里添加成员。
     */
    public final void addMembers(int groupId, List<Integer> ids, boolean skipRefresh, HttpCallBack callBack)
    {
        Logger.log("GroupManager", "添加群成员 groupId=" + groupId + " users = " + ids.toString());
        // skipRefresh is only passed on to AddMemberCallBack, which acts on it after the server
        // replies.
        RetrofitClient.getInstance().create(GroupApi.class)
                .addMember(groupId, ids)
                .enqueue(new AddMemberCallBack(this, callBack, skipRefresh, groupId, ids));
    }

    /**
     * 保存群成员和群信息，需要时把自己加入成员，并发出入群通知。
     */
    public final void saveGroupInfo(GroupAndMemberInfoData data, boolean needCreateConv)
    {
        Logger.log("GroupManager", "保存群信息  群成员数=" + data.getMemberList().size() + "   " + data.groupInfo.toString());

        // Members are saved before the group; when needCreateConv is true the current user is then
        // inserted as a member of this group.
        saveMembers(data.getMemberList());

        if (needCreateConv)
        {
            addSelfToGroup(data.groupInfo.groupId);
        }

        saveGroup(data.groupInfo);

        postGroupChanged();
        // The join notice is posted only if no conversation exists yet for this group.
        postAddInNotice(data.groupInfo.groupId);
        MessageManager.getInstance().requestStatus(data.groupInfo.groupId);
    }

    /**
     * 同一 groupId 已存在则更新已有对象，否则新增。
     */
    public final void saveGroup(GroupInfoData group)
    {
        // Copying onto the existing object keeps references held elsewhere valid. Callers that
        // pass the stored object itself, as the rename and notice handlers do, just trigger a
        // table update.
        GroupInfoData temp = findGroup(group.groupId);
        if (temp != null)
        {
            temp.groupName = group.groupName;
            temp.groupId = group.groupId;
            temp.checked = group.checked;
            temp.adminUserId = group.adminUserId;
            temp.groupNotice = group.groupNotice;
            temp.createTime = group.createTime;
            groupInfoDao.update(temp);
            return;
        }
        groups.add(group);
        groupInfoDao.insert(group);
    }

    /**
     * 阻塞地逐个获取群成员并保存群；获取失败时抛出 IOException。
     */
    public final void syncMembers(List<GroupInfoData> groups) throws IOException
    {
        BaseResult result;
        List<UserBriefData> temp;
        for (GroupInfoData group : groups)
        {
            int groupId = group.groupId;
            Logger.log("GroupManager", "获取群成员(阻塞) groupId=" + groupId);
            // execute() blocks the calling thread, so call this off the main thread; a network
            // failure there also surfaces as IOException.
            result = RetrofitClient.getInstance().create(GroupApi.class).getMemberList(groupId).execute().body();
            temp = null;

            // Only code 0 counts as success; each returned member is stamped with this group's id
            // before being cached and saved.
            if (result != null && result.code == 0)
            {
                temp = (List<UserBriefData>) result.data;
                for (UserBriefData data : temp)
                {
                    data.groupId = groupId;
                    UserCacheManager.getInstance().saveUserBrief(data);
                }

                saveMembers(temp);
                postGroupChanged();
            }
            // A null body or a non-zero code leaves temp null and aborts the loop, so groups after
            // the failing one are neither fetched nor saved.
            if (temp == null)
            {
                throw new IOException();
            }

            // The group is saved only after its members were fetched successfully.
            saveGroup(group);
        }
    }

    /**
     * 获取某个群里所有成员列表。
     */
    public final ArrayList<UserBriefData> getMembersOfGroup(int groupId)
    {
        // A new list is returned, but its elements are the shared member objects, so edits to them
        // change the cache.
        ArrayList<UserBriefData> membersOfGroup = new ArrayList<>();
        for (UserBriefData member : members)
        {
            if (groupId == member.groupId)
            {
                membersOfGroup.add(member);
            }
        }

        return membersOfGroup;
    }

    public final void loadFromDatabase()
    {
        // Must run before any save or delete, since it sets both table handles; both lists are
        // then replaced with the table contents.
        this.groupInfoDao = AppContext.getDatabase().groupTable;
        this.userBriefDao = AppContext.getDatabase().groupUserTable;
        groups.clear();
        groups.addAll(this.groupInfoDao.getAll());
        members.clear();
        members.addAll(this.userBriefDao.getAll());

        UserCacheManager cacheManager = UserCacheManager.getInstance();
        UserInfoData info;
        // Stored avatar URLs are refreshed from the user cache, or for the current account from
        // its own info; members found in neither keep the stored URL.
        for (UserBriefData data : members)
        {
            info = cacheManager.findUser(data.userId);
            if (info == null)
            {
                if (AccountManager.getInstance().currentAccountId == data.userId)
                {
                    info = AccountManager.getInstance().currentUserInfo;
                }
                else
                {
                    continue;
                }
            }
            data.avatarUrl = info.thumbnailAvatarUrl;
        }
    }

    public final void fetchGroupInfo(final int groupId, HttpCallBack callBack)
    {
        Logger.log("GroupManager", "获取单个群信息 groupId=" + groupId);
        RetrofitClient.getInstance().create(GroupApi.class)
                .getGroupInfoAndMember(groupId)
                .enqueue(new GroupInfoRequestCallback(this, callBack));
    }

    public final String computeGroupsDigest()
    {
        List<Integer> ids = new ArrayList<>();
        for (GroupInfoData g : groups)
        {
            ids.add(g.groupId);
        }

        // Group ids are sorted so the digest does not depend on list order.
        List<Integer> sortedIds = ListUtils.sort(ids);
        StringBuilder s = new StringBuilder();
        for (Integer i : sortedIds)
        {
            int groupId = i;
            // Each group contributes id:memberIds; so group 4 with members 1 and 2 and group 7
            // with member 3 give 4:1,2;7:3; when sorted in that order.
            s.append(groupId).append(':');

            for (GroupInfoData group : groups)
            {
                if (groupId == group.groupId)
                {
                    s.append(joinMemberIds(group.getMembers()));
                }
            }

            s.append(';');
        }

        String strDigest = s.toString();
        // With no groups the text is 0 rather than empty before encoding.
        if (strDigest.length() == 0)
        {
            strDigest = "0";
        }

        // The text is passed through PasswordEncoder.encode to form the digest sent to the server.
        return PasswordEncoder.encode(strDigest);
    }

    /**
     * 把当前用户作为成员加入指定群。
     */
    final void addSelfToGroup(int groupId)
    {
        UserInfoData info = AccountManager.getInstance().currentUserInfo;
        UserBriefData data = new UserBriefData();
        data.groupId = groupId;
        data.userId = info.id;

        // The name falls back from nickname to user name to the numeric id as text.
        String name = info.nickName;
        if (org.apache.commons.lang.StringUtils.isEmpty(name))
        {
            name = info.userName;
            if (org.apache.commons.lang.StringUtils.isEmpty(name))
            {
                name = String.valueOf(info.id);
            }
        }
        data.nickName = name;
        data.avatarUrl = (info.thumbnailAvatarUrl != null ? info.thumbnailAvatarUrl : "");
        // Inserted directly, without the group-and-user lookup that saveMember does.
        members.add(data);
        userBriefDao.insert(data);
    }

    final void postAddInNotice(int groupId)
    {
        Conversation conv = ConversationManager.getInstance().findGroupConversation(groupId);
        if (conv == null)
        {
            MessageData msg = MessageData.createSystem(groupId, buildNoticeText(NoticeType.ADD_IN, groupId));
            EventBus.getDefault().post(new MessageEvent(msg));
        }
    }

    /**
     * 移除群及其会话、成员和通知。
     */
    public final void dissolveGroup(int groupId)
    {
        // The conversation is removed first, then the group, its members and their rows.
        Conversation conv = ConversationManager.getInstance().findGroupConversation(groupId);
        if (conv != null)
        {
            ConversationManager.getInstance().removeConversation(conv);
        }

        for (GroupInfoData group : groups)
        {
            if (group.groupId != groupId)
            {
                continue;
            }

            // Removing from groups inside the for-each is followed by break, which ends the
            // iteration before the list's iterator is used again.
            groups.remove(group);
            groupInfoDao.deleteByGroupId(groupId);
            int removedGroupId = group.groupId;
            // All member entries of the group are dropped from the list; their rows are deleted in
            // one call by group id.
            for (int i = members.size() - 1; i >= 0; i--)
            {
                UserBriefData data = members.get(i);
                if (data.groupId == removedGroupId)
                {
                    members.remove(data);
                }
            }
            userBriefDao.deleteByGroupId(removedGroupId);

            break;
        }

        // These events, the handler message with code 9 and arg1 set to the group id, and the
        // notification cancel all run even when the group was not in the list.
        EventBus.getDefault().post(new ProgressEvent(groupId));
        postGroupChanged();

        MessageManager.getInstance().handler.obtainMessage(9, groupId, 0).sendToTarget();
        ConversationManager.getInstance().cancelNotification(groupId, true);
    }

    /**
     * With an Object parameter, EventBus delivers every posted event here on the main thread,
     * including this class's own LoginEvent and RefreshEvent, which match no branch and are
     * ignored.
     */
    public final void onEventMainThread(Object event)
    {
        if (event instanceof IntValueEvent)
        {
            // 他人建群
            int groupId = ((IntValueEvent) event).value;
            Logger.log("GroupManager", "收到他人建群 groupid = " + groupId);

            GroupApi api = RetrofitClient.getInstance().create(GroupApi.class);
            // An unknown group is first looked up through the group list request; a known one has
            // its members fetched again.
            final GroupInfoData group = findGroup(groupId);
            if (group == null)
            {
                api.queryGroupList(AccountManager.getInstance().currentAccountId).enqueue(new QueryGroupListCallback(this, groupId));
            }
            else
            {
                fetchMembers(groupId, new ExitGroupCallBack(this, group, groupId));
            }
        }
        else if (event instanceof IntCodeEvent)
        {
            // IntCodeEvent carries a disbanded group's id.
            handleGroupDisbanded(((IntCodeEvent) event).value);
        }
        else if (event instanceof IntPairEvent)
        {
            IntPairEvent e = (IntPairEvent) event;
            int groupId = e.first;
            int userId = e.second;

            // A user id of 0 or the current account's id is handled as the group disbanding for
            // this user.
            if (userId == 0 || userId == AccountManager.getInstance().currentAccountId)
            {
                handleGroupDisbanded(groupId);
                return;
            }

            Logger.log("GroupManager", "收到退群 groupId = " + groupId + " userId = " + userId);
            // The exit notice is sent before removal so the leaver's name can still be found.
            sendGroupNotice(NoticeType.EXIT_GROUP, groupId, userId);
            removeMember(groupId, userId);
            postGroupChanged();
            postGroupListChanged();
        }
        else if (event instanceof IntStateEvent)
        {
            int userId = ((IntStateEvent) event).value;
            Logger.log("GroupManager", "收到修改好友头像 userId = " + userId);
            // Requests the user's info with the second argument true; EmptyGroupCallBack receives
            // the reply.
            AccountManager.getInstance().getUserInfo(userId, true, new EmptyGroupCallBack(this));
        }
        else if (event instanceof IntStringEvent)
        {
            IntStringEvent e = (IntStringEvent) event;
            int groupId = e.code;
            String groupName = e.message;
            Logger.log("GroupManager", "收到修改群名称 groupid = " + groupId + " name=" + groupName);

            // If the group is unknown, only the refresh events are posted.
            GroupInfoData group = findGroup(groupId);
            if (group != null)
            {
                group.groupName = groupName;
                saveGroup(group);
            }

            postGroupListChanged();
            postGroupChanged();
        }
        else if (event instanceof IntTextEvent)
        {
            IntTextEvent e = (IntTextEvent) event;
            int groupId = e.code;
            String notice = e.text;
            Logger.log("GroupManager", "收到修改群公告 groupid = " + groupId + " notice=" + notice);

            GroupInfoData group = findGroup(groupId);
            if (group != null)
            {
                group.groupNotice = notice;
                saveGroup(group);
            }

            // The new-notice system message is sent even when the group is not found locally.
            sendGroupNotice(NoticeType.NEW_NOTICE, groupId);
            postGroupListChanged();
        }
        else if (event instanceof GroupNicknameChanged)
        {
            GroupNicknameChanged e = (GroupNicknameChanged) event;
            int groupId = e.groupId;
            int userId = e.userId;
            String nickname = e.name;
            Logger.log("GroupManager", "收到修改群昵称 groupid = " + groupId + " userId = " + userId + " name=" + nickname);

            // The nickname is changed on the stored object; saveMember then finds that same object
            // and writes it to the table.
            UserBriefData brief = getGroupMember(groupId, userId);
            if (brief != null)
            {
                brief.nickName = nickname;
                saveMember(brief);
            }

            postGroupChanged();
            postGroupListChanged();
        }
        else if (event instanceof IntArrayEvent)
        {
            IntArrayEvent e = (IntArrayEvent) event;
            handleMembersPulledIn(e.value, e.ids, e.names);
        }
        else if (event instanceof IntResultEvent)
        {
            // 他人拉我进群
            int groupId = ((IntResultEvent) event).value;
            Logger.log("GroupManager", "收到他人拉我进群 groupid = " + groupId);

            GroupApi api = RetrofitClient.getInstance().create(GroupApi.class);
            // As with a newly created group, an unknown group goes through the group list request,
            // and a known one has its members fetched again and saved.
            GroupInfoData group = findGroup(groupId);
            if (group == null)
            {
                api.queryGroupList(AccountManager.getInstance().currentAccountId).enqueue(new QueryGroupCallback(this, groupId));
            }
            else
            {
                fetchMembers(groupId, new GroupInfoSaveCallBack(this, group, groupId));
            }
        }
        else if (event instanceof IntArrayPairEvent)
        {
            IntArrayPairEvent e = (IntArrayPairEvent) event;
            // IntArrayPairEvent carries the group id and the ids of the kicked members.
            handleMembersKicked(e.value, e.ids);
        }
    }
}
