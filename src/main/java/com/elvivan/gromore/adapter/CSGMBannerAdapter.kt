/*
 * Adapts GMBannerADManager to CSBannerAdStrategy. Each loadAdv overload turns a width of 0 into
 * the screen width and asks the manager to load, and showAd records the target container before
 * asking the manager to show. The lazily built manager's callbacks translate its events into
 * CSBannerAdCallback calls, and on render success they move the ad's express view into the
 * recorded container. setAdCallback should be called before loading, because events are dropped
 * while no listener is set.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elvivan.gromore.GMBannerADManager
import com.elvivan.lib_base_adv.callback.CSBannerAdCallback
import com.elvivan.lib_base_adv.callback.CSBaseAdCallback
import com.elvivan.lib_base_adv.config.CSAdSize
import com.elvivan.lib_base_adv.config.CSBaseAdConfig
import com.elvivan.lib_base_adv.ext.removeViewFromParent
import com.elvivan.lib_base_adv.strategy.CSBannerAdStrategy

class CSGMBannerAdapter(
    val activity: Activity,
    val config: CSBaseAdConfig
) : CSBannerAdStrategy,
    CSGMBaseAdapter {

    /**
     * Set by showAd; if rendering succeeds while this is still null, the view is not attached
     * anywhere.
     */
    private var mAdContainer: ViewGroup? = null
    private var mBannerListener: CSBannerAdCallback? = null

    /**
     * The manager and its callbacks are created on first use, whether that use is a load, a show,
     * getAdView or destroy.
     */
    private val mBannerManager by lazy {
        GMBannerADManager().apply {
            setGMBannerDislickCallback(object : GMBannerADManager.OnGMBannerAdDislikeCallback {
                // Any dislike choice is reported as a close, whatever position, value or enforce
                // flag it carries.
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    mBannerListener?.onAdClosed()
                }
            })
            setGMBannerAdLoadCallback(object : GMBannerADManager.OnGMBannerAdLoadCallback {
                override fun onBannerAdLoadSuccess(nativeAd: TTNativeExpressAd) {
                    mBannerListener?.onLoadSuccess()
                }

                override fun onError(code: Int, message: String?) {
                    // A null message is replaced by a fixed fallback text, so the callback always
                    // receives a string.
                    mBannerListener?.onAdFailed(code, message ?: "未知错误")
                }

                override fun onRenderSuccess(nativeAd: View?, width: Float, height: Float) {
                    // The view is taken from the manager's current ad, not from the nativeAd
                    // parameter, and is detached from any old parent first, because Android throws
                    // when adding a view that already has a parent.
                    val expressAdView = this@apply.getBannerAd()?.expressAdView
                    expressAdView.removeViewFromParent()
                    // Clears any earlier banner so the container holds only this ad.
                    mAdContainer?.removeAllViews()
                    mAdContainer?.addView(expressAdView)
                }

                override fun onRenderFail(nativeAd: View?, message: String?, code: Int) {
                    mBannerListener?.onAdFailed(code, message ?: "未知错误")
                }

                override fun onAdClicked(nativeAd: View?, adType: Int) {
                    mBannerListener?.onAdClicked()
                }

                override fun onAdShow(nativeAd: View?, adType: Int) {
                    mBannerListener?.onShow()
                }
            })
        }
    }

    override fun getAdView(): View? {
        return mBannerManager.getBannerAd()?.expressAdView
    }

    override fun loadAdv(placementId: String, adSize: CSAdSize) {
        val width = adSize.width
        // For example, CSAdSize with width 0 and height 150 on a 1080 px wide screen loads at
        // 1080x150; the height is passed unchanged.
        val realWidth = if (width == 0) ScreenUtils.getScreenWidth() else width
        mBannerManager.loadBannerAD(activity, placementId, realWidth, adSize.height)
    }

    override fun showAd(adContainer: ViewGroup) {
        mAdContainer = adContainer
        mBannerManager.showBannerAd(activity)
    }

    override fun destroy() {
        mBannerManager.destroyAD()
    }

    override fun loadAdv(placementId: String) {
        val config = this.config.adSize
        // With no adSize in the config, both dimensions fall back to 0, so the width becomes the
        // screen width and the height stays 0.
        val adWidth = config?.width ?: 0
        val adHeight = config?.height ?: 0
        val realWidth = if (adWidth == 0) ScreenUtils.getScreenWidth() else adWidth
        mBannerManager.loadBannerAD(
            activity,
            placementId,
            realWidth,
            adHeight
        )
    }

    override fun setAdCallback(callback: CSBaseAdCallback) {
        // The callback must be a CSBannerAdCallback; any other type makes the cast throw
        // ClassCastException.
        this.mBannerListener = callback as CSBannerAdCallback
    }
}
