/*
 * Copies the three known keys of the payment result map into fields. Other keys are ignored, and a
 * key that is absent leaves its field null.
 */
package com.cydedor.chat.setting.recharge;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay payment (PayTask.payV2), read into its resultStatus, result and memo
 * entries.
 */
public final class AlipayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so toString then shows null inside each pair of
        // braces.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
