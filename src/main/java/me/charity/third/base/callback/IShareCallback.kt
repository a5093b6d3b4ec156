/*
 * Receives the result of IShareStrategy.pullShare; implementers must supply onSuccess and
 * onFailed, while onCancel defaults to doing nothing.
 */
package me.charity.third.base.callback

import androidx.annotation.MainThread

interface IShareCallback {
    /**
     * 分享成功的回调
     */
    fun onSuccess()

    /**
     * 分享失败的回调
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
