/*
 * Sends WeChat Pay SDK outcomes for one PayBean under csBridgePullWXPay: success flag, code (0 or
 * the SDK's), message with a fixed fallback, and order id or an empty string.
 */
package com.elvivan.lib_bridge

import com.elvivan.lib_bridge.bean.PayBean
import me.charity.third.base.callback.IPayCallback
import ohos.ace.adapter.capability.bridge.MethodData

internal class WxPayCallback(private val wxPay: PayBean,private val bridge: CsBridge) : IPayCallback {
    override fun onSuccess() {
        bridge.callMethod(MethodData("csBridgePullWXPay", arrayOf(true, 0, "支付成功", wxPay.orderId?:"")))
    }

    override fun onFailed(errorCode: Int, errorMessage: String?) {
        bridge.callMethod(MethodData("csBridgePullWXPay", arrayOf(false, errorCode, errorMessage?:"支付失败", wxPay.orderId?:"")))
    }

}
