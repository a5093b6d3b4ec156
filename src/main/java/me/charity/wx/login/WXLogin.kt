/*
 * Starts a WeChat authorization request and reports its outcome to one stored login callback.
 * pullLogin stores the callback, checks appId, registers through WxApiManager and checks that
 * WeChat is installed, then sends a SendAuth request. A failed check ends through onResp instead.
 * onResp maps the code to success, cancel or failure and then clears the callback.
 */
package me.charity.wx.login

import android.app.Activity

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

import me.charity.third.base.base.ILoginStrategy
import me.charity.third.base.callback.ILoginCallback
import me.charity.wx.code.WXErrCodeEx
import me.charity.wx.util.WxApiManager

/**
 * description: 微信登录实现类
 */
object WXLogin : ILoginStrategy<WXLoginInfoImpl> {

    /**
     * Only the latest caller is kept, so a second pullLogin before a result replaces the first.
     */
    private var mLoginCallback: ILoginCallback? = null

    override fun pullLogin(activity: Activity, loginInfo: WXLoginInfoImpl, loginCallback: ILoginCallback) {

        // 设置回调
        mLoginCallback = loginCallback

        // 检查WXLoginInfo中相关参数是否为空
        if (loginInfo.appId.isNullOrEmpty()) {
            val error = 1003
            // 1003 is neither ERR_OK nor ERR_USER_CANCEL, so onResp reports it through onFailed
            // and ignores the "-1" auth code.
            onResp("-1", error, WXErrCodeEx.getMessageByCode(error))
            return
        }

        // 注册微信
        WxApiManager.init(activity.application, loginInfo.appId!!)

        // 检查微信是否被正确注册
        if (WxApiManager.mWXApi == null) {
            val error = 1003
            onResp("-1", error, WXErrCodeEx.getMessageByCode(error))
            return
        }

        // 检查微信是否已经安装
        if (!WxApiManager.mWXApi!!.isWXAppInstalled) {
            val error = 1000
            onResp("-1", error, WXErrCodeEx.getMessageByCode(error))
            return
        }

        // 开始登录
        WxApiManager.mWXApi!!.sendReq(SendAuth.Req().run {
            this.scope = "snsapi_userinfo"
            this.state = "wechat_sdk_fth"
            this
        })
    }

    fun onResp(authCode: String, errorCode: Int, errorMsg: String?) {
        mLoginCallback ?: return
        when (errorCode) {
            BaseResp.ErrCode.ERR_OK -> mLoginCallback?.onSuccess(authCode) // 登录成功
            BaseResp.ErrCode.ERR_USER_CANCEL -> mLoginCallback?.onCancel() // 用户取消
            else -> mLoginCallback?.onFailed(errorCode, errorMsg) // 登录失败
        }
        // Clearing the callback makes a repeated response stop at the null guard, so each login
        // gets at most one answer.
        mLoginCallback = null
    }

}
