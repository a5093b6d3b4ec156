/*
 * Receives the result of IPayStrategy.pullPay; implementers must supply onSuccess and onFailed,
 * while onCancel defaults to doing nothing.
 */
package me.charity.third.base.callback

import androidx.annotation.MainThread

interface IPayCallback {
    /**
     * 支付成功的回调
     */
    fun onSuccess()

    /**
     * 支付失败的回调
     * @param errorCode
     * @param errorMessage
     */
    @MainThread
    fun onFailed(errorCode: Int, errorMessage: String?)


    /**
     * 用于回调用户主动取消的操作
     */
    @MainThread
    fun onCancel() {

    }

}
