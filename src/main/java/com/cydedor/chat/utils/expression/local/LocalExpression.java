/*
 * Resolves the bracketed word in a message to an image file from a local folder. getExpression
 * cuts out the text between the first '[' and the last ']', turns it into pinyin keys through
 * PinyinUtil, strips digits and case, and looks each key up with every extension in the shared
 * map. A hit completes the callback at once; a miss calls onStart and hands LocalReloadTask and
 * LocalLookupTask to AsyncRunner. reload only adds or overwrites map entries.
 */
package com.cydedor.chat.utils.expression.local;

import com.cydedor.chat.utils.AsyncRunner;
import com.cydedor.chat.utils.PinyinUtil;
import com.cydedor.chat.utils.expression.Expression;
import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalExpression implements Expression {
    /**
     * findExpression tries these in order, so when both "smile.png" and "smile.gif" are indexed
     * the PNG wins.
     */
    public static final String[] EXTENSIONS = {".png", ".gif", ".jpg", ".jpeg"};
    private Map<String, ExpressionData> expressionMap = Collections.synchronizedMap(new HashMap());

    @Override
    public final void getExpression(String input, ExpressionCallback callback) {
        int start = input.indexOf("[");
        int end = input.lastIndexOf("]");
        List<String> keys = null;
        // For "hi [xiao] you" start is 3 and end is 8, giving "xiao"; with no '[' or no later ']'
        // keys stays null and the callback gets null.
        if (start >= 0 && end > start) {
            List<String> pinyinKeys = PinyinUtil.getPinyinCombinations(input.substring(start + 1, end));
            // A null pinyin result yields an empty, non-null list, so it still takes the miss path
            // and LocalLookupTask completes with null.
            keys = new ArrayList(pinyinKeys != null ? pinyinKeys.size() : 0);
            if (pinyinKeys != null) {
                for (String key : pinyinKeys) {
                    keys.add(normalizeKey(key));
                }
            }
        }
        if (keys == null) {
            callback.onCompleted(null);
            return;
        }
        for (String key2 : keys) {
            ExpressionData temp = findExpression(key2);
            if (temp != null) {
                callback.onCompleted(temp);
                return;
            }
        }
        // On a miss, the folder is rescanned and the lookup repeated. LocalLookupTask completes
        // with null if every key still misses.
        callback.onStart();
        AsyncRunner.runInBackground(new LocalReloadTask(this), new LocalLookupTask(this, keys, callback));
    }

    final ExpressionData findExpression(String key) {
        for (String extension : EXTENSIONS) {
            ExpressionData expressionData = (ExpressionData) this.expressionMap.get(key + extension);
            if (expressionData != null) {
                return expressionData;
            }
        }
        return null;
    }

    // Removes all digits and lower-cases the rest.
    private static String normalizeKey(String key) {
        StringBuilder sb = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        for (int j = 0; j < keyCharArray.length; j++) {
            if (!Character.isDigit(keyCharArray[j])) {
                sb.append(keyCharArray[j]);
            }
        }
        // Example: "Xiao3Hua1" becomes "xiaohua", matching the lower-cased map keys.
        return sb.toString().toLowerCase();
    }

    public final void reload() {
        Map<String, ExpressionData> map = this.expressionMap;
        File dir = new File("/sdcard/Tencent/QQInput/Exp/");
        if (dir.exists() && dir.isDirectory() && dir.canRead()) {
            File[] directories = dir.listFiles(new LocalDirectoryFilter(this));
            if (directories != null) {
                for (File directory : directories) {
                    String[] files = directory.list(new LocalFileNameFilter(this));
                    if (files != null) {
                        for (String fileName : files) {
                            String key = fileName;
                            // Keys keep the extension, e.g. "Smile.PNG" becomes "smile.png" while
                            // the path keeps the original case; a same-named file in a later
                            // subfolder overwrites the earlier entry.
                            map.put(key.toLowerCase(), new ExpressionData(key, directory.getAbsolutePath() + File.separator + fileName));
                        }
                    }
                }
            }
        }
    }
}
