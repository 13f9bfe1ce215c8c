/*
 * Caches the storage size of each conversation's messages, keyed by conversation row id, and
 * computes the sizes on a dedicated HandlerThread. A message with what 1 measures every
 * conversation known to ConversationManager, sets loaded, and then calls the OnLoadListener
 * carried as its obj. A message with what 2 re-measures one conversation; it is posted whenever a
 * MessageTimestamp event with a positive conversation id arrives on the main thread.
 * getConversationSize returns 0 for ids that have not been measured yet.
 */
package com.cydedor.chat.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cydedor.chat.db.MessageTable;
import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.mqtt.MessageTimestamp;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChatStorageManager {

    private static ChatStorageManager instance;
    /**
     * Written from the worker looper and read by UI code, which is why the constructor wraps it in
     * a synchronized map.
     */
    Map<Long, Long> sizes;
    /**
     * Becomes true only after a full what-1 pass; a what-2 refresh leaves it unchanged.
     */
    boolean loaded;
    Handler handler;
    private HandlerThread workerThread;

    private ChatStorageManager() {
        sizes = Collections.synchronizedMap(new HashMap<Long, Long>());
        loaded = false;
        workerThread = new HandlerThread("ChatStorageManager");
        workerThread.start();
        // Messages sent to this handler run on the worker looper, not on the main thread.
        handler = new ChatStorageHandler(this,workerThread.getLooper());
        // Registering here subscribes the instance to MessageTimestamp events for as long as it
        // lives.
        EventBus.getDefault().register(this);
    }

    /**
     * A group conversation is measured over rows with its group id. A one-to-one conversation is
     * measured over rows sent to or from the other user outside any group; for singleId 42 the
     * query ends with where (from_id=42 or to_id=42) and group_id=0.
     */
    private static long queryMessageSize(Conversation conversation) {
        MessageTable db;
        StringBuilder stringBuilder;
        String sql;
        if (conversation.isGroup()) {
            int otherId = conversation.groupId;
            ConversationManager manager = ConversationManager.getInstance();
            db = manager.messageDb;
            stringBuilder = new StringBuilder("SELECT * FROM message where group_id=");
            stringBuilder.append(otherId);
            sql = stringBuilder.toString();
        } else {
            int otherId = conversation.singleId;
            ConversationManager manager = ConversationManager.getInstance();
            db = manager.messageDb;
            stringBuilder = new StringBuilder("SELECT * FROM message where (from_id=");
            stringBuilder.append(otherId);
            stringBuilder.append(" or to_id=");
            stringBuilder.append(otherId);
            stringBuilder.append(") and group_id=0 ");
            sql = stringBuilder.toString();
        }
        return db.getChatSize(sql);
    }


    public static ChatStorageManager getInstance() {
        if (instance == null) instance = new ChatStorageManager();
        return instance;
    }

    // 1: compute the sizes of all conversations, 2: refresh the size of one conversation.
    static void handleStorageMessage(ChatStorageManager manager, Message message) {
        switch (message.what) {
            case 1:
                {
                    // message.obj must be the OnLoadListener. The listener is called only after
                    // every size has been stored and loaded has been set.
                    ChatStorageManager.OnLoadListener listener = (ChatStorageManager.OnLoadListener) message.obj;
                    for (Conversation conversation : ConversationManager.getInstance().conversations) {
                        long size = queryMessageSize(conversation);
                        manager.sizes.put(conversation.getRowId(), size);
                    }
                    manager.loaded = true;
                    listener.onLoadCompleted();
                    break;
                }
            case 2:
                {
                    Long conversationId = (Long) message.obj;
                    Conversation conversation = ConversationManager.getInstance().findConversationById(conversationId.longValue());
                    // An id that ConversationManager no longer knows leaves the map unchanged.
                    if (conversation != null) {
                        long size = queryMessageSize(conversation);
                        manager.sizes.put(conversation.getRowId(), size);
                        return;
                    }
                    break;
                }
            default:
                return;
        }
    }

    public final void onEventMainThread(MessageTimestamp timestamp) {
        // Events without a conversation are ignored. The size refresh is posted to the worker thread.
        if (timestamp.conversationId > 0)
            handler.obtainMessage(2, Long.valueOf(timestamp.conversationId)).sendToTarget();

    }

    /**
     * 获取会话所占大小
     * @param sessionId 会话id
     * @return 使用空间 b
     */
    public final long getConversationSize(long sessionId) {
        return sizes.containsKey(sessionId) ? sizes.get(sessionId) : 0L;
    }

    public interface OnLoadListener {
            void onLoadCompleted();
        }
}
