/*
 * Callback for splash ads, where load success passes the strategy, which may be null, and show
 * reports nullable ecpm and network-type strings.
 */
package com.elvivan.lib_base_adv.callback

import com.elvivan.lib_base_adv.strategy.CSSplashAdStrategy

/**
 * - @Description：启动页回调
 */

interface CSSplashAdCallback : CSBaseAdCallback {

    fun onSplashLoadSuccess(ad: CSSplashAdStrategy)
    fun onSplashAdShow(ecpm: String, networkType: String)
}
