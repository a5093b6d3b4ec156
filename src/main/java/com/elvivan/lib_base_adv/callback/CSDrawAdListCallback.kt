/*
 * Callback for draw-list ads, where load success passes back the loaded strategy, which may be
 * null.
 */
package com.elvivan.lib_base_adv.callback

import com.elvivan.lib_base_adv.strategy.CSDrawAdListStrategy

/**
 * - @Description：信息流广告回调
 */

interface CSDrawAdListCallback : CSBaseAdCallback {

    fun onLoadSuccess(adv: CSDrawAdListStrategy?)

    fun onADExposed()

}
