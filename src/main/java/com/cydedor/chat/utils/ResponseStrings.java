/*
 * Maps server response codes 0 to 10 to their localized string resources through AppContext, which
 * must be initialised first. Any other code, negative ones included, returns the fixed text
 * "unkonwn" without touching resources.
 */
package com.cydedor.chat.utils;

import com.cydedor.chat.R;

public final class ResponseStrings {
    /**
     * For example, code 3 returns the text of R.string.response_3 in the current locale, while 11
     * or -1 hit the default branch.
     */
    public static String getResponseText(int code) {
        final int messageId;
        switch (code) {
            case 0:
                messageId = R.string.response_0;
                break;
            case 1:
                messageId = R.string.response_1;
                break;
            case 2:
                messageId = R.string.response_2;
                break;
            case 3:
                messageId = R.string.response_3;
                break;
            case 4:
                messageId = R.string.response_4;
                break;
            case 5:
                messageId = R.string.response_5;
                break;
            case 6:
                messageId = R.string.response_6;
                break;
            case 7:
                messageId = R.string.response_7;
                break;
            case 8:
                messageId = R.string.response_8;
                break;
            case 9:
                messageId = R.string.response_9;
                break;
            case 10:
                messageId = R.string.response_10;
                break;
            default:
                return "unkonwn";
        }
        return AppContext.getString(messageId);
    }
}
