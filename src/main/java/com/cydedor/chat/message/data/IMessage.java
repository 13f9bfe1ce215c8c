/*
 * Content of a message: its payload bytes and a short preview text.
 */
package com.cydedor.chat.message.data;

import java.io.Serializable;

public abstract interface IMessage extends Serializable {
    public abstract byte[] getData();
    
    public abstract String getDesc();
}
