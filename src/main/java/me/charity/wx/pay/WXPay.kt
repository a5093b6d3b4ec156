/*
 * Checks the payment fields and sends them to WeChat as a PayReq, then reports the result to one
 * stored pay callback. pullPay stores the callback first so that each early check can end through
 * onResp. It then registers through WxApiManager, checks that WeChat is installed and copies every
 * field into the request. onResp turns a code into success, cancel or failure and clears the
 * callback, so each payment gets at most one answer.
 */
package me.charity.wx.pay

import android.app.Activity

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq

import me.charity.third.base.base.IPayStrategy
import me.charity.third.base.callback.IPayCallback
import me.charity.wx.code.WXErrCodeEx
import me.charity.wx.util.WxApiManager

/**
 * description: 微信支付实现类
 */
object WXPay : IPayStrategy<WXPayInfoImpl> {

    /**
     * Only the latest caller is kept, so a new pullPay before a result replaces it.
     */
    private var mPayCallback: IPayCallback? = null

    override fun pullPay(activity: Activity, payInfo: WXPayInfoImpl, payCallback: IPayCallback) {

        // 设置回调
        mPayCallback = payCallback

        // 检查WXPayInfo中相关参数是否为空
        if (payInfo.appId.isNullOrEmpty()) {
            val error = 1003
            onResp(error, WXErrCodeEx.getMessageByCode(error))
            return
        }

        // All six order fields must be non-empty before registration, so a missing field fails
        // with 1001 before the API is touched.
        if (payInfo.partnerId.isNullOrEmpty()
            || payInfo.prepayId.isNullOrEmpty()
            || payInfo.packageValue.isNullOrEmpty()
            || payInfo.nonceStr.isNullOrEmpty()
            || payInfo.timestamp.isNullOrEmpty()
            || payInfo.sign.isNullOrEmpty()) {
            val error = 1001
            onResp(error, WXErrCodeEx.getMessageByCode(error))
            return
        }

        // 注册微信
        WxApiManager.init(activity.application, payInfo.appId!!)

        // 检查微信是否被正确注册
        if (WxApiManager.mWXApi == null) {
            val error = 1003
            onResp(error, WXErrCodeEx.getMessageByCode(error))
            return
        }

        // 检查微信是否已经安装
        if (!WxApiManager.mWXApi!!.isWXAppInstalled) {
            val error = 1000
            onResp(error, WXErrCodeEx.getMessageByCode(error))
            return
        }

        // 开始支付
        WxApiManager.mWXApi!!.sendReq(PayReq().run {
            this.appId = payInfo.appId
            this.partnerId = payInfo.partnerId
            this.prepayId = payInfo.prepayId
            this.packageValue = payInfo.packageValue
            this.nonceStr = payInfo.nonceStr
            // The info class names this field timestamp, while PayReq names it timeStamp.
            this.timeStamp = payInfo.timestamp
            this.sign = payInfo.sign
            this
        })
    }

    /**
     * 回调处理
     */
    fun onResp(errorCode: Int, errorMsg: String?) {
        mPayCallback ?: return
        when (errorCode) {
            BaseResp.ErrCode.ERR_OK -> mPayCallback?.onSuccess() // 支付成功
            BaseResp.ErrCode.ERR_USER_CANCEL -> mPayCallback?.onCancel() // 用户取消
            else -> mPayCallback?.onFailed(errorCode, errorMsg) // 支付失败
        }
        // After this, a repeated response returns at the guard above.
        mPayCallback = null
    }

}
