/*
 * getResultStatus returns null when the raw map is null or has no resultStatus key.
 */
package com.galvenix.shb.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果：resultStatus（"9000" 为成功）
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
