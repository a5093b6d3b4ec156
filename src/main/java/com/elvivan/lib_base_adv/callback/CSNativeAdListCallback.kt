/*
 * Callback for native list ads, where load success passes the loaded strategy, which may be null,
 * along with an exposure event.
 */
package com.elvivan.lib_base_adv.callback

import com.elvivan.lib_base_adv.strategy.CSNativeAdListStrategy

/**
 * - @Description：信息流广告回调
 */

interface CSNativeAdListCallback : CSBaseAdCallback {

    fun onLoadSuccess(adv: CSNativeAdListStrategy?)

    fun onADExposed()

}
