/*
 * Adapts GMInterstitialFullADManager to CSInterstitialStrategy, relaying the manager's load and
 * playback events to the CSInterstitialCallback given in setAdCallback. The manager and its
 * callback are built lazily on the first load, show or destroy call. The cached ad is kept in
 * mTTFullScreenVideoAd, which getEcpm and getNetWorkId read. Both load methods set mIsShow before
 * loading, and that flag decides whether the cached ad plays at once or waits for showAdv. Events
 * that arrive before a listener is set are dropped.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.elvivan.gromore.GMInterstitialFullADManager
import com.elvivan.lib_base_adv.callback.CSBaseAdCallback
import com.elvivan.lib_base_adv.callback.CSInterstitialCallback
import com.elvivan.lib_base_adv.strategy.CSInterstitialStrategy

class CSGMInterstitialFullAdapter(val activity: Activity): CSInterstitialStrategy, CSGMBaseAdapter {
    private var mListener : CSInterstitialCallback? = null
    private val mInterstitialAd: GMInterstitialFullADManager by lazy {
         GMInterstitialFullADManager().apply {
            setGMInterstitialFullADLoadCallback(object :
                GMInterstitialFullADManager.OnGMInterstitialFullADLoadCallback {
                override fun onLoadError(code: Int, msg: String?) {
                    mListener?.onAdFailed(code, msg ?: "未知错误")
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {

                }

                // The ad is stored before anything else so that ecpm and channel lookups work from
                // here on. It is then shown through the manager if mIsShow is set, and the
                // listener hears onAdLoaded after that.
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    mTTFullScreenVideoAd = ad
                    if (mIsShow) showInterstitialFullAD(activity)
                    mListener?.onAdLoaded()
                }

                override fun onAdShow() {
                    mListener?.onVideoPlayStart()
                }

                override fun onAdVideoBarClick() {
                    mListener?.onAdClicked()
                }

                override fun onAdClose() {
                    mListener?.onAdClosed()
                }

                override fun onVideoComplete() {
                    mListener?.onVideoPlayEnd()
                }

                override fun onSkippedVideo() {
                }
            })
        }
    }
    private var mTTFullScreenVideoAd: TTFullScreenVideoAd? = null
    // Whether the ad is shown as soon as it has been cached
    private var mIsShow : Boolean = true
    /**
     * This returns "0" until an ad has been cached, or when the SDK gives no show-ecpm data.
     */
    override fun getEcpm(): String {
        return mTTFullScreenVideoAd?.mediationManager?.showEcpm?.ecpm ?: "0"
    }

    /**
     * This falls back to "-1" in the same cases as getEcpm.
     */
    override fun getNetWorkId(): String {
        return mTTFullScreenVideoAd?.mediationManager?.showEcpm?.channel ?: "-1"
    }

    override fun loadAdv(placementId: String) {
        mIsShow = true
        mInterstitialAd.loadInterstitialFullAD(activity, placementId)
    }

    override fun loadAdvNotShow(placementId: String) {
        mIsShow = false
        mInterstitialAd.loadInterstitialFullAD(activity, placementId)
    }

    /**
     * An unchecked cast, so a callback of any other type throws ClassCastException here.
     */
    override fun setAdCallback(callback: CSBaseAdCallback) {
        mListener = callback as CSInterstitialCallback
    }

    /**
     * This is the step that plays an ad loaded through loadAdvNotShow.
     */
    override fun showAdv() {
        mInterstitialAd.showInterstitialFullAD(activity)
    }

    override fun destroyAdv() {
        mInterstitialAd.destroyAD()
    }
}
