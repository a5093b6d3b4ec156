/*
 * Wraps the ad SDK's splash ad request and relays every load, render, show, click and close event
 * to one registered OnGMSplashADLoadCallback. loadSplashAD builds an AdSlot sized to the screen
 * minus 134 dp, rebuilds both listeners, and requests the ad with a 6000 ms timeout. The load
 * listener forwards results, and on render success it stores the ad and attaches the show
 * listener, which forwards display events. After addLifecycle, the owner's destruction runs
 * destroyAD, which destroys the ad's mediation manager, drops the listeners and callback, and
 * unregisters. The callback should be set before loading, because events that arrive while it is
 * null are dropped.
 */
package com.elvivan.gromore

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

class GMSplashADManager : DefaultLifecycleObserver {

    /**
     * Kept so that destroyAD can remove this observer from the same lifecycle.
     */
    private var mLifecycleRegistry: Lifecycle? = null

    /**
     * Assigned only on render success, not on load success, so getGMSplashAD returns null until
     * the ad has rendered; destroyAD does not clear it.
     */
    private var mGMSplashAD: CSJSplashAd? = null

    /**
     * Both listeners are recreated by initListener on every load and set to null by destroyAD.
     */
    private var mGMSplashADLoadListener: TTAdNative.CSJSplashAdListener? = null
    private var mGMSplashADShowListener: CSJSplashAd.SplashAdListener? = null

    /**
     * Holds a single receiver; a later set replaces the earlier one, and after destroyAD all
     * events are silently dropped until a callback is set again.
     */
    private var mOnGMSplashADLoadCallback: OnGMSplashADLoadCallback? = null


    /**
     * 设置生命周期
     */
    fun addLifecycle(lifecycleRegistry: Lifecycle) {
        mLifecycleRegistry = lifecycleRegistry
        // Once registered, this lifecycle's onDestroy triggers destroyAD.
        mLifecycleRegistry?.addObserver(this)
    }

    fun setGMSplashADLoadCallback(onGMSplashAdLoadCallback: OnGMSplashADLoadCallback) {
        this.mOnGMSplashADLoadCallback = onGMSplashAdLoadCallback
    }

    fun getGMSplashAD(): CSJSplashAd? {
        // Null until a render has succeeded.
        return mGMSplashAD
    }

    /**
     * 加载广告
     * @param activity Activity
     * @param adUnitId 广告id
     */
    fun loadSplashAD(activity: Activity, adUnitId: String?) {
        val screenWidth = ScreenUtils.getScreenWidth()
        // Height excludes 134 dp from the bottom, e.g. a 1080x2340 px screen at density 3 gives
        // 134 dp = 402 px, so the requested size is 1080x1938 px.
        val screenHeight = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(134f)
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId) // 开屏广告位id
            .setImageAcceptedSize(screenWidth, screenHeight) // 开屏图尺寸，单位为px
            .build()
        // A new loader, bound to the given activity, is created for each request.
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        // Must run before the request, because the next line passes the listener field, which
        // would otherwise be null on the first load.
        initListener()
        // 加载超时时间，单位为毫秒
        adNativeLoader.loadSplashAd(adSlot, mGMSplashADLoadListener, 6000)
    }

    private fun initListener() {
        // 广告加载和渲染回调
        mGMSplashADLoadListener = object : TTAdNative.CSJSplashAdListener {
            // Load success only forwards the ad; the ad is not stored until rendering succeeds.
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                mOnGMSplashADLoadCallback?.onSplashLoadSuccess(ad)
            }

            override fun onSplashLoadFail(adError: CSJAdError?) {
                mOnGMSplashADLoadCallback?.onSplashLoadFail(adError)
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                // The rendered ad is stored first so that getGMSplashAD returns it inside the
                // callback, and the show listener built in the same initListener call is attached
                // before the app can show it.
                mGMSplashAD = ad
                mGMSplashAD?.setSplashAdListener(mGMSplashADShowListener)
                // 广告渲染成功
                mOnGMSplashADLoadCallback?.onSplashRenderSuccess(ad)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, adError: CSJAdError?) {
                mOnGMSplashADLoadCallback?.onSplashRenderFail(ad, adError)
            }
        }
        mGMSplashADShowListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                mOnGMSplashADLoadCallback?.onSplashAdShow(ad)
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                mOnGMSplashADLoadCallback?.onSplashAdClick(ad)
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                mOnGMSplashADLoadCallback?.onSplashAdClose(ad, closeType)
            }
        }
    }

    /**
     * Runs when the observed lifecycle reaches destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        destroyAD()
    }

    /**
     * 销毁广告
     */
    fun destroyAD() {
        // Does nothing when no ad has rendered, because mGMSplashAD is still null then.
        mGMSplashAD?.mediationManager?.destroy()
        mGMSplashADLoadListener = null
        mGMSplashADShowListener = null
        mOnGMSplashADLoadCallback = null
        // Unregistering keeps a later destruction of the same lifecycle from calling destroyAD
        // again.
        mLifecycleRegistry?.removeObserver(this)
        mLifecycleRegistry = null
    }

    /**
     * 广告加载和渲染回调
     *
     */
    interface OnGMSplashADLoadCallback {

        /**
         * 开屏广告数据加载成功
         *
         * @param ad 广告数据
         */
        fun onSplashLoadSuccess(ad: CSJSplashAd?)

        /**
         * 开屏广告渲染成功
         *
         * @param ad 广告数据
         */
        fun onSplashRenderSuccess(ad: CSJSplashAd?)

        /**
         * 开屏广告数据加载失败
         *
         * @param error 错误数据
         */
        fun onSplashLoadFail(error: CSJAdError?)

        /**
         * 开屏广告渲染失败
         *
         * @param ad    广告数据
         * @param error 错误数据
         */
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)

        /**
         * 开屏广告展示回调
         *
         * @param ad 广告数据
         */
        fun onSplashAdShow(ad: CSJSplashAd?)

        /**
         * 开屏广告点击回调
         *
         * @param ad 广告数据
         */
        fun onSplashAdClick(ad: CSJSplashAd?)

        /**
         * 开屏广告关闭回调
         *
         * @param ad        广告数据
         * @param closeType 关闭类型
         */
        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }
}
