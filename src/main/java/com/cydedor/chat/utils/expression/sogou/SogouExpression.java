/*
 * Maps the link token in a message to an image file on storage. Two sources fill the shared
 * synchronized map, keyed by link text: the info.xml of each subfolder of a fixed folder, and a
 * hot list XML cached at hotXmlPath, downloaded when absent. getExpression accepts only input
 * matching EXPRESSION_PATTERN and looks up the cut-out link; a hit completes at once, a miss calls
 * onStart and hands SogouReloadTask and SogouLookupTask to AsyncRunner. Each reload rereads both
 * sources and only adds or overwrites entries.
 */
package com.cydedor.chat.utils.expression.sogou;

import com.cydedor.chat.base.Constants;
import com.cydedor.chat.main.StoragePaths;
import com.cydedor.chat.utils.AsyncRunner;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.chat.utils.expression.Expression;
import com.cydedor.chat.utils.expression.ExpressionCallback;
import com.cydedor.chat.utils.expression.ExpressionData;
import com.cydedor.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class SogouExpression implements Expression {
    /**
     * Computed once when the class loads; SogouResponseCallback writes the downloaded list here
     * and loadOrRequestHotXml reads it back.
     */
    public static final String hotXmlPath = (StoragePaths.getCacheDir() + File.separator + "hot_pic.xml");
    /**
     * matches() needs the whole input to fit: bracketed text, a comma, more text, a bracket
     * holding the fixed link with a space on each side and trailing digits, then at least one more
     * character.
     */
    private static final Pattern EXPRESSION_PATTERN = Pattern.compile("\\[.+\\],.+\\[ http://pinyin.cn/e\\d+ \\].+");
    /**
     * Package-private because SogouLookupTask reads it and SogouResponseCallback fills it from
     * other threads.
     */
    Map<String, ExpressionData> expressionMap = Collections.synchronizedMap(new HashMap<String, ExpressionData>());

    private static List<ExpressionInfo> parseExpressionFile(File parent) {
        if (parent.exists() && parent.exists()) {
            try (FileInputStream in = new FileInputStream(parent)) {
                return ExpressionXmlParser.parse(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Hot expressions are stored in dir as <encoded url>.<extension>.
    static void loadHotExpressions(File file, Map<String, ExpressionData> map, String dir) {
        List<ExpressionInfo> infos = parseExpressionFile(file);
        if (infos != null) {
            for (ExpressionInfo info : infos) {
                String key = info.text;
                String fileName = info.fileName;
                // Drops a query string: "a.gif?v=2" becomes "a.gif"; a '?' at index 0 is kept.
                int indexOf = fileName.indexOf("?");
                if (indexOf > 0) {
                    fileName = fileName.substring(0, indexOf);
                }
                // dir is joined without a separator, so it must end with one; "a.gif" maps to dir
                // + encode("a.gif") + ".gif".
                String path = dir + PasswordEncoder.encode(fileName) + ("." + org.apache.commons.io.FilenameUtils.getExtension(fileName));
                map.put(key, new ExpressionData(key, path));
            }
        }
    }

    public final void reload() {
        Logger.log("SogouExpression", "reload");
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, ExpressionData> map = this.expressionMap;
        File file = new File("/sdcard/sogou/.expression/");
        // Breaking out skips only the timing log; the hot list below still loads.
        scan:
        {
            if (file.exists() && file.isDirectory() && file.canRead()) {
                File[] listFiles = file.listFiles(new SogouDirectoryFilter(this));
                if (listFiles == null) {
                    break scan;
                }
                for (File dir : listFiles) {
                    List<ExpressionInfo> infos = parseExpressionFile(new File(dir, "info.xml"));
                    if (infos != null) {
                        for (ExpressionInfo info : infos) {
                            String key = info.text;
                            map.put(key, new ExpressionData(key, dir.getAbsolutePath() + File.separator + info.fileName));
                        }
                    }
                }
            }
            Logger.log("SogouExpression", "reload cost time: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
        }
        // Runs after the folder scan, so a hot entry replaces a folder entry with the same link.
        loadOrRequestHotXml();
    }

    @Override
    public final void getExpression(String input, ExpressionCallback callback) {
        if (EXPRESSION_PATTERN.matcher(input).matches()) {
            String url;
            int start = input.indexOf("http://");
            int end = input.indexOf("]", start);
            if (start < 0 || end <= start) {
                url = input;
            } else {
                url = input.substring(start, end).trim();
            }
            ExpressionData expressionData = (ExpressionData) this.expressionMap.get(url);
            Logger.log("SogouExpression", "input=" + input + ",url=" + url + ",expressionData=" + expressionData);
            if (expressionData != null) {
                callback.onCompleted(expressionData);
                return;
            }
            callback.onStart();
            AsyncRunner.runInBackground(new SogouReloadTask(this), new SogouLookupTask(this, callback, url));
            return;
        }
        callback.onCompleted(null);
    }

    // Loads the cached hot list, or downloads it when there is no cached copy.
    private void loadOrRequestHotXml() {
        File file = new File(hotXmlPath);
        // A non-empty cached list is reused with no expiry check; only a missing or empty file
        // triggers the download.
        if (!file.exists() || file.length() <= 0) {
            String url = Constants.serverHost("http://input.shouji.sogou.com/SogouServlet?cmd=expHot&d=null&t=0");
            Logger.log("SogouExpression", "requestXmlAndSave " + url);
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            String requestUrl = url;
            // Rewrites a ws: or wss: prefix, matched case-insensitively, to http: or https:, since
            // HttpUrl.parse returns null for other schemes.
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                requestUrl = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                requestUrl = "https:" + url.substring(4);
            }
            HttpUrl httpUrl = HttpUrl.parse(requestUrl);
            if (httpUrl == null) {
                throw new IllegalArgumentException("unexpected url: " + requestUrl);
            }
            // enqueue returns at once; hot entries arrive later through SogouResponseCallback, so
            // a lookup started alongside may miss them.
            client.newCall(builder.url(httpUrl).build()).enqueue(new SogouResponseCallback(this));
            return;
        }
        loadHotExpressions(file, this.expressionMap, "/sdcard/sogou/.hotexp/");
    }
}
