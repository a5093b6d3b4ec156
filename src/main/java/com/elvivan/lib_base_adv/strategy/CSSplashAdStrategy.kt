/*
 * Splash contract: load through the base method, show in a container, then destroy.
 */
package com.elvivan.lib_base_adv.strategy

import android.view.ViewGroup

interface CSSplashAdStrategy : CSBaseAdStrategy {

    /**
     * 展示开屏广告
     */
    fun showAd(adContainer: ViewGroup)

    /**
     * 销毁广告
     */
    fun destroy()
}
