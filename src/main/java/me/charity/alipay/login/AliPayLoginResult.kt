/*
 * Reads an Alipay authorisation result: resultStatus from the raw map, and result_code and
 * auth_code from its result text, whose key=value pairs are joined by '&'. With removeBrackets the
 * quotes around each value are dropped.
 */
package me.charity.alipay.login

import me.charity.alipay.pay.AliPayResult

class AliPayLoginResult(rawResult: Map<String, String>, removeBrackets: Boolean) {

    var resultStatus: String? = null

    var resultCode: String? = null

    /**
     * 授权码
     */
    var authCode: String = ""

    init {
        val payResult = AliPayResult(rawResult)
        resultStatus = payResult.resultStatus
        for (pair in payResult.result.orEmpty().split("&")) {
            val value = pair.substringAfter("=", "").let { if (removeBrackets) it.removeSurrounding("\"") else it }
            when (pair.substringBefore("=")) {
                "result_code" -> resultCode = value
                "auth_code" -> authCode = value
            }
        }
    }
}
