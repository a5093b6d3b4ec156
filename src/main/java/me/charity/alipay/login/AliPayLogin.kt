/*
 * Runs Alipay authorisation for a login request and reports the outcome through ILoginCallback.
 * pullLogin stores the callback, calls AuthTask.authV2 on a new thread, and posts the returned map
 * to a main-looper handler, so the callback runs on the main thread. The handler maps the status
 * to success, cancel or failure and then clears the callback.
 */
package me.charity.alipay.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.AuthTask
import me.charity.alipay.code.ResultCode
import me.charity.third.base.base.ILoginStrategy
import me.charity.third.base.callback.ILoginCallback

class AliPayLogin : ILoginStrategy<AliPayLoginInfoImpl> {

    private var mLoginCallback: ILoginCallback? = null
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_AUTH_FLAG -> {
                    // Success needs both resultStatus 9000 and resultCode 200, and 6001 means the
                    // user cancelled. Any other status, including 9000 with a different code,
                    // becomes onFailed with the code and text looked up in ResultCode.
                    val result = AliPayLoginResult(msg.obj as Map<String, String>, true)
                    val resultStatus = result.resultStatus
                    // 判断resultStatus 为9000且result_code为200则代表授权成功，具体状态码代表含义可参考授权码表
                    if (TextUtils.equals(resultStatus, "9000")
                        && TextUtils.equals(result.resultCode, "200")
                    ) {
                        mLoginCallback?.onSuccess(result.authCode)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //取消登录
                        mLoginCallback?.onCancel()
                    } else {
                        mLoginCallback?.onFailed(
                            ResultCode.getIntCodeByString(resultStatus),
                            ResultCode.getTextByCode(resultStatus)
                        )
                    }
                    // Clearing the reference means each stored callback hears at most one outcome.
                    mLoginCallback?.let {
                        mLoginCallback = null
                    }
                }
            }
        }
    }

    override fun pullLogin(
        activity: Activity,
        loginInfo: AliPayLoginInfoImpl,
        loginCallback: ILoginCallback
    ) {
        mLoginCallback = loginCallback
        val thread = Thread(Runnable {
            val authTask = AuthTask(activity)
            val result = authTask.authV2(loginInfo.authInfo, true)
            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        })
        thread.start()
    }

    companion object {
        private const val SDK_AUTH_FLAG = 0x0002
    }
}
