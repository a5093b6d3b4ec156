/*
 * Loads one full-screen video ad for an ad unit, keeps the last ad the loader returned, shows it
 * on request and releases it. loadInterstitialFullAD builds the slot, rebuilds both listeners
 * through initListener and starts the load. Load results are stored in mGMInterstitialFullAD and
 * forwarded to the registered callback. showInterstitialFullAD attaches the interaction listener
 * before showing, so display events reach that same callback. When a Lifecycle is attached, its
 * destroy event runs destroyAD, which releases the mediation resources, drops the listeners and
 * callback, and detaches the observer.
 */
package com.elvivan.gromore

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager

class GMInterstitialFullADManager : DefaultLifecycleObserver {

    /**
     * 请在页面资源释放时销毁广告，以告知融合SDK销毁广告并释放资源。
     */
    private var mGMInterstitialFullAD: TTFullScreenVideoAd? = null
    /**
     * initListener creates this anew on each load, and the load call hands this instance to the
     * SDK.
     */
    private var mGMFullScreenVideoADListener: TTAdNative.FullScreenVideoAdListener? = null
    private var mGMFullScreenVideoADShowListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? = null
    private var mOnGMInterstitialFullADLoadCallback: OnGMInterstitialFullADLoadCallback? = null
    /**
     * Kept so destroyAD can remove this observer from the same Lifecycle it was added to.
     */
    private var mLifecycleRegistry: Lifecycle? = null

    /**
     * Registering here makes the owner's ON_DESTROY call destroyAD, so the host need not release
     * the ad by hand.
     */
    fun addLifecycle(lifecycleRegistry: Lifecycle) {
        mLifecycleRegistry = lifecycleRegistry
        mLifecycleRegistry?.addObserver(this)
    }

    /**
     * The listeners read this field when each event fires. A callback set after loading still gets
     * later events, and once destroyAD clears the field, no events are delivered.
     */
    fun setGMInterstitialFullADLoadCallback(onGMInterstitialFullAdLoadCallback: OnGMInterstitialFullADLoadCallback) {
        mOnGMInterstitialFullADLoadCallback = onGMInterstitialFullAdLoadCallback
    }

    fun getGMInterstitialFullAD(): TTFullScreenVideoAd? {
        return mGMInterstitialFullAD
    }

    fun loadInterstitialFullAD(activity: Activity, adUnitId: String?) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setOrientation(1)
            .build()
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Must run before the load call, because the listener passed on the next line is read from
        // the field this sets.
        initListener()
        ttAdNative.loadFullScreenVideoAd(adSlot, mGMFullScreenVideoADListener)
    }

    /**
     * Does nothing while no ad has arrived, so callers should wait for a load or cached callback
     * before calling.
     */
    fun showInterstitialFullAD(activity: Activity) {
        mGMInterstitialFullAD?.let {
            it.setFullScreenVideoAdInteractionListener(mGMFullScreenVideoADShowListener)
            it.showFullScreenVideoAd(activity)
        }
    }

    private fun initListener() {
        mGMFullScreenVideoADListener = object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                mOnGMInterstitialFullADLoadCallback?.onLoadError(code, message)
            }

            // Both the load event and the cached event overwrite the stored ad, so whichever
            // arrives last decides which ad showInterstitialFullAD uses.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                mGMInterstitialFullAD = ad
                mOnGMInterstitialFullADLoadCallback?.onFullScreenVideoAdLoad(ad)
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                mGMInterstitialFullAD = ad
                mOnGMInterstitialFullADLoadCallback?.onFullScreenVideoCached(ad)
            }

            @Deprecated("Deprecated in Java")
            override fun onFullScreenVideoCached() {

            }
        }

        mGMFullScreenVideoADShowListener = object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                mOnGMInterstitialFullADLoadCallback?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                mOnGMInterstitialFullADLoadCallback?.onAdVideoBarClick()
            }

            override fun onAdClose() {
                mOnGMInterstitialFullADLoadCallback?.onAdClose()
            }

            override fun onVideoComplete() {
                mOnGMInterstitialFullADLoadCallback?.onVideoComplete()
            }

            override fun onSkippedVideo() {
                mOnGMInterstitialFullADLoadCallback?.onSkippedVideo()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyAD()
    }

    /**
     * Only the mediation manager is destroyed here; mGMInterstitialFullAD itself stays set, so
     * getGMInterstitialFullAD still returns it afterwards.
     */
    fun destroyAD() {
        mGMInterstitialFullAD?.let {
            val mediationManager: MediationFullScreenManager? = it.mediationManager
            if (mediationManager != null) {
                mediationManager.destroy()
            }
        }
        mGMFullScreenVideoADListener = null
        mGMFullScreenVideoADShowListener = null
        mOnGMInterstitialFullADLoadCallback = null
        // Removing the observer and clearing the field means a later ON_DESTROY after a manual
        // call no longer reaches this method.
        mLifecycleRegistry?.removeObserver(this)
        mLifecycleRegistry = null
    }

    interface OnGMInterstitialFullADLoadCallback {
        fun onLoadError(code: Int, message: String?){}
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?){}
        /**
         * This is the only member without a default body, so every implementer must supply it; the
         * rest are optional overrides.
         */
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
        fun onAdShow(){}
        fun onAdVideoBarClick(){}
        fun onAdClose(){}
        fun onVideoComplete(){}
        fun onSkippedVideo(){}
    }
}
