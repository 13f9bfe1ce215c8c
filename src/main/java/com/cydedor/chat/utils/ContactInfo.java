/*
 * Holder for a contact name and its numbers; both fields start empty rather than null.
 */
package com.cydedor.chat.utils;

import java.util.ArrayList;
import java.util.List;

public final class ContactInfo {
    public String name = "";
    public List<String> numbers = new ArrayList<>();

    @Override
    public final String toString() {
        return "ContactInfo{mName='" + name + "', mNumbers=" + numbers + "}";
    }
}
