/*
 * Holds the Alipay order string and the scheme used by the sign flow; toString prints only
 * orderInfo.
 */
package me.charity.alipay.pay

import me.charity.third.base.base.IPayInfo

data class AliPayInfoImpl(
        var orderInfo: String? = null,
        var scheme: String? = null
) : IPayInfo {

    override fun toString(): String {
        return this::class.java.getSimpleName() + "{" +
                "orderInfo='" + orderInfo + '\'' +
                '}'
    }
}
