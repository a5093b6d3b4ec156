/*
 * Adds banner show and load-success events to the shared base callback events.
 */
package com.elvivan.lib_base_adv.callback

/**
 * - @Description：banner 回调
 */

interface CSBannerAdCallback : CSBaseAdCallback {

    fun onShow()

    fun onLoadSuccess()
}
