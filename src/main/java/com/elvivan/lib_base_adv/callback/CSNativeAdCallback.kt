/*
 * Callback for native ads, where load success passes the ad view, which may be null, along with
 * show and dislike-dialog events.
 */
package com.elvivan.lib_base_adv.callback

import android.view.View

/**
 * - @Description：信息流广告回调
 */

interface CSNativeAdCallback : CSBaseAdCallback {
    fun onLoadSuccess(view: View?)
    fun onShow()
    fun onDislikeShow()
    fun onDislikeCancel()
    fun onDislikeSelected(position:Int,value:String?,enforce:Boolean)
}
