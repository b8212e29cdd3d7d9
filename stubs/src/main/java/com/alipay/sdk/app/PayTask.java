// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), written from AlipayPayment's calls. Payment
// stand-in: there is no Alipay cashier here, so payV2 never pays. A blank order string answers "4000" (order error);
// any other leaves the cashier unpaid, "6001" (cancelled by the user). The result map has resultStatus, result, memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Called off the main thread; returns at once. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean blank = orderInfo == null || orderInfo.trim().isEmpty();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", blank ? "4000" : "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
