/*
 * Loads and shows one feed ad in two separate steps and cleans it up when a lifecycle ends.
 * loadFeedAD builds three listener objects and then asks the SDK for one ad. The first ad returned
 * is stored in mGMFeedAD and handed to the load callback. showFeedAD is called afterwards; it
 * attaches the render and dislike listeners to the stored ad and renders it. Render, click, show
 * and dislike events are forwarded to the two callback interfaces. destroyAD, run directly or by
 * the observed lifecycle at ON_DESTROY, destroys the ad and drops the load and render listeners,
 * the load callback and the lifecycle.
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
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class GMFeedADManager : DefaultLifecycleObserver {

    private var mGMFeedAD: TTFeedAd? = null
    private var mGMFeedADLoadCallback: OnGMFeedADLoadCallback? = null
    private var mOnGMFeedADDislikeCallback: OnGMFeedADDislikeCallback? = null
    private var mLifecycleRegistry: Lifecycle? = null

    /**
     * Registers this manager as an observer so that onDestroy runs destroyAD. The lifecycle is
     * kept so that destroyAD can unregister from it.
     */
    fun addLifecycle(lifecycleRegistry: Lifecycle) {
        this.mLifecycleRegistry = lifecycleRegistry
        lifecycleRegistry?.addObserver(this)
    }

    fun setGMFeedADLoadCallback(onGMFeedADLoadCallback: OnGMFeedADLoadCallback) {
        this.mGMFeedADLoadCallback = onGMFeedADLoadCallback
    }

    fun setGMFeedADDislikeCallback(onGMFeedADLoadCallback: OnGMFeedADDislikeCallback) {
        this.mOnGMFeedADDislikeCallback = onGMFeedADLoadCallback
    }

    /**
     * Returns null until a load has delivered an ad.
     */
    fun getGMFeedAD(): TTFeedAd? {
        return mGMFeedAD
    }

    /**
     * adHeight defaults to 0. initListener must run before loadFeedAd, because the load listener
     * passed to the SDK is the field it creates.
     */
    fun loadFeedAD(activity: Activity, adUnitId: String?, adWidth: Int, adHeight: Int = 0) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId) // 广告位id
            .setImageAcceptedSize(adWidth, adHeight)
            .setAdCount(1)
            .build()

        val ttAdManager = TTAdSdk.getAdManager()
        val ttAdNative = ttAdManager.createAdNative(activity)
        initListener()
        ttAdNative.loadFeedAd(adSlot, mGMFeedADLoadListener)
    }

    /**
     * Does nothing until a load has stored an ad. The render result comes back through
     * onRenderSuccess or onRenderFail of the load callback.
     */
    fun showFeedAD(activity: Activity) {
        mGMFeedAD?.apply {
            setExpressRenderListener(mGMFeedADShowListener)
            setDislikeCallback(activity, mGMFeedADDislikeListener)
            render()
        }
    }

    /**
     * Each listener forwards to the matching callback field and reads it when the event fires, so
     * a callback set after loading still receives later events.
     */
    private var mGMFeedADLoadListener: TTAdNative.FeedAdListener? = null
    private var mGMFeedADShowListener: MediationExpressRenderListener? = null
    private var mGMFeedADDislikeListener: TTAdDislike.DislikeInteractionCallback? = null
    private fun initListener() {
        mGMFeedADLoadListener = object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                mGMFeedADLoadCallback?.onError(code, message)
            }

            // A null or empty list returns without calling the load callback, so the caller gets
            // neither onFeedAdLoad nor onError for that load.
            override fun onFeedAdLoad(feedADList: MutableList<TTFeedAd>?) {
                if (feedADList.isNullOrEmpty()) {
                    return
                }
                mGMFeedAD?.destroy()
                mGMFeedAD = feedADList[0]
                mGMFeedADLoadCallback?.onFeedAdLoad(feedADList[0])
            }
        }
        mGMFeedADShowListener = object : MediationExpressRenderListener {
            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                mGMFeedADLoadCallback?.onRenderSuccess(view, width, height, isExpress)
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                mGMFeedADLoadCallback?.onRenderFail(view, message, code)
            }

            override fun onAdClick() {
                mGMFeedADLoadCallback?.onAdClick()
            }

            override fun onAdShow() {
                mGMFeedADLoadCallback?.onAdShow()
            }
        }
        mGMFeedADDislikeListener = object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
                mOnGMFeedADDislikeCallback?.onShow()
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                mOnGMFeedADDislikeCallback?.onSelected(position, value, enforce)
            }

            override fun onCancel() {
                mOnGMFeedADDislikeCallback?.onCancel()
            }
        }
    }

    /**
     * Runs only if addLifecycle registered this manager with a lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        destroyAD()
    }

    /**
     * Removes the observer so that the lifecycle no longer calls back into this manager.
     */
    fun destroyAD() {
        mGMFeedAD?.destroy()
        mGMFeedADLoadListener = null
        mGMFeedADShowListener = null
        mGMFeedADLoadCallback = null
        mLifecycleRegistry?.removeObserver(this)
        mLifecycleRegistry = null
    }

    /**
     * Only onFeedAdLoad and onRenderSuccess must be implemented; the others have empty defaults.
     */
    interface OnGMFeedADLoadCallback {
        fun onFeedAdLoad(feedAD: TTFeedAd)
        fun onError(code: Int, message: String?) {}
        fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean)
        fun onRenderFail(view: View?, message: String?, code: Int) {}
        fun onAdClick() {}
        fun onAdShow() {}
    }

    /**
     * Only onSelected must be implemented.
     */
    interface OnGMFeedADDislikeCallback {
        fun onShow() {}
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onCancel() {}
    }
}
