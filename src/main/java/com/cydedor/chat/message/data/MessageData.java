package com.cydedor.chat.message.data;

import com.cydedor.chat.db.BaseDbData;

import java.io.Serializable;

/**
 * messageType 0 is text, 1 audio, 2 image and 3 system. Code that casts content relies on each
 * type having the matching content class.
 */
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
    
    /**
     * time is the local clock at creation, and status starts at 0.
     */
    public MessageData(int from, int to, int messageType) {
        this.from = from;
        this.to = to;
        this.messageType = messageType;
        time = System.currentTimeMillis();
        status = 0;
    }
    
    public static MessageData createText(int paramInt1, int paramInt2, String paramString) {
        MessageData localMessageData = new MessageData(paramInt1, paramInt2, 0);
        localMessageData.content = new TextMessage(paramString);
        return localMessageData;
    }
    
    public static MessageData createAudio(int paramInt1, int paramInt2, String paramString, int paramInt3) {
        MessageData localMessageData = new MessageData(paramInt1, paramInt2, 1);
        localMessageData.content = new AudioMessage(paramString, paramInt3);
        return localMessageData;
    }
    
    public static MessageData createImage(int paramInt1, int paramInt2, String paramString, boolean paramBoolean) {
        MessageData localMessageData = new MessageData(paramInt1, paramInt2, 2);
        localMessageData.content = new ImageMessage(paramString, paramBoolean);
        return localMessageData;
    }
    
    /**
     * System notes have from and to set to 0 and are both hidden and mentioned. The serverId is
     * given directly.
     */
    public static MessageData createSystem(int paramInt, String paramString) {
        MessageData localMessageData = new MessageData(0, 0, 3);
        localMessageData.serverId = paramInt;
        localMessageData.hidden = true;
        localMessageData.mentioned = true;
        localMessageData.content = new TextMessage(paramString);
        return localMessageData;
    }
    
    public static MessageData createImageNoFlag(int paramInt1, int paramInt2, String paramString) {
        return createImage(paramInt1, paramInt2, paramString, false);
    }
    
    /**
     * The incoming factories take the server id first and the sender second, and leave to at 0.
     */
    public static MessageData createIncomingAudio(int paramInt1, int paramInt2, String paramString, int paramInt3) {
        MessageData localMessageData = new MessageData(paramInt2, 0, 1);
        localMessageData.serverId = paramInt1;
        localMessageData.content = new AudioMessage(paramString, paramInt3);
        return localMessageData;
    }
    
    public static MessageData createIncomingImage(int paramInt1, int paramInt2, String paramString, boolean paramBoolean) {
        MessageData localMessageData = new MessageData(paramInt2, 0, 2);
        localMessageData.serverId = paramInt1;
        localMessageData.content = new ImageMessage(paramString, paramBoolean);
        return localMessageData;
    }
    
    public static MessageData createIncomingText(int paramInt1, int paramInt2, String paramString) {
        MessageData localMessageData = new MessageData(paramInt2, 0, 0);
        localMessageData.serverId = paramInt1;
        localMessageData.content = new TextMessage(paramString);
        return localMessageData;
    }
    
    /**
     * Marked hidden and type 3, so the conversation list's mention check skips it.
     */
    public static MessageData createMentionNotice(int paramInt1, int paramInt2, String paramString) {
        MessageData localMessageData = new MessageData(paramInt1, paramInt2, 3);
        localMessageData.hidden = true;
        localMessageData.mentioned = true;
        localMessageData.content = new TextMessage(paramString);
        return localMessageData;
    }
    
    /**
     * A serverId of 0, the default, counts as none assigned.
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
