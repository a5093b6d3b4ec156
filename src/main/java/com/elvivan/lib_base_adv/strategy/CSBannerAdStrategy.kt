/*
 * Declares the banner ad contract: load with a placement and size, show in a container, then
 * destroy.
 */
package com.elvivan.lib_base_adv.strategy

import android.view.View
import android.view.ViewGroup
import com.elvivan.lib_base_adv.config.CSAdSize

interface CSBannerAdStrategy : CSBaseAdStrategy {
    /** 广告容器 */
    fun getAdView(): View?

    fun loadAdv(placementId: String, adSize: CSAdSize)

    fun showAd(adContainer: ViewGroup)

    fun destroy()
}
