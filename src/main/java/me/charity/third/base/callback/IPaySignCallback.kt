/*
 * Receives the outcome of IPayStrategy.pullPaySign; both methods must be implemented, and only
 * onFailed carries @MainThread.
 */
package me.charity.third.base.callback

import androidx.annotation.MainThread

interface IPaySignCallback{

    /**
     * 成功回调
     */
    fun onCallSuccess()

    /**
     * 失败回调
     * @param errorCode
     * @param errorMessage
     */
    @MainThread
    fun onFailed(errorCode: Int, errorMessage: String)
}
