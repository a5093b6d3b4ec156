/*
 * Contract for a payment channel: pullPay starts a payment and reports the result through
 * IPayCallback, while pullPaySign is an optional follow-up step.
 */
package me.charity.third.base.base

import android.app.Activity
import me.charity.third.base.callback.IPayCallback
import me.charity.third.base.callback.IPaySignCallback

interface IPayStrategy<T : IPayInfo> {
    /**
     * 调起原生适配器
     * @param payInfo
     * @param payCallback 支付回调
     */
    fun pullPay(activity : Activity,payInfo: T, payCallback: IPayCallback)

    /**
     * 予以回签操作,默认不做处理
     * @param paySignCallback
     */
    fun pullPaySign(activity : Activity,payInfo: T, paySignCallback: IPaySignCallback) {

    }

}
