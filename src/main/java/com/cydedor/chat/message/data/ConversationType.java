/*
 * Names the two conversation kinds, single and group.
 */
package com.cydedor.chat.message.data;

public enum ConversationType {
    SINGLE, GROUP;
}
