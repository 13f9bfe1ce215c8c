/*
 * Keeps friend requests in memory and in the NewFriendTable database, and reacts to friend events
 * that EventBus delivers on the main thread. Incoming requests and acceptances arrive as
 * ByteValueEvent, removals as ByteIntEvent. Each state change goes through saveRequest, which
 * updates a known request, builds a new one from the friend list, or first fetches the profile
 * through FriendInfoCallback. addRequest and updateRequest write to the database and post an
 * UpdateEvent so views reload; newFriendDao is assigned only in loadRequests, so those writes rely
 * on it having run.
 */
package com.cydedor.chat.contact;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.base.NotificationHelper;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData;
import com.cydedor.chat.contact.data.NewFriendData.NewFriendState;
import com.cydedor.chat.contact.event.ByteIntEvent;
import com.cydedor.chat.contact.event.ByteValueEvent;
import com.cydedor.chat.contact.event.EmptyEvent;
import com.cydedor.chat.db.NewFriendTable;
import com.cydedor.chat.event.CountEvent;
import com.cydedor.chat.event.UpdateEvent;
import com.cydedor.chat.main.BadgeHelper;
import com.cydedor.chat.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public final class NewFriendManager
{
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static NewFriendManager instance;

    ContactManager contactManager;
    /**
     * Null until loadRequests assigns it from the app database.
     */
    NewFriendTable newFriendDao;
    /**
     * In-memory copy of the table rows; findRequest and updateRequest act on the first entry with
     * a given friend id.
     */
    List<NewFriendData> friendRequests;
    /**
     * Unread new-friend count for the badge; incremented here only when a type 1 event arrives
     * with notifyEnabled set.
     */
    public int newFriendCount;
    /**
     * Starts true; when false, incoming requests are still saved but no count, badge or
     * notification is raised.
     */
    boolean notifyEnabled;

    /**
     * 单例
     */
    private NewFriendManager()
    {
        contactManager = ContactManager.getInstance();
        friendRequests = new ArrayList();
        notifyEnabled = true;

        // Registers the instance so onEventMainThread receives posted events.
        EventBus.getDefault().register(this);
    }

    public static NewFriendManager getInstance()
    {
        if (instance == null)
        {
            instance = new NewFriendManager();
        }
        return instance;
    }

    /**
     * Merges a state change into the request for friendId. An existing request takes the new
     * state, and takes the remark only when it is not empty. Otherwise a request is built from the
     * friend list entry when the user is a friend. If not, the profile is fetched and
     * FriendInfoCallback stores the request later, so the change is not visible yet when this
     * returns. remark must not be null, as it is compared with equals.
     */
    private void saveRequest(final int friendId, final String remark, final NewFriendState state)
    {
        NewFriendData request = findRequest(friendId);
        final FriendData friendData = ContactManager.getInstance().findFriend(friendId);
        if (request != null)
        {
            request.mState = state;

            if (!remark.equals(""))
            {
                request.mMessage = remark;
            }

            updateRequest(request);
        }
        else
        {
            if (friendData != null)
            {
                NewFriendData newFriendData = new NewFriendData();

                newFriendData.mMessage = remark;
                newFriendData.mFriendId = friendId;
                newFriendData.mState = state;
                newFriendData.mAvatarUrl = friendData.thumbnailAvatarUrl;
                newFriendData.mUserName = friendData.nickName;

                addRequest(newFriendData);
            }
            else
            {
                //本地没有该用户的信息，从服务器获取
                AccountManager.getInstance().getUserInfo(friendId, true, new FriendInfoCallback(this, remark, friendId, state));
            }
        }
    }

    /**
     * Linear scan; returns the first request with this friend id, or null when none is held.
     */
    public final NewFriendData findRequest(int friendId)
    {
        for (NewFriendData request : friendRequests)
        {
            if (request.mFriendId == friendId)
            {
                return request;
            }
        }
        return null;
    }

    public final void updateState(int friendId, NewFriendState state)
    {
        String remark = "";

        saveRequest(friendId, remark, state);
    }

    /**
     * Appends without looking for an existing entry, so callers check findRequest first, as
     * saveRequest and FriendInfoCallback do; the id returned by insert becomes the object's row
     * id.
     */
    public final void addRequest(NewFriendData data)
    {
        friendRequests.add(data);

        data.setRowId(newFriendDao.insert(data));

        NewFriendManager.postRefreshEvent();
    }

    /**
     * Sends the acceptance for request.mFriendId from the current account. Local state changes
     * only in AgreeFriendCallback after a code 0 reply, and callback hears the outcome from there.
     */
    public final void agreeRequest(final NewFriendData request, final HttpCallBack callback)
    {
        Logger.d("NewFriendManager", "同意添加好友 name=" + request.mUserName);
        final int userId = AccountManager.getInstance().currentAccountId;
        final int friendId = request.mFriendId;

        ContactApi contactApi = RetrofitClient.getInstance().create(ContactApi.class);

        contactApi.verificateAddFriend(userId, friendId, true).enqueue(new AgreeFriendCallback(this, callback, friendId, request));
    }

    /**
     * Posted by addRequest and updateRequest after each database write.
     */
    static void postRefreshEvent()
    {
        EventBus.getDefault().post(new UpdateEvent());
    }

    /**
     * Replaces the list with all stored rows, then refreshes each row's avatar and display name
     * from UserCacheManager. Rows whose user is not cached keep their stored values, and refreshed
     * values are not written back to the table.
     */
    public final void loadRequests()
    {
        newFriendDao = AppContext.getDatabase().newFriendTable;

        friendRequests.clear();
        // Clearing first means a repeated load does not duplicate entries.
        friendRequests.addAll(newFriendDao.getAll());

        //更新用户的信息
        UserCacheManager cacheManager = UserCacheManager.getInstance();
        for (NewFriendData data : friendRequests)
        {
            UserInfoData userInfo = cacheManager.findUser(data.mFriendId);

            //缓存中不存在，忽略
            if (userInfo == null)
            {
                continue;
            }

            data.mAvatarUrl = userInfo.thumbnailAvatarUrl;

            //优先级 nickName, userName, phone, email
            String name = userInfo.nickName;

            // Takes the first of nickName, userName, phone and email that is neither null nor
            // empty; if all are empty, the email value is used as is. For example, an empty
            // nickName with userName set gives userName.
            if (org.apache.commons.lang.StringUtils.isEmpty(name))
            {
                name = userInfo.userName;

                if (org.apache.commons.lang.StringUtils.isEmpty(name))
                {
                    name = userInfo.getPhoneNum();
                    if (org.apache.commons.lang.StringUtils.isEmpty(name))
                    {
                        name = userInfo.getEmail();
                    }
                }
            }

            data.mUserName = name;
        }
    }

    /**
     * Copies the fields onto the held entry with the same friend id, if any, then writes data to
     * the table and posts a refresh.
     */
    public final void updateRequest(NewFriendData data)
    {
        for (NewFriendData ft : friendRequests)
        {
            if (ft.mFriendId == data.mFriendId)
            {
                ft.mState = data.mState;

                ft.mMessage = data.mMessage;
                ft.mFriendId = data.mFriendId;
                ft.mUserName = data.mUserName;
                ft.mAvatarUrl = data.getAvatarUrl();

                break;
            }
        }

        newFriendDao.update(data);

        postRefreshEvent();
    }

    //EventBus 在主线程回调
    public final void onEventMainThread(Object message)
    {
        // Only ByteValueEvent types 1 and 3 and ByteIntEvent are handled; any other posted object
        // is ignored.
        if (message instanceof ByteValueEvent)
        {
            ByteValueEvent event = (ByteValueEvent) message;

            final byte type = event.type;

            switch (type)
            {
                case 1://别人添加我为好友
                {
                    int friendId = event.value;
                    String remark = event.text;
                    Logger.d("NewFriendManager", "收到別人添加我為好友 friendId=" + friendId);
                    // Stores the request as STATE_AGREE with the sender's remark, replacing the
                    // state of any earlier request from the same user.
                    saveRequest(friendId, remark, NewFriendState.STATE_AGREE);

                    // The request is already saved above, so this flag only decides whether the
                    // count, badge and notification are raised.
                    if (notifyEnabled)
                    {
                        //未读的Badge
                        newFriendCount++;
                        EventBus.getDefault().post(new EmptyEvent());

                        //新的联系人badge
                        BadgeHelper.updateBadge(AppContext.getAppContext(), null, 0);

                        //通知栏提示
                        NotificationHelper.getInstance().notifyNewFriend(AppContext.getAppContext());
                    }
                }
                break;
                case 3://别人同意我添加ta為好友
                {
                    int friendId = event.value;
                    Logger.d("NewFriendManager", "別人同意我添加ta為好友 friendId=" + friendId);

                    // Marks the request as added, fetches the profile and posts a CountEvent for
                    // that id; unlike type 1, no count, badge or notification is raised.
                    this.updateState(friendId, NewFriendState.STATE_ADDED);
                    //获取好友资料
                    contactManager.fetchUserInfo(friendId);

                    EventBus.getDefault().post(new CountEvent(friendId));
                }

                break;
            }
        }
        else if (message instanceof ByteIntEvent)
        {
            // Any ByteIntEvent deletes the friend whose id is its value; the event's type is not
            // checked.
            int friendId = ((ByteIntEvent) message).value;

            Logger.d("NewFriendManager", "收到別人把我刪除了 friendId=" + friendId);

            //刪除好友
            ContactManager.getInstance().deleteFriend(friendId);
        }
    }
}
