/*
 * Alipay result status codes with their texts. A status that isn't a number becomes -1, and one
 * that isn't listed gets the generic failure text.
 */
package me.charity.alipay.code

object ResultCode {
    private val texts = mapOf(
        "9000" to "支付成功",
        "8000" to "正在处理中",
        "4000" to "支付失败",
        "4001" to "未安装支付宝",
        "5000" to "重复请求",
        "6001" to "支付取消",
        "6002" to "网络连接出错",
        "6004" to "支付结果未知"
    )

    fun getIntCodeByString(code: String?): Int = code?.toIntOrNull() ?: -1

    fun getTextByCode(code: String?): String = texts[code] ?: "支付失败"
}

fun String?.getIntCodeByString(): Int = ResultCode.getIntCodeByString(this)

fun String?.getTextByCode(): String = ResultCode.getTextByCode(this)
