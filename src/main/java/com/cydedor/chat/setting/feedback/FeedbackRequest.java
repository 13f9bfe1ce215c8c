/*
 * Gson body of a feedback upload: type, content text, contact, optional crash log and user id.
 */
package com.cydedor.chat.setting.feedback;

import com.google.gson.annotations.SerializedName;

public final class FeedbackRequest {
    /**
     * 1 for a suggestion, 2 for an error report.
     */
    @SerializedName("Type")
    int type;

    @SerializedName("Content")
    String content;

    @SerializedName("Contact")
    String contact;

    @SerializedName("Log")
    String log;

    @SerializedName("UserId")
    int userId;
}
