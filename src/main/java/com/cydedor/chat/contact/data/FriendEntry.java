/*
 * Pairs a name string with a FriendData; both start null.
 */
package com.cydedor.chat.contact.data;

final public class FriendEntry {
    public String     name;
    public FriendData friend;
}
