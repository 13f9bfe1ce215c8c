/*
 * Copies every response header of a connection into an insertion-ordered map.
 */
package com.cydedor.net;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP标头
 */
public final class HttpHeaders {

    /**
     * 获取HTTP头，不限字段数
     *
     * @param connection connection
     * @return map
     */
    public static Map<String, String> getHeaders(HttpURLConnection connection) {
        Map<String, String> headers = new LinkedHashMap<>();
        // Stops at the first index whose value is null. A repeated key keeps its first position
        // but takes its last value.
        for (int i = 0; ; i++) {
            String value = connection.getHeaderField(i);
            if (value == null) break;
            headers.put(connection.getHeaderFieldKey(i), value);
        }
        return headers;
    }
}
