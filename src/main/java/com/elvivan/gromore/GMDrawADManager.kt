/*
 * Requests one full-screen draw-feed ad through TTAdSdk and relays the SDK's load result and
 * render events to a single OnGMDrawADLoadCallback. The caller sets the callback, optionally binds
 * a Lifecycle, then calls loadDrawAd. The loaded TTDrawFeedAd is handed to onDrawFeedAdLoad for
 * the caller to use. Listener objects are rebuilt on each load and forward to whatever callback
 * the field holds when an event fires. destroyAD, called directly or on ON_DESTROY, clears the
 * listeners and callback and unregisters from the lifecycle.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class GMDrawADManager : DefaultLifecycleObserver {

    private var mLifecycleRegistry: Lifecycle? = null

    private var mOnGMDrawADLoadCallback: OnGMDrawADLoadCallback? = null
    private var mGMDrawAD: TTFeedAd? = null
    private var mGMDrawADLoadListener: TTAdNative.DrawFeedAdListener? = null
    private var mGMDrawADShowListener: MediationExpressRenderListener? = null

    /**
     * Observed so onDestroy runs destroyAD; the reference is kept so destroyAD can remove the
     * observer.
     */
    fun addLifecycle(lifecycleRegistry: Lifecycle) {
        mLifecycleRegistry = lifecycleRegistry
        lifecycleRegistry?.addObserver(this)
    }

    fun setGMDrawADLoadCallback(onGMDrawADLoadCallback: OnGMDrawADLoadCallback) {
        mOnGMDrawADLoadCallback = onGMDrawADLoadCallback
    }

    fun getGMDrawAD(): TTFeedAd? {
        return mGMDrawAD
    }

    fun loadDrawAd(activity: Activity, adUnitId: String?) {
        //创建TTAdNative对象
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Builds the listeners before the request so the load listener passed to loadDrawFeedAd is
        // not null; a second load replaces both.
        initListener()
        //创建广告请求参数AdSlot
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .setAdCount(1) // 请求广告数量为1条
            .build()
        //请求广告
        ttAdNative.loadDrawFeedAd(adSlot, mGMDrawADLoadListener)
    }

    private fun showDrawAD() {
        mGMDrawAD?.apply {
            setExpressRenderListener(mGMDrawADShowListener)
            render()
        }
    }

    private fun initListener() {
        mGMDrawADLoadListener = object : TTAdNative.DrawFeedAdListener {
            override fun onError(code: Int, message: String?) {
                mOnGMDrawADLoadCallback?.onError(code, message)
            }

            override fun onDrawFeedAdLoad(list: MutableList<TTDrawFeedAd>?) {
                // A null or empty result ends here with no callback at all, unlike the banner
                // manager, so the caller hears nothing in that case.
                if (list.isNullOrEmpty()) {
                    return
                }
                // Only the first ad is passed on, since the slot requests one; it is kept and
                // rendered so that its render, show and click events reach the callback.
                mGMDrawAD = list[0]
                mOnGMDrawADLoadCallback?.onDrawFeedAdLoad(list[0])
                showDrawAD()
            }
        }
        mGMDrawADShowListener = object : MediationExpressRenderListener {
            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                mOnGMDrawADLoadCallback?.onRenderSuccess(view, width, height, isExpress)
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                mOnGMDrawADLoadCallback?.onRenderFail(view, message, code)
            }

            override fun onAdClick() {
                mOnGMDrawADLoadCallback?.onAdClick()
            }

            override fun onAdShow() {
                mOnGMDrawADLoadCallback?.onAdShow()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyAD()
    }

    /**
     * Removing the observer here stops a later ON_DESTROY from reaching this manager again.
     */
    fun destroyAD() {
        mGMDrawAD?.destroy()
        mGMDrawADLoadListener = null
        mGMDrawADShowListener = null
        mOnGMDrawADLoadCallback = null
        mLifecycleRegistry?.removeObserver(this)
        mLifecycleRegistry = null
    }

    /**
     * Every method is abstract, so implementers must handle all six events.
     */
    interface OnGMDrawADLoadCallback {
        fun onDrawFeedAdLoad(drawFeedAD: TTDrawFeedAd)
        fun onError(code: Int, message: String?)
        fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean)

        fun onAdShow()

        fun onAdClick()

        fun onRenderFail(view: View?, message: String?, code: Int)
    }
}
