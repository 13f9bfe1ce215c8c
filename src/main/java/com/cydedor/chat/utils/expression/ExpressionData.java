/*
 * Holds one expression's description and file path. Only the path can be read from outside; the
 * description appears only in toString.
 */
package com.cydedor.chat.utils.expression;

public final class ExpressionData {
    private String mDesc;
    public String mPath;


    public ExpressionData(String desc, String path) {
        mDesc = desc;
        mPath = path;
    }

    @Override
    public final String toString() {
        return "ExpressionData{" +
                "mDesc='" + mDesc + '\'' +
                ", mPath='" + mPath + '\'' +
                '}';
    }
}
