/*
 * A single chat message: sender, receiver, server id, a type code and its content, with the time
 * taken at creation and status starting at 0. The factories set the type codes used across the
 * message package, 0 text, 1 audio, 2 image and 3 system, and pair each with the matching IMessage
 * class. Conversation relies on type 0 holding a TextMessage when it casts the content.
 */
package com.cydedor.chat.message.data;

import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

public class MessageData extends BaseDbData implements Serializable {
    public int serverId;
    public int from;
    public int to;
    public int messageType;
    public IMessage content;
    public long time;
    public int status;
    public boolean pending;
    public boolean hidden;
    public boolean mentioned;
    
    public MessageData(int from, int to, int messageType) {
        this.from = from;
        this.to = to;
        this.messageType = messageType;
        // time is wall-clock milliseconds at creation, later turned into a Date for the list row.
        time = System.currentTimeMillis();
        status = 0;
    }
    
    public static MessageData createText(int from, int to, String text) {
        MessageData message = new MessageData(from, to, 0);
        message.content = new TextMessage(text);
        return message;
    }
    
    public static MessageData createAudio(int from, int to, String path, int duration) {
        MessageData message = new MessageData(from, to, 1);
        message.content = new AudioMessage(path, duration);
        return message;
    }
    
    public static MessageData createImage(int from, int to, String path, boolean original) {
        MessageData message = new MessageData(from, to, 2);
        message.content = new ImageMessage(path, original);
        return message;
    }
    
    /**
     * System notices have no sender or receiver (both 0) and are marked hidden and mentioned.
     */
    public static MessageData createSystem(int serverId, String text) {
        MessageData message = new MessageData(0, 0, 3);
        message.serverId = serverId;
        message.hidden = true;
        message.mentioned = true;
        message.content = new TextMessage(text);
        return message;
    }
    
    /**
     * Same as createImage with original false, so a thumbnail-generating image message is built.
     */
    public static MessageData createImageNoFlag(int from, int to, String path) {
        return createImage(from, to, path, false);
    }
    
    /**
     * The group factories take the group id first, as serverId, and the sender second; to stays 0.
     */
    public static MessageData createGroupAudio(int groupId, int senderId, String path, int duration) {
        MessageData message = new MessageData(senderId, 0, 1);
        message.serverId = groupId;
        message.content = new AudioMessage(path, duration);
        return message;
    }
    
    public static MessageData createGroupImage(int groupId, int senderId, String path, boolean original) {
        MessageData message = new MessageData(senderId, 0, 2);
        message.serverId = groupId;
        message.content = new ImageMessage(path, original);
        return message;
    }
    
    public static MessageData createGroupText(int groupId, int senderId, String text) {
        MessageData message = new MessageData(senderId, 0, 0);
        message.serverId = groupId;
        message.content = new TextMessage(text);
        return message;
    }
    
    /**
     * Like createSystem, but it keeps from and to and leaves serverId at 0, so hasServerId is
     * false.
     */
    public static MessageData createMentionNotice(int from, int to, String text) {
        MessageData message = new MessageData(from, to, 3);
        message.hidden = true;
        message.mentioned = true;
        message.content = new TextMessage(text);
        return message;
    }
    
    /**
     * Only positive ids count; the default 0 and negative values mean no server id.
     */
    public final boolean hasServerId() {
        return serverId > 0;
    }
    
    public final boolean isSystemType() {
        return 3 == messageType;
    }
    
    @Override
    public String toString() {
        return "MessageData{mID=" + rowId + ", mFrom=" + from + ", mTo=" + to + ", mMessageType=" + messageType + ", mMessage=" + content + '}';
    }
}
