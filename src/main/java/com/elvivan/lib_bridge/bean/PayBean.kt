/*
 * Payment parameters as a data class whose nullable, mutable fields all default to null, so any
 * subset can be filled.
 */
package com.elvivan.lib_bridge.bean

data class PayBean(
    var appId: String? = null,
    var partnerId: String? = null,
    var prepayId: String? = null,
    var nonceStr: String? = null,
    var timestamp: String? = null,
    var packageVal: String? = null,
    var sign: String? = null,
    var orderId: String? = null,
    var payDetail: String? = null,
    // 唤起方式：appScheme、appSdk、appInBrowser(webview)、appOutBrowser(外部浏览器)
    var payAwakeningType: String? = null
) {
    companion object {
        /**
         * Each constant equals one of the values named in the payAwakeningType comment.
         */
        const val PAY_AWAKENING_TYPE_SCHEME = "appScheme"
        const val PAY_AWAKENING_TYPE_SDK = "appSdk"
        const val PAY_AWAKENING_TYPE_WEBVIEW = "appInBrowser"
        const val PAY_AWAKENING_TYPE_OUTBROWSER = "appOutBrowser"
    }
}
