/*
 * Gson target for an expression description JSON, filled by
 * BaiduExpressionLoader.parseExpressionInfo. Gson sets the private fields by reflection, and with
 * the default Gson each field name must equal its JSON key. Only emojis can be read from outside;
 * the rest appear only in toString. JSON keys with no matching field are ignored, and missing keys
 * leave fields null or 0.
 */
package com.cydedor.chat.utils.expression.baidu;

import java.util.List;

public class BaiduExpressionInfo {
    private String uid;
    private String name;
    private String description;
    private String author;
    private String version;
    private String minImeCode;
    private int flag;
    private String icon;
    public List<BaiduEmoji> emojis;
    private String relationId;
    private String demo;

    @Override
    public String toString() {
        return "BaiduExpressionInfo{" +
                "mUid='" + uid + '\'' +
                ", mName='" + name + '\'' +
                ", mDescription='" + description + '\'' +
                ", mAuthor='" + author + '\'' +
                ", mVersion='" + version + '\'' +
                ", mMinImeCode='" + minImeCode + '\'' +
                ", mFlag=" + flag +
                ", mIcon='" + icon + '\'' +
                ", mEmoji=" + emojis +
                ", mRelationId='" + relationId + '\'' +
                ", mDemo='" + demo + '\'' +
                '}';
    }
}
