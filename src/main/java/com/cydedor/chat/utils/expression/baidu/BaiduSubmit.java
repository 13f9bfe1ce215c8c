/*
 * One submit entry of an emoji. app, type and size are package-private so findSubmitWithoutValue
 * can test them; only value is public.
 */
package com.cydedor.chat.utils.expression.baidu;

public final class BaiduSubmit {
    String app;
    public String value;
    String type;
    String size;

    @Override
    public final String toString() {
        return "Submit{" +
                "mApp='" + app + '\'' +
                ", mValue='" + value + '\'' +
                ", mType='" + type + '\'' +
                ", mSize='" + size + '\'' +
                '}';
    }
}
