/*
 * One news item in a list. Gson fills id, title, time and size from the reply, while content has
 * no key mapping. NewsAdapter and NewsFragment treat an empty content as not yet loaded.
 */
package com.cydedor.chat.discover.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 新闻简要信息对象
 */
public class BriefNewsData implements Serializable {

    @SerializedName(value = "Id")
    int id;

    @SerializedName(value = "Title")
    String title;

    @SerializedName(value = "Time")
    long time;

    /**
     * Length in bytes, which the adapter and detail screen show as "B" or "K".
     */
    @SerializedName(value = "Size")
    int size;

    String content;

    /**
     * A single formatter shared by every item, giving month-day and 24-hour time in the default
     * time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    public final String getFormattedTime() {
        // time is in seconds and is multiplied by 1000 for Date. For example, 60 formats as "01-01
        // 00:01" in UTC.
        return dateFormat.format(new Date(1000L * time));
    }

    @Override
    public String toString() {
        // Text form for logging. It uses the formatted time instead of the raw seconds.
        return "BriefNewsData{" +
                "mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mCount='" + size + '\'' +
                ", mTime='" + getFormattedTime() + '\'' +
                '}';
    }
}
