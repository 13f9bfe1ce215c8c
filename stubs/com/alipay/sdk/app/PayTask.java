/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaySdk jar, not served by any
 * registry). Only the members the app calls. It never pays: payV2 answers the SDK's
 * "user cancelled" result (resultStatus 6001), which the callers handle as an unpaid order.
 * Only a test may set payerPays; then it answers 9000 with the order's out_trade_no, as the SDK
 * does once the payer has paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Set by a test alone. */
    public static volatile boolean payerPays;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        if (payerPays) {
            try {
                JSONObject response = new JSONObject();
                for (String part : orderInfo.split("&")) {
                    if (part.startsWith("biz_content=")) {
                        JSONObject biz = new JSONObject(URLDecoder.decode(part.substring(12), "UTF-8"));
                        response.put("out_trade_no", biz.getString("out_trade_no"));
                        response.put("total_amount", biz.optString("total_amount"));
                    }
                }
                response.put("code", "10000");
                response.put("msg", "Success");
                JSONObject reply = new JSONObject();
                reply.put("alipay_trade_app_pay_response", response);
                result.put("resultStatus", "9000");
                result.put("memo", "");
                result.put("result", reply.toString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }
}
