/*
 * Starts a payment: hands the pay info and callback to the chosen payment strategy.
 */
package me.charity.third.base

import android.app.Activity
import me.charity.third.base.base.IPayInfo
import me.charity.third.base.base.IPayStrategy
import me.charity.third.base.callback.IPayCallback

object PullThirdPay {
    fun <T : IPayInfo> pay(strategy: IPayStrategy<T>, activity: Activity, payInfo: T, callback: IPayCallback) {
        strategy.pullPay(activity, payInfo, callback)
    }
}
