/*
 * Wraps a GMFeedADManager as a native ad strategy. loadAdv starts a feed load, a loaded ad
 * triggers showFeedAD on the same activity, and only a successful render hands the ad view to the
 * listener. Errors, clicks, impressions and dislike events all go to the CSNativeAdCallback given
 * to setAdCallback, and events that arrive before it is set are dropped.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.elvivan.gromore.GMFeedADManager
import com.elvivan.lib_base_adv.callback.CSBaseAdCallback
import com.elvivan.lib_base_adv.callback.CSNativeAdCallback
import com.elvivan.lib_base_adv.config.CSAdSize
import com.elvivan.lib_base_adv.config.CSBaseAdConfig
import com.elvivan.lib_base_adv.strategy.CSNativeAdStrategy

/**
 * @desc: 穿山甲聚合广告native信息流广告
 */
class CSGMFeedAdapter(val activity: Activity, val config: CSBaseAdConfig) :
    CSNativeAdStrategy, CSGMBaseAdapter {
    private var mListener: CSNativeAdCallback? = null
    /**
     * Built lazily on first use, so both callback sets are attached before the first load or
     * destroy call reaches the manager.
     */
    private val mNativeAd: GMFeedADManager by lazy {
        GMFeedADManager().apply {
            setGMFeedADLoadCallback(object : GMFeedADManager.OnGMFeedADLoadCallback {
                override fun onError(code: Int, message: String?) {
                    mListener?.onAdFailed(code, message ?: "未知错误")
                }

                override fun onFeedAdLoad(feedAD: TTFeedAd) {
                    // A loaded ad is not reported yet; it only starts rendering, and success
                    // arrives later through onRenderSuccess.
                    this@apply.showFeedAD(activity)
                }

                override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress:Boolean) {
                    // Passes the adView held by the manager's gmFeedAD, not the view argument; a
                    // null gmFeedAD yields a null view.
                    mListener?.onLoadSuccess(getGMFeedAD()?.adView)
                }

                override fun onRenderFail(view: View?, message: String?, code: Int) {
                    mListener?.onAdFailed(code, message ?: "未知错误")
                }

                override fun onAdClick() {
                    mListener?.onAdClicked()
                }

                override fun onAdShow() {
                    mListener?.onShow()
                }

            })
            setGMFeedADDislikeCallback(object : GMFeedADManager.OnGMFeedADDislikeCallback {
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    mListener?.onDislikeSelected(position, value, enforce)
                }

                override fun onShow() {
                    mListener?.onDislikeShow()
                }

                override fun onCancel() {
                    mListener?.onDislikeCancel()
                }

            })
        }
    }

    override fun destroy() {
        mNativeAd.destroyAD()
    }

    override fun loadAdv(placementId: String, adSize: CSAdSize) {
        val adWidth = adSize.width
        // A width of 0 falls back to the screen width, e.g. a size of 0x200 on a 1080-pixel-wide
        // screen loads at 1080x200; height is passed unchanged.
        mNativeAd.loadFeedAD(activity, placementId, if (adWidth == 0) ScreenUtils.getScreenWidth() else adWidth, adSize.height)
    }

    override fun loadAdv(placementId: String) {
        // A missing configured size counts as 0x0, which loads at screen width with height 0.
        config.adSize.let {
            val adWidth = it?.width ?: 0
            val adHeight = it?.height ?: 0
            mNativeAd.loadFeedAD(activity, placementId, if (adWidth == 0) ScreenUtils.getScreenWidth() else adWidth, adHeight)
        }
    }

    override fun setAdCallback(callback: CSBaseAdCallback) {
        // The cast throws ClassCastException if the callback is not a CSNativeAdCallback.
        this.mListener = callback as CSNativeAdCallback
    }


}
