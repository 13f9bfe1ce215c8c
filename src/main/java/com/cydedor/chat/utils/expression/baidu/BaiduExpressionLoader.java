/*
 * Parses an expression info JSON file into BaiduExpressionInfo with Gson and picks a plain submit
 * entry from an emoji's list. It answers lookups from the expressions map, which is keyed by
 * shortcut and starts empty. Lookups complete synchronously through the callback.
 */
package com.cydedor.chat.utils.expression.baidu;

import com.google.gson.Gson;
import com.cydedor.chat.utils.expression.Expression;
import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionData;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BaiduExpressionLoader implements Expression {
    public Map<String, ExpressionData> expressions = new HashMap<String, ExpressionData>();
    private Gson gson = new Gson();

    /**
     * Returns the first submit whose app, type and size are all null or empty and whose value is
     * non-empty. A null list, or a list with no such entry, gives null.
     */
    public static BaiduSubmit findSubmitWithoutValue(List<BaiduSubmit> baiduSubmits) {
        if (baiduSubmits != null) {
            for (BaiduSubmit baiduSubmit : baiduSubmits) {
                if (org.apache.commons.lang.StringUtils.isEmpty(baiduSubmit.app)
                        && org.apache.commons.lang.StringUtils.isEmpty(baiduSubmit.type)
                        && org.apache.commons.lang.StringUtils.isEmpty(baiduSubmit.size)
                        && !org.apache.commons.lang.StringUtils.isEmpty(baiduSubmit.value)) {

                    return baiduSubmit; // only a submit with a non-empty value is returned
                }
            }
        }

        return null;
    }

    public BaiduExpressionInfo parseExpressionInfo(File jsonFile) {
        BaiduExpressionInfo baiduExpressionInfo = null;
        // Returns null when the file does not exist or reading fails. Malformed JSON makes Gson
        // throw an unchecked exception, which is not caught here. An empty file parses to null.
        if (jsonFile.exists() && jsonFile.exists()) {
            String expressionJson = null;
            try {
                // Without a charset argument, readFileToString decodes with the platform default
                // encoding.
                expressionJson = org.apache.commons.io.FileUtils.readFileToString(jsonFile);
                baiduExpressionInfo = this.gson.fromJson(expressionJson, BaiduExpressionInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return baiduExpressionInfo;
    }

    @Override
    public void getExpression(String shortCut, final ExpressionCallback callback) {
        // Completes on the calling thread, with null for an unknown shortcut; onStart is not
        // called.
        callback.onCompleted(expressions.get(shortCut));
    }
}
