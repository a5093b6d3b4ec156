/*
 * Loads one express banner ad through TTAdSdk, keeps it, and relays the SDK's load, render,
 * interaction and dislike events to two caller-supplied callbacks. The expected order is: set the
 * callbacks, optionally bind a Lifecycle, call loadBannerAD, then call showBannerAd once
 * onBannerAdLoadSuccess arrives. The SDK listener objects built by initListener read the callback
 * fields when each event fires, so a callback replaced later still receives events. destroyAD,
 * called directly or on the owner's ON_DESTROY, destroys the ad, clears listeners and detaches
 * from the lifecycle.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class GMBannerADManager : DefaultLifecycleObserver {

    private var mLifecycleRegistry: Lifecycle? = null

    private var mBannerAd: TTNativeExpressAd? = null
    private var mOnGMBannerAdLoadCallback: OnGMBannerAdLoadCallback? = null
    private var mOnGMBannerDislikeCallback: OnGMBannerAdDislikeCallback? = null
    private var mGMBannerADListener: TTAdNative.NativeExpressAdListener? = null
    private var mGMBannerAdRenderListener: TTNativeExpressAd.ExpressAdInteractionListener? = null
    private var mGMBannerAdDislikeCallback: TTAdDislike.DislikeInteractionCallback? = null

    /**
     * Observing makes onDestroy run destroyAD when the lifecycle is destroyed; the reference is
     * kept so destroyAD can remove the observer.
     */
    fun addLifecycle(lifecycleRegistry: Lifecycle) {
        mLifecycleRegistry = lifecycleRegistry
        lifecycleRegistry?.addObserver(this)
    }

    fun setGMBannerAdLoadCallback(callback: OnGMBannerAdLoadCallback?) {
        mOnGMBannerAdLoadCallback = callback
    }

    fun setGMBannerDislickCallback(callback: OnGMBannerAdDislikeCallback?) {
        mOnGMBannerDislikeCallback = callback
    }

    fun getBannerAd(): TTNativeExpressAd? {
        return mBannerAd
    }

    /**
     * adHeight defaults to 0, and both sizes go to setImageAcceptedSize unchanged; one ad is
     * requested.
     */
    fun loadBannerAD(activity: Activity, adUnitId: String?, adWidth: Int, adHeight: Int = 0) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setImageAcceptedSize(adWidth, adHeight)
            .setAdCount(1)
            .build()
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Builds the listeners before the request so the load listener passed next is not null;
        // every load replaces all three listener objects.
        initListener()
        adNative.loadBannerExpressAd(adSlot, mGMBannerADListener)
    }

    /**
     * Does nothing until a load has succeeded, because mBannerAd is set only by the load listener.
     * Call it before destroyAD, which nulls the render and dislike listeners attached here.
     */
    fun showBannerAd(activity: Activity) {
        mBannerAd?.apply {
            setExpressInteractionListener(mGMBannerAdRenderListener)
            setDislikeCallback(activity, mGMBannerAdDislikeCallback)
            render()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyAD()
    }

    fun destroyAD() {
        // The ad is destroyed first, while the reference is still held.
        mBannerAd?.destroy()
        mGMBannerAdRenderListener = null
        mGMBannerAdDislikeCallback = null
        mOnGMBannerAdLoadCallback = null
        // Removing the observer means a later ON_DESTROY no longer reaches this manager.
        mLifecycleRegistry?.removeObserver(this)
        mLifecycleRegistry = null
    }

    fun initListener() {
        mGMBannerADListener = object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                mOnGMBannerAdLoadCallback?.onError(code, message)
            }

            override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                // A null or empty result is reported as error code -1 instead of a success.
                if (list.isNullOrEmpty()) {
                    mOnGMBannerAdLoadCallback?.onError(-1, "未请求到广告")
                    return
                }
                // Stored before notifying, so a showBannerAd call made inside
                // onBannerAdLoadSuccess already finds the ad.
                mBannerAd = list[0]
                mOnGMBannerAdLoadCallback?.onBannerAdLoadSuccess(list[0])
            }
        }
        mGMBannerAdRenderListener = object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                mOnGMBannerAdLoadCallback?.onAdClicked(view, type)
            }

            override fun onAdShow(view: View?, type: Int) {
                mOnGMBannerAdLoadCallback?.onAdShow(view, type)
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                mOnGMBannerAdLoadCallback?.onRenderFail(view, message, code)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                mOnGMBannerAdLoadCallback?.onRenderSuccess(view, width, height)
            }
        }
        mGMBannerAdDislikeCallback = object : TTAdDislike.DislikeInteractionCallback {

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                mOnGMBannerDislikeCallback?.onSelected(position, value, enforce)
            }

            override fun onShow() {
                mOnGMBannerDislikeCallback?.onShow()
            }

            override fun onCancel() {
                mOnGMBannerDislikeCallback?.onCancel()
            }
        }
    }

    /**
     * Only onBannerAdLoadSuccess and onRenderSuccess must be implemented; the other methods
     * default to doing nothing.
     */
    interface OnGMBannerAdLoadCallback {
        fun onBannerAdLoadSuccess(nativeAd: TTNativeExpressAd)
        fun onError(errorCode: Int, errorMsg: String?) {

        }

        fun onRenderSuccess(view: View?, width: Float, height: Float)
        fun onAdShow(view: View?, type: Int) {

        }

        fun onAdClicked(view: View?, type: Int) {

        }

        fun onRenderFail(view: View?, message: String?, code: Int) {

        }
    }

    /**
     * Only onSelected must be implemented; onShow and onCancel default to doing nothing.
     */
    interface OnGMBannerAdDislikeCallback {
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onShow() {

        }

        fun onCancel() {

        }
    }
}
