/*
 * Keeps the in-memory list of user and group conversations, backed by the conversation and message
 * tables, and turns incoming messages into stored rows, unread counts and alerts. getInstance
 * creates the single instance, which registers with the greenrobot EventBus. init must run before
 * the other calls, because it sets the tables and builds the list. On a MessageEvent the manager
 * picks or creates a conversation, and addMessage stores the message, moves that conversation to
 * the front and posts a MessageTimestamp. Vibration, sound and a system notification then follow
 * the app settings, and the ids of the open chat decide which messages count as already seen.
 */
package com.cydedor.chat.message;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.cydedor.common.log.Logger;
import com.cydedor.android.common.utils.NotificationHelper;
import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.base.RingtonePlayer;
import com.cydedor.chat.contact.ContactManager;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.db.ConversationTable;
import com.cydedor.chat.db.MessageTable;
import com.cydedor.chat.event.ClearEvent;
import com.cydedor.chat.event.CountEvent;
import com.cydedor.chat.event.MessageEvent;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.group.data.UserBriefData;
import com.cydedor.chat.main.BadgeHelper;
import com.cydedor.chat.message.data.AudioMessage;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.ImageMessage;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.message.data.TextMessage;
import com.cydedor.chat.message.mqtt.MessageTimestamp;
import com.cydedor.chat.setting.usage.UsageManager;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AppSettings;
import com.cydedor.chat.utils.UserNameUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ConversationManager {
    /**
     * Vibrator pattern of off/on timings in milliseconds: wait 0, buzz 180, pause 80, buzz 120. It
     * is played with repeat index -1, so it runs once.
     */
    public static final long[] VIBRATE_PATTERN = new long[]{0, 180, 80, 120};
    /**
     * Created on the first getInstance call; the constructor subscribes it to the default
     * EventBus.
     */
    private static ConversationManager instance;
    MessageTable messageDb;
    /**
     * Set by init to a synchronized list; addMessage keeps it sorted with the newest timestamp
     * first.
     */
    List<Conversation> conversations;
    /**
     * Ids of the open group chat and user chat, -1 when none is open. They are volatile, so a
     * write on one thread is visible to the event handlers. onEventMainThread uses them to mark
     * matching messages hidden.
     */
    volatile int currentGroupId = -1;
    volatile int currentUserId = -1;
    private ConversationTable conversationDb;
    /**
     * Notification ids are the user id for single chats and the group id plus 10000000 for group
     * chats; the cancel methods and onEventMainThread all use this scheme.
     */
    NotificationHelper notificationHelper = new NotificationHelper(AppContext.getAppContext(), "message ", "message channel");
    private Vibrator vibrator;

    private ConversationManager() {
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    public static ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }

    /**
     * A group conversation gets the id in the second constructor slot and 1 in the last; a user
     * conversation gets it in the first slot and 0 in the last. The row is inserted before the
     * list append, and the new conversation stays at the end until the next addMessage re-sorts.
     */
    private Conversation createConversation(boolean z, int i) {
        Logger.log("ConversationManager", "createConversation isGroup=" + z + ",userIdOrGroupId=" + i);
        long currentTimeMillis = System.currentTimeMillis();
        Conversation conversation = z ? new Conversation(0, i, currentTimeMillis, 1) : new Conversation(i, 0, currentTimeMillis, 0);
        conversation.setMessages(Collections.synchronizedList(new ArrayList()));
        this.conversationDb.insert(conversation);
        this.conversations.add(conversation);
        return conversation;
    }

    private void saveMessages(Conversation conversation, List<MessageData> list) {
        // A status-4 message becomes conversation.draft, and if several exist the last one wins.
        // Every other status except 2 is rewritten to 3 and saved. E.g. statuses [2, 1, 4] leave
        // the first unchanged, save the second as 3 and make the third the draft, so two messages
        // stay in the list.
        MessageData messageData = null;
        for (MessageData message : list) {
            int status = message.status;
            if (status == 4) {
                messageData = message;
                continue;
            }
            if (status != 2) {
                message.status = 3;
                // Each updateMessage also posts a change event, so a load fires one event per
                // rewritten message.
                updateMessage(message);
            }
        }
        // The draft is removed after the loop, because removing it inside the for-each over the
        // same list could throw ConcurrentModificationException.
        if (messageData != null) {
            list.remove(messageData);
            conversation.draft = messageData;
        }
        // The unread count is read from the message table rather than counted over the loaded
        // list.
        int unReadMessageCount;
        if (conversation.isGroup()) {
            unReadMessageCount = this.messageDb.getUnReadMessageCount(conversation.groupId, true);
        } else {
            unReadMessageCount = this.messageDb.getUnReadMessageCount(conversation.singleId, false);
        }
        conversation.setMessages(Collections.synchronizedList(list));
        conversation.unreadCount = unReadMessageCount;
    }

    /**
     * A null conversation posts a MessageTimestamp with no row id; otherwise the event carries the
     * conversation's row id. In both cases the launcher badge is refreshed with no notification
     * and id 0.
     */
    static void notifyConversationChanged(Conversation conversation) {
        if (conversation == null) {
            de.greenrobot.event.EventBus.getDefault().post(new MessageTimestamp());
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new MessageTimestamp(conversation.getRowId()));
        }
        BadgeHelper.updateBadge(AppContext.getAppContext(), null, 0);
    }

    /**
     * A single chat uses the friend's display name, or the target id as text when the friend is
     * unknown. A group uses its id as text if the group is unknown, its name if set, and otherwise
     * its members' display names joined by the split string. Members A, B and C give A, sep, B,
     * sep, C, and no members give an empty string.
     */
    public static String getConversationTitle(Conversation conversation) {
        if (!conversation.isGroup()) {
            FriendData findFriend = ContactManager.getInstance().findFriend(conversation.getTargetId());
            return findFriend != null ? findFriend.getDisplayName() : "" + conversation.getTargetId();
        } else {
            int i = conversation.groupId;
            ArrayList membersOfGroup = GroupManager.getInstance().getMembersOfGroup(i);
            GroupInfoData findGroup = GroupManager.getInstance().findGroup(i);
            if (findGroup == null) {
                return String.valueOf(i);
            }
            String str = findGroup.groupName;
            if (!org.apache.commons.lang.StringUtils.isEmpty(str)) {
                return str;
            }
            StringBuilder stringBuilder = new StringBuilder();
            String string = AppContext.getString(R.string.chat_group_conversation_title_split);
            for (int index = 0; index < membersOfGroup.size(); index++) {
                stringBuilder.append(UserNameUtil.getDisplayName((UserBriefData) membersOfGroup.get(index)));
                if (index < membersOfGroup.size() - 1) {
                    stringBuilder.append(string);
                }
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Deletes media files first, then empties the in-memory list and the message rows; the
     * conversation row itself is kept.
     */
    private void clearConversationMessages(Conversation conversation) {
        List arrayList = new ArrayList();
        if (conversation.isGroup()) {
            arrayList.addAll(this.messageDb.getGroupImages(conversation.groupId));
            arrayList.addAll(this.messageDb.getGroupAudios(conversation.groupId));
        } else {
            arrayList.addAll(this.messageDb.getUserImages(conversation.singleId));
            arrayList.addAll(this.messageDb.getUserAudios(conversation.singleId));
        }
        Iterator it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                MessageData messageData = (MessageData) it.next();
                File file;
                // An audio message removes one file and an image message removes the picture and
                // its thumbnail. Any other type continues to the next message without deleting
                // anything.
                switch (messageData.messageType) {
                    case 1:
                        file = new File(((AudioMessage) messageData.content).path);
                        break;
                    case 2:
                        ImageMessage imageMessage = (ImageMessage) messageData.content;
                        org.apache.commons.io.FileUtils.deleteQuietly(new File(imageMessage.path));
                        file = new File(imageMessage.thumbnailPath);
                        break;
                    default:
                        continue;
                }
                org.apache.commons.io.FileUtils.deleteQuietly(file);
            } else {
                conversation.messages.clear();
                if (conversation.isGroup()) {
                    this.messageDb.deleteByGroupId(conversation.groupId);
                    return;
                } else {
                    this.messageDb.deleteByUserId(conversation.singleId);
                    return;
                }
            }
        }
    }

    /**
     * Linear scan by row id; returns null when nothing matches.
     */
    public final Conversation findConversationById(long j) {
        for (Conversation conversation : this.conversations) {
            if (conversation.getRowId() == j) {
                return conversation;
            }
        }
        return null;
    }

    public final List<MessageData> searchMessages(Conversation conversation, String str) {
        return conversation.isGroup() ? this.messageDb.searchGroupMessages(conversation.groupId, str) : this.messageDb.searchUserMessages(conversation.singleId, str);
    }

    /**
     * -1 clears the open chat and leaves notifications alone; any other id also cancels that
     * user's notification.
     */
    public final void setCurrentUserId(int i) {
        this.currentUserId = i;
        if (i != -1) {
            this.notificationHelper.cancelNotification(i);
        }
    }

    /**
     * Group ids are shifted by 10000000 to match the ids used when posting: group 42 cancels
     * 10000042, while user 42 cancels 42.
     */
    public final void cancelNotification(int i, boolean z) {
        if (z) {
            i += 10000000;
        }
        this.notificationHelper.cancelNotification(i);
    }

    /**
     * Clears files and messages before dropping the list entry and the row. The change event still
     * carries the removed conversation's row id.
     */
    public final void removeConversation(Conversation conversation) {
        clearConversationMessages(conversation);
        this.conversations.remove(conversation);
        this.conversationDb.deleteById(conversation.getRowId());
        notifyConversationChanged(conversation);
    }

    /**
     * Reads group messages from the table, passing count, and hands them to saveMessages, which
     * replaces the conversation's message list and unread count.
     */
    public final void loadGroupMessages(Conversation conversation, int groupId, long count) {
        saveMessages(conversation, this.messageDb.getGroupMessages(groupId, count));
    }

    /**
     * Appends, persists and moves the conversation forward. unreadCount rises only for a mentioned
     * message that is not hidden, while seqLow always goes up by one. The timestamp is set to now
     * before sorting, so the newest-first comparator places this conversation ahead of any older
     * one.
     */
    public final void addMessage(Conversation conversation, MessageData messageData) {
        conversation.messages.add(messageData);
        if (messageData.mentioned && !messageData.hidden) {
            conversation.unreadCount++;
        }
        conversation.seqLow++;
        this.messageDb.insert(messageData);
        conversation.timestamp = System.currentTimeMillis();
        this.conversationDb.update(conversation);
        Collections.sort(this.conversations, new ConversationComparator(this));
        notifyConversationChanged(conversation);
        UsageManager.getInstance().countMessage(Constants.isSatellite(), messageData);
    }

    /**
     * Writes the row and posts a change event with no row id.
     */
    public final void updateMessage(MessageData messageData) {
        this.messageDb.update(messageData);
        notifyConversationChanged(null);
    }

    /**
     * Sets the vibrator and both tables and builds the conversation list, so it must run first.
     * Conversations whose group or friend is no longer known are dropped from the list and deleted
     * from the table. iterator.remove lets them be dropped without breaking the iteration.
     */
    public final void init() {
        this.vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        this.conversationDb = AppContext.getDatabase().conversationTable;
        this.messageDb = AppContext.getDatabase().messageTable;
        long currentTimeMillis = System.currentTimeMillis();
        List all = this.conversationDb.getAll();
        Iterator it = all.iterator();
        while (it.hasNext()) {
            Conversation conversation = (Conversation) it.next();
            int i;
            if (conversation.isGroup()) {
                i = conversation.groupId;
                if (GroupManager.getInstance().findGroup(i) == null) {
                    Logger.log("ConversationManager", "init: remove conversation groupId=" + i);
                    it.remove();
                    this.conversationDb.deleteById(conversation.getRowId());
                }
            } else {
                i = conversation.singleId;
                if (ContactManager.getInstance().findFriend(i) == null) {
                    Logger.log("ConversationManager", "init: remove conversation userId=" + i);
                    it.remove();
                    this.conversationDb.deleteById(conversation.getRowId());
                }
            }
        }
        // Each kept conversation then loads 20 messages according to its type: 0 as a user chat, 1
        // as a group chat. Any other type loads nothing.
        this.conversations = Collections.synchronizedList(all);
        Log.d("ConversationManager", "mConversationList " + this.conversations);
        for (Conversation conversation2 : this.conversations) {
            switch (conversation2.type) {
                case 0:
                    loadUserMessages(conversation2, conversation2.singleId, 20);
                    break;
                case 1:
                    loadGroupMessages(conversation2, conversation2.groupId, 20);
                    break;
                default:
                    break;
            }
        }
        // The timings only feed the debug log.
        long currentTimeMillis2 = System.currentTimeMillis();
        Log.d("time", "getConversationList " + this.conversations.size() + " cost " + (currentTimeMillis2 - currentTimeMillis) + "ms");
        for (Conversation conversation22 : this.conversations) {
            Log.d("ConversationManager", "getConversationList id=" + conversation22.getRowId() + ",userId=" + conversation22.getTargetId() + ",size=" + conversation22.messages.size());
        }
    }

    /**
     * Works like setCurrentUserId, but the cancelled id is shifted by 10000000, e.g. group 7
     * cancels 10000007.
     */
    public final void setCurrentGroupId(int i) {
        this.currentGroupId = i;
        if (i != -1) {
            this.notificationHelper.cancelNotification(i + 10000000);
        }
    }

    /**
     * Empties the conversation's messages and media files but keeps the conversation in the list
     * and the table.
     */
    public final void resetConversation(Conversation conversation) {
        clearConversationMessages(conversation);
        notifyConversationChanged(conversation);
    }

    /**
     * User counterpart of loadGroupMessages; it reads through getRecentMessages.
     */
    public final void loadUserMessages(Conversation conversation, int userId, long count) {
        saveMessages(conversation, this.messageDb.getRecentMessages(userId, count));
    }

    /**
     * Removes the message from memory and deletes its row, then deletes its audio file, or its
     * image and thumbnail. Other types have no files to delete.
     */
    public final void removeMessage(Conversation conversation, MessageData messageData) {
        conversation.messages.remove(messageData);
        this.messageDb.deleteById(messageData.getRowId());
        File file;
        switch (messageData.messageType) {
            case 1:
                file = new File(((AudioMessage) messageData.content).path);
                org.apache.commons.io.FileUtils.deleteQuietly(file);
                break;
            case 2:
                ImageMessage imageMessage = (ImageMessage) messageData.content;
                org.apache.commons.io.FileUtils.deleteQuietly(new File(imageMessage.path));
                file = new File(imageMessage.thumbnailPath);
                org.apache.commons.io.FileUtils.deleteQuietly(file);
                break;
            default:
                break;
        }
        notifyConversationChanged(conversation);
    }

    /**
     * Sums unreadCount over all conversations; the result is 0 when there are none.
     */
    public final int getUnreadCount() {
        int i = 0;
        for (Conversation conversation : this.conversations) {
            i += conversation.unreadCount;
        }
        return i;
    }

    /**
     * Returns null for the signed-in account's own id, so no conversation with oneself is made.
     * For any other id it returns the existing conversation or creates one.
     */
    public final Conversation getOrCreateUserConversation(int i) {
        if (i == AccountManager.getInstance().currentAccountId) {
            return null;
        }
        Conversation findUserConversation = findUserConversation(i);
        return findUserConversation == null ? createConversation(false, i) : findUserConversation;
    }

    /**
     * Marks the rows read in the table, sets unreadCount to 0 and marks every loaded message
     * hidden.
     */
    public final void markAllRead(Conversation conversation) {
        this.messageDb.markAsRead(conversation);
        conversation.unreadCount = 0;
        Iterator<MessageData> it = conversation.messages.iterator();
        while (it.hasNext()) {
            it.next().hidden = true;
        }
        notifyConversationChanged(null);
    }

    /**
     * Returns the existing group conversation, or creates and stores a new one.
     */
    public final Conversation getOrCreateGroupConversation(int i) {
        Conversation findGroupConversation = findGroupConversation(i);
        return findGroupConversation == null ? createConversation(true, i) : findGroupConversation;
    }

    /**
     * Group conversations are skipped, so a group and a user with the same id never match each
     * other.
     */
    public final Conversation findUserConversation(int i) {
        for (Conversation conversation : this.conversations) {
            if (!conversation.isGroup() && conversation.getTargetId() == i) {
                return conversation;
            }
        }
        return null;
    }

    public final Conversation findGroupConversation(int i) {
        for (Conversation conversation : this.conversations) {
            if (conversation.isGroup() && conversation.groupId == i) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * Returns the conversation's non-GIF image messages from the table, not from the loaded
     * in-memory list.
     */
    public final List<MessageData> getMessages(Conversation conversation) {
        return conversation.isGroup() ? this.messageDb.getGroupNonGifImages(conversation.groupId) : this.messageDb.getUserNonGifImages(conversation.singleId);
    }

    /**
     * greenrobot's EventBus runs onEventAsync on a background thread; a ClearEvent cancels every
     * notification of the helper's notification manager.
     */
    public final void onEventAsync(ClearEvent clearEvent) {
        this.notificationHelper.getNotificationManager().cancelAll();
    }

    /**
     * The event's count is used as the friend's id. A text from that friend to the signed-in
     * account is built with mentioned, hidden and status 2 set, then posted as a MessageEvent so
     * it goes through the handler below. Because it is hidden, addMessage does not count it as
     * unread, and because its status is 2, saveMessages leaves that status unchanged on reload.
     */
    public final void onEventMainThread(CountEvent countEvent) {
        int i = countEvent.count;
        Logger.log("ConversationManager", "别人同意我添加ta為好友 friendId=" + i);
        MessageData createText = MessageData.createText(i, AccountManager.getInstance().currentAccountId, AppContext.getString(R.string.agree_verify_friend_can_talk_now));
        createText.mentioned = true;
        createText.hidden = true;
        createText.status = 2;
        de.greenrobot.event.EventBus.getDefault().post(new MessageEvent(createText));
    }

    /**
     * Runs on the main thread for each MessageEvent, including those posted by the CountEvent
     * handler.
     */
    public final void onEventMainThread(MessageEvent messageEvent) {
        Conversation findGroupConversation;
        MessageData messageData = messageEvent.message;
        Log.d("ConversationManager", "onEventBackgroundThread " + Thread.currentThread().getName() + ":" + messageData);
        // A message with a server id belongs to the group with that id; any other message belongs
        // to the conversation with its sender.
        if (messageData.hasServerId()) {
            findGroupConversation = getOrCreateGroupConversation(messageData.serverId);
        } else {
            findGroupConversation = getOrCreateUserConversation(messageData.from);
        }
        // z stays true unless the message matches the open chat or is a system message while
        // ChatActivity is not paused. Example: user chat 7 is open and resumed, so a message from
        // 7 is hidden and raises no sound or notification. If ChatActivity is paused, the message
        // is still hidden, but alerts fire when showNotice is set.
        boolean z = true;
        // Messages of the open chat and system messages count as read
        if ((!messageData.hasServerId() && this.currentUserId != -1 && this.currentUserId == messageData.from)
                || (messageData.hasServerId() && this.currentGroupId != -1 && this.currentGroupId == messageData.serverId)
                || messageData.isSystemType()) {
            messageData.hidden = true;
            if (!ChatActivity.isPaused) {
                z = false;
            }
        }
        boolean alert = z && messageEvent.showNotice;
        addMessage(findGroupConversation, messageData);
        // The message is already stored at this point, so turning notifications off only silences
        // vibration, sound and the system notification.
        if (!AppSettings.isNotificationEnabled()) {
            Log.d("ConversationManager", "\u6ca1\u6709\u5f00\u542f\u901a\u77e5\u5f00\u5173\uff0c\u4e0d\u632f\u94c3\u548c\u81ea\u52a8");
            return;
        }
        // Vibration ignores alert. It runs for every non-system message, the open chat included.
        if (AppSettings.isNotificationVibrate() && !messageData.isSystemType()) {
            this.vibrator.vibrate(VIBRATE_PATTERN, -1);
        }
        if (alert) {
            if (AppSettings.isNotificationSound()) {
                Log.d("ConversationManager", "振铃 ResourcesUtils.getContext() = " + AppContext.getAppContext());
                RingtonePlayer.getInstance().play(AppContext.getAppContext());
            }
            if (AppSettings.isNotificationCenterEnabled()) {
                Context appContext = AppContext.getAppContext();
                String text;
                // The notification text is the text of a text message, a hint string for audio or
                // image, and empty for any other type.
                switch (messageData.messageType) {
                    case 0:
                        text = ((TextMessage) messageData.content).text;
                        break;
                    case 1:
                        text = AppContext.getString(R.string.audio_hint);
                        break;
                    case 2:
                        text = AppContext.getString(R.string.image_hint);
                        break;
                    default:
                        System.err.println("error, unknow type");
                        text = "";
                        break;
                }
                // Bracketed tokens of two or three characters are replaced by the
                // notification_emoji string, so "ok [ab]" becomes "ok " followed by that string.
                if (messageData.messageType == 0) {
                    text = text.replaceAll("\\[.{2,3}\\]", appContext.getString(R.string.notification_emoji));
                }
                // Tapping the notification opens ChatActivity with key_is_group and key_group_id
                // for a group, or key_user_id for a single chat.
                Intent intent = new Intent(appContext, ChatActivity.class);
                if (messageData.hasServerId()) {
                    intent.putExtra("key_is_group", true);
                    intent.putExtra("key_group_id", messageData.serverId);
                } else {
                    intent.putExtra("key_user_id", messageData.from);
                }
                // With FLAG_UPDATE_CURRENT, an existing pending intent with this conversation's
                // request code takes these extras.
                int requestCode = messageData.hasServerId() ? messageData.serverId + 10000000 : messageData.from;
                PendingIntent activity = PendingIntent.getActivity(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // With more than one unread message, the formatted count goes before the text;
                // e.g. 3 unread gives the count string for 3 followed by the message text.
                int unread = findGroupConversation.unreadCount;
                if (unread > 1) {
                    text = appContext.getString(R.string.notification_unread_count, unread) + text;
                }
                getInstance();
                String conversationTitle = getConversationTitle(findGroupConversation);
                // Uses the same id scheme as cancelNotification: the sender id for a single chat,
                // the group id plus 10000000 for a group. Cancelling and then notifying under that
                // id replaces the conversation's previous notification, so each conversation shows
                // one.
                int notificationId = messageData.from;
                if (messageData.hasServerId()) {
                    notificationId = messageData.serverId + 10000000;
                }
                this.notificationHelper.cancelNotification(notificationId);
                Notification build = new NotificationCompat.Builder(this.notificationHelper.getApplicationContext(), this.notificationHelper.channelId).setContentTitle(conversationTitle).setContentText(text).setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true).build();
                // The pending intent is set directly on the built Notification's contentIntent
                // field, and the badge helper receives the notification and its id.
                build.contentIntent = activity;
                this.notificationHelper.getNotificationManager().notify(notificationId, build);
                BadgeHelper.updateBadge(AppContext.getAppContext(), build, notificationId);
            }
        }
    }
}
