/*
 * Custom native ad rendering: createView builds a view per ad type, then renderAdView fills it
 * with ad data.
 */
package com.elvivan.lib_base_adv.render

import android.content.Context
import android.view.View
import com.elvivan.lib_base_adv.strategy.CSNativeAdListStrategy

interface CSNativeCustomRender<T: CSNativeAdListStrategy> {
    fun createView(context: Context, adType: Int): View
    fun renderAdView(view: View?, adData: T)
}
