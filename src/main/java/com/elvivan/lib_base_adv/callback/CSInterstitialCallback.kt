/*
 * Adds interstitial load and video start and end events to the base callback events.
 */
package com.elvivan.lib_base_adv.callback

/**
 * - @Description：插屏回调
 */

interface CSInterstitialCallback : CSBaseAdCallback {

    fun onAdLoaded()

    fun onVideoPlayStart()

    fun onVideoPlayEnd()
}
