/*
 * Picks the resultStatus, result and memo entries out of the raw result map from the Alipay SDK.
 */
package me.charity.alipay.pay

import android.text.TextUtils

class AliPayResult(rawResult: Map<String, String>) {

    var resultStatus: String? = null

    var result: String? = null

    /**
     * 错误信息
     */
    var memo: String? = null

    init {
        // Other keys are ignored, and a missing key leaves its field null.
        for (key in rawResult.keys) {
            when {
                TextUtils.equals(key, "resultStatus") -> {
                    resultStatus = rawResult[key]
                }
                TextUtils.equals(key, "result") -> {
                    result = rawResult[key]
                }
                TextUtils.equals(key, "memo") -> {
                    memo = rawResult[key]
                }
            }
        }
    }
}
