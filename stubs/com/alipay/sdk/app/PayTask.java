/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaySdk jar, not served by any
 * registry). Only the members the app calls. It never pays: payV2 answers the SDK's
 * "user cancelled" result (resultStatus 6001), which the callers handle as an unpaid order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
