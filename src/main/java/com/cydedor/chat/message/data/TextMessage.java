package com.cydedor.chat.message.data;

import com.cydedor.chat.base.Constants;

import java.io.UnsupportedEncodingException;

public class TextMessage implements IMessage {
    public String text;
    public TextMessage(String paramString) {
        text = paramString;
    }
    
    /**
     * paramInt1 bytes of text start at offset 9. Encoding flag 4 selects GBK, and any other value
     * selects UTF-8.
     */
    public TextMessage(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
        if (paramInt1 < 0 || paramArrayOfByte.length < 9 || paramInt1 > paramArrayOfByte.length - 9) {
            throw new IllegalArgumentException("invalid text length: " + paramInt1);
        }
        try {
            if (paramInt2 == 4) {
                text = new String(paramArrayOfByte, 9, paramInt1, "GBK");
            } else {
                text = new String(paramArrayOfByte, 9, paramInt1, "UTF-8");
            }
        } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
            // If the charset is missing, the text becomes empty instead of throwing.
            text = "";
        }
    }
    
    @Override
    public byte[] getData() {
        try {
            // The outgoing encoding follows Constants.initialized: UTF-8 when it is set, GBK
            // otherwise.
            if (Constants.initialized) {
                return text.getBytes("UTF-8");
            }
            return text.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[1];
        }
    }
    
    @Override
    public String getDesc() {
        return text;
    }
    
    @Override
    public String toString() {
        return "TextMessage{mText='" + text + "}";
    }
}
