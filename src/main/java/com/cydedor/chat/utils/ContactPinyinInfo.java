/*
 * Pairs a ContactInfo with a header string; both fields start as null.
 */
package com.cydedor.chat.utils;

public final class ContactPinyinInfo {
    public String header;
    public ContactInfo contactInfo;

    @Override
    public final String toString() {
        return "ContactPinyinInfo{mHeader='" + header + "', mContactInfo=" + contactInfo + "}";
    }
}
