/*
 * Stand-in for the Alipay payment SDK (billing, not rebuilt): every payment answers unpaid,
 * result status 4000, and no order is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return unpaid("payment service unavailable");
    }

    static Map<String, String> unpaid(String memo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", memo);
        result.put("result", "");
        return result;
    }
}
