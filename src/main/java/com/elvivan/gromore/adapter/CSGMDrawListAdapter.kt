/*
 * Adapts GMDrawListADManager to CSDrawAdListStrategy. Both loadAdv overloads go through a lazily
 * built manager, whose callback stores the returned TTDrawFeedAd and reports success with this
 * adapter, so the listener can then call getAdView. Failures reach the listener as code -1 with a
 * fixed message.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.elvivan.gromore.GMDrawListADManager
import com.elvivan.lib_base_adv.callback.CSBaseAdCallback
import com.elvivan.lib_base_adv.callback.CSDrawAdListCallback
import com.elvivan.lib_base_adv.config.CSAdSize
import com.elvivan.lib_base_adv.strategy.CSDrawAdListStrategy

class CSGMDrawListAdapter(
    val activity: Activity
) : CSDrawAdListStrategy,
    CSGMBaseAdapter {

    /**
     * Holds the latest loaded ad, replaced on each success; getAdView returns null until one
     * arrives.
     */
    private var mDrawAd: TTDrawFeedAd? = null

    private var mListener: CSDrawAdListCallback? = null

    private val mGMDrawListManager by lazy {
        GMDrawListADManager().apply {
            setGMDrawADLoadCallback(object : GMDrawListADManager.OnGMDrawADLoadCallback {
                override fun onFailed() {
                    // The manager's failure callback carries no code or message, so a fixed -1 is
                    // reported.
                    mListener?.onAdFailed(-1, "加载失败")
                }

                override fun onDrawFeedADLoadSuccess(drawFeedAd: TTDrawFeedAd) {
                    mDrawAd = drawFeedAd
                    // Passes the adapter itself, so the receiver can read the view through
                    // getAdView.
                    mListener?.onLoadSuccess(this@CSGMDrawListAdapter)
                }
            })
        }
    }


    override fun getAdView(): View? {
        return mDrawAd?.adView
    }

    override fun destroy() {
        // The listener is cleared first, so results the manager delivers later reach no one; the
        // manager itself is kept.
        mListener = null
        mDrawAd?.destroy()
        mDrawAd = null
    }

    override fun loadAdv(placementId: String) {
        mGMDrawListManager.loadDrawAd(activity, placementId)
    }

    override fun loadAdv(placementId: String, adSize: CSAdSize) {
        val width = adSize.width
        // A width of 0 means the screen width, and the height is passed unchanged.
        val realWidth = if (width == 0) ScreenUtils.getScreenWidth() else width
        mGMDrawListManager.loadAdv(activity, placementId, realWidth, adSize.height)
    }

    override fun setAdCallback(callback: CSBaseAdCallback) {
        // The callback must be a CSDrawAdListCallback; any other type makes the cast throw
        // ClassCastException.
        this.mListener = callback as CSDrawAdListCallback
    }
}
