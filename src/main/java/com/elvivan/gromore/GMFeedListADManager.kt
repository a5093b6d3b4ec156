/*
 * Loads one feed ad and hands it to a callback once it is ready to display. The manager is itself
 * the SDK load listener. Express ads are rendered first and delivered when rendering succeeds;
 * other ads are delivered at once. A load error, an empty result and both express render outcomes
 * clear the callback field afterwards.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class GMFeedListADManager : TTAdNative.FeedAdListener {

    private var mGMFeedADLoadCallback: OnFeedADLoadCallback? = null

    fun setGMFeedADLoadCallback(onFeedADLoadCallback: OnFeedADLoadCallback) {
        this.mGMFeedADLoadCallback = onFeedADLoadCallback
    }

    /**
     * adHeight defaults to 0. Because the callback is cleared after most outcomes, call
     * setGMFeedADLoadCallback again before each new load.
     */
    fun loadFeedAD(activity: Activity, adUnitId: String?, adWidth: Int, adHeight: Int = 0) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId) // 广告位id
            .setImageAcceptedSize(adWidth, adHeight)
            .setAdCount(1)
            .build()
        val ttAdManager = TTAdSdk.getAdManager()
        val ttAdNative = ttAdManager.createAdNative(activity)
        ttAdNative.loadFeedAd(adSlot, this)
    }

    /**
     * Reports the failure first and then drops the callback.
     */
    override fun onError(code: Int, message: String?) {
        mGMFeedADLoadCallback?.onFailed()
        mGMFeedADLoadCallback = null
    }

    override fun onFeedAdLoad(feedADList: MutableList<TTFeedAd>?) {
        if (feedADList.isNullOrEmpty()) {
            mGMFeedADLoadCallback?.onFailed()
            mGMFeedADLoadCallback = null
            return
        }
        val feedAd = feedADList[0]
        // Express ads must be rendered before they are handed out; others are delivered directly
        if (feedAd.mediationManager.isExpress) {
            bindADRenderListener(feedAd)
        } else {
            // On this path the ad is delivered without rendering, and the callback is left set.
            mGMFeedADLoadCallback?.onRenderSuccess(feedAd)
        }
    }

    private fun bindADRenderListener(feedAd: TTFeedAd) {
        feedAd.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                mGMFeedADLoadCallback?.onRenderSuccess(feedAd)
                mGMFeedADLoadCallback = null
            }

            // Reports the failure first and then drops the callback.
            override fun onRenderFail(view: View?, message: String?, code: Int) {
                mGMFeedADLoadCallback?.onFailed()
                mGMFeedADLoadCallback = null
            }

            override fun onAdClick() {}
            override fun onAdShow() {}
        })
        feedAd.render()
    }

    /**
     * onFailed has an empty default.
     */
    interface OnFeedADLoadCallback {
        fun onRenderSuccess(feedAD: TTFeedAd)
        fun onFailed() {}
    }
}
