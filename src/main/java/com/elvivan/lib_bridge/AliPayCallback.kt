/*
 * Turns Alipay SDK outcomes for one PayBean into csBridgePullAliPay replies on the bridge: success
 * flag, code (0 paid, SDK code on failure, -2 cancelled), message, and order id or an empty
 * string.
 */
package com.elvivan.lib_bridge

import com.elvivan.lib_bridge.bean.PayBean
import me.charity.third.base.callback.IPayCallback
import ohos.ace.adapter.capability.bridge.MethodData

internal class AliPayCallback(private val alipay: PayBean,private val bridge: CsBridge) : IPayCallback {

    override fun onSuccess() {
        bridge.callMethod(MethodData("csBridgePullAliPay", arrayOf(true, 0, "支付成功",alipay.orderId?:"")))
    }

    override fun onFailed(errorCode: Int, errorMessage: String?) {
        bridge.callMethod(MethodData("csBridgePullAliPay", arrayOf(false, errorCode, errorMessage?:"支付失败",alipay.orderId?:"")))
    }

    override fun onCancel() {
        bridge.callMethod(MethodData("csBridgePullAliPay", arrayOf(false, -2, "支付取消",alipay.orderId?:"")))
    }
}
