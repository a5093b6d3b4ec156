/*
 * Receives the result of a login started through ILoginStrategy; only onFailed and onCancel carry
 * @MainThread, and onCancel's default body does nothing.
 */
package me.charity.third.base.callback

import androidx.annotation.MainThread

interface ILoginCallback {
    /**
     * 登录成功
     * @param accessCode 授权码
     */
    fun onSuccess(accessCode: String)

    /**
     * 登录失败的回调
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
