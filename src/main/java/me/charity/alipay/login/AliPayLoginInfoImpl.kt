/*
 * Holds the nullable authInfo and sign; AliPayLogin passes authInfo to authV2. toString replaces
 * the data-class default.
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
