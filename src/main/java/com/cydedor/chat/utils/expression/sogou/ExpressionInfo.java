package com.cydedor.chat.utils.expression.sogou;

/**
 * One entry of a Sogou info.xml or hot list: the image file name and the pinyin.cn URL that
 * stands for it.
 */
public final class ExpressionInfo {
    public final String fileName;
    public final String text;

    public ExpressionInfo(String fileName, String text) {
        this.fileName = fileName;
        this.text = text;
    }
}
