/*
 * Extracts an integer order number (out_trade_no) from payment results, returning 0 whenever any
 * step fails, so 0 also means not found.
 */
package com.cydedor.chat.utils;

import java.net.URLDecoder;

import org.json.JSONObject;

public final class PayResultParser {
    /**
     * The response needs a top-level alipay_trade_app_pay_response member whose text is itself
     * JSON holding out_trade_no. A missing member, bad JSON, or a number that is not numeric or
     * does not fit in an int all give 0.
     */
    public static int getOrderIdFromResponse(String response) {
        try {
            JSONObject resultJson = new JSONObject(response);
            String payResult = resultJson.getString("alipay_trade_app_pay_response");
            JSONObject payResultJson = new JSONObject(payResult);
            return Integer.parseInt(payResultJson.getString("out_trade_no"));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Only the second &-separated pair is examined, and only if it starts with biz_content. Its
     * value after the first '=' is URL-decoded and parsed as JSON, so
     * a=1&biz_content=%7B%22out_trade_no%22%3A%2245%22%7D gives 45.
     */
    public static int getOrderIdFromUrl(String url) {
        try {
            String[] p = url.split("&");
            if (p.length > 1) {
                String f = p[1];
                if (f.startsWith("biz_content")) {
                    f = f.substring(f.indexOf("=") + 1);
                    f = URLDecoder.decode(f, "utf-8");
                    return parseOrderId(f);
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    private static int parseOrderId(String str) {
        try {
            JSONObject payResultJson = new JSONObject(str);
            return Integer.parseInt(payResultJson.getString("out_trade_no"));
        } catch (Exception e) {
            return 0;
        }
    }
}
