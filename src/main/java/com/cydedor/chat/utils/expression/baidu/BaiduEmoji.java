/*
 * Gson data class for one emoji entry. name, type and candidate are public, while description and
 * size show only in toString. submits is the list that
 * BaiduExpressionLoader.findSubmitWithoutValue searches. With the default Gson, each field name
 * must match its JSON key.
 */
package com.cydedor.chat.utils.expression.baidu;

import java.util.List;

public final class BaiduEmoji {
    public String name;
    private String description;
    public String type;
    private String size;
    public String candidate;
    public List<BaiduSubmit> submits;

    @Override
    public final String toString() {
        return "Emoji{" +
                "mName='" + name + '\'' +
                ", mDes='" + description + '\'' +
                ", mCand='" + candidate + '\'' +
                ", mType='" + type + '\'' +
                ", mSize='" + size + '\'' +
                ", mSubmit=" + submits +
                '}';
    }
}
