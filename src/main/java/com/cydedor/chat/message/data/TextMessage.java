/*
 * Text message content. The packet constructor decodes the bytes after the 9-byte header, and
 * getData encodes the text again, as UTF-8 once Constants.initialized is set and as GBK before
 * that.
 */
package com.cydedor.chat.message.data;

import com.cydedor.chat.base.Constants;

import java.io.UnsupportedEncodingException;

public class TextMessage implements IMessage {
    public String text;
    public TextMessage(String text) {
        this.text = text;
    }
    
    /**
     * length bytes of text start at offset 9. Encoding flag 4 selects GBK, and any other value
     * selects UTF-8.
     */
    public TextMessage(byte[] packet, int length, int encoding) {
        if (length < 0 || packet.length < 9 || length > packet.length - 9) {
            throw new IllegalArgumentException("invalid text length: " + length);
        }
        try {
            if (encoding == 4) {
                text = new String(packet, 9, length, "GBK");
            } else {
                text = new String(packet, 9, length, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset leaves the text empty, so construction does not fail.
            text = "";
        }
    }
    
    @Override
    public byte[] getData() {
        try {
            if (Constants.initialized) {
                return text.getBytes("UTF-8");
            }
            return text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            // An encoding failure returns a one-byte array.
            e.printStackTrace();
            return new byte[1];
        }
    }
    
    @Override
    public String getDesc() {
        // The text itself is the preview, unlike audio and image content, which return a fixed
        // hint.
        return text;
    }
    
    @Override
    public String toString() {
        return "TextMessage{mText='" + text + "}";
    }
}
