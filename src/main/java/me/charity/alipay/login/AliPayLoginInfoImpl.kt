/*
 * Holds the nullable authInfo and sign. toString replaces the data-class default and builds the
 * text that AliPayLogin passes to authV2.
 */
package me.charity.alipay.login

import me.charity.third.base.base.ILoginInfo

data class AliPayLoginInfoImpl(
    var authInfo: String? = null,
    var sign: String? = null
) : ILoginInfo {

    override fun toString(): String {
        return (
                "AliAuthInfoImpl{" +
                        "authInfo='" + authInfo + '\'' +
                        ", sign='" + sign + '\'' +
                        '}'
                )
    }
}
