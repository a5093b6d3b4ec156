/*
 * Runs Alipay payments and deduction-sign authorizations and turns each result into one call on a
 * stored callback. pullPay runs PayTask.payV2 on a new thread and posts the result map to a
 * main-looper Handler. The Handler parses the map with AliPayResult and reports on the main
 * thread. pullPaySign gives OpenAuthTask a fixed callback that reports by result code. Only one
 * callback of each kind is held, so a new request replaces the previous callback.
 */
package me.charity.alipay.pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.OpenAuthTask
import com.alipay.sdk.app.PayTask
import me.charity.alipay.code.getIntCodeByString
import me.charity.alipay.code.getTextByCode
import me.charity.third.base.base.IPayStrategy
import me.charity.third.base.callback.IPayCallback
import me.charity.third.base.callback.IPaySignCallback

/**
 * 阿里支付
 */
class AliPay : IPayStrategy<AliPayInfoImpl> {

    /**
     * Bound to the main looper so the payment callback runs on the UI thread, even though payV2
     * runs on a worker thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val map = msg.obj as Map<String, String>
                    val payResult = AliPayResult(map)
                    payResult.result
                    val resultStatus = payResult.resultStatus
                    when {
                        // Status "9000" goes to onSuccess and "6001" to onCancel; any other
                        // status, or none, goes to onFailed.
                        TextUtils.equals(resultStatus, "9000") -> {
                            mPayCallback?.onSuccess()
                        }
                        TextUtils.equals(resultStatus, "6001") -> {
                            mPayCallback?.onCancel()
                        }
                        else -> {
                            mPayCallback?.onFailed(resultStatus.getIntCodeByString(),
                                    resultStatus.getTextByCode())
                        }
                    }
                    // Clears the field once the result has been delivered.
                    mPayCallback?.let {
                        mPayCallback = null
                    }
                }
            }
        }
    }

    private var mPayCallback: IPayCallback? = null

    override fun pullPay(activity: Activity, payInfo: AliPayInfoImpl, payCallback: IPayCallback) {
        // Stored before the thread starts because the Handler reads this field when the result
        // comes back.
        mPayCallback = payCallback
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(payInfo.orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        Thread(payRunnable).start()
    }

    /**
     * Code 9000 reports success and any other code, such as a cancel or a missing Alipay, reports
     * failure with that code's text; the field is then cleared.
     */
    private val callback = OpenAuthTask.Callback { resultCode, memo, result ->
        when (resultCode) {
            9000 -> {
                mPaySignCallback?.onCallSuccess()
            }
            else -> {
                mPaySignCallback?.onFailed(resultCode,
                        resultCode.toString().getTextByCode())
            }
        }
        mPaySignCallback?.let {
            mPaySignCallback = null
        }
    }

    private var mPaySignCallback: IPaySignCallback? = null

    override fun pullPaySign(activity: Activity, payInfo: AliPayInfoImpl, paySignCallback: IPaySignCallback) {
        mPaySignCallback = paySignCallback
        val authTask = OpenAuthTask(activity)
        // Starts a Deduct authorization for payInfo.scheme, sending orderInfo under the
        // sign_params key.
        authTask.execute(payInfo.scheme, OpenAuthTask.BizType.Deduct, mutableMapOf(
                Pair("sign_params", payInfo.orderInfo)
        ), callback, true)
    }

    companion object {

        private const val SDK_PAY_FLAG = 1
    }
}
