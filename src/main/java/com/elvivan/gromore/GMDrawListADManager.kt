/*
 * Loads a single draw feed ad through TTAdSdk, renders it, and passes it on only after rendering
 * succeeds. The manager is itself the SDK load listener. On load it takes the first ad, attaches
 * an express render listener and calls render. A successful render hands the ad to the callback. A
 * load error, a null or empty list, or a failed render all call onFailed instead. The callback
 * field is read when each SDK event arrives, so it should be set before a load starts.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class GMDrawListADManager : TTAdNative.DrawFeedAdListener {

    private var mOnGMDrawADLoadCallback: OnGMDrawADLoadCallback? = null

    /**
     * A later call replaces the callback, so results of a load already in flight go to the newest
     * one.
     */
    fun setGMDrawADLoadCallback(onGMDrawADLoadCallback: OnGMDrawADLoadCallback) {
        this.mOnGMDrawADLoadCallback = onGMDrawADLoadCallback
    }

    /**
     * Asks for one ad whose accepted image size is the full screen size reported by ScreenUtils,
     * for example 1080 by 2340. Because this manager is the listener, the result arrives in
     * onError or onDrawFeedAdLoad.
     */
    fun loadDrawAd(activity: Activity, adUnitId: String?) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
            .setAdCount(1)
            .build()
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        ttAdNative.loadDrawFeedAd(adSlot, this)
    }

    /**
     * Makes the same request as loadDrawAd, except that the caller gives the accepted image size.
     */
    fun loadAdv(activity: Activity, adUnitId: String?, width: Int, height: Int) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setImageAcceptedSize(width, height)
            .setAdCount(1)
            .build()
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        ttAdNative.loadDrawFeedAd(adSlot, this)
    }

    override fun onError(code: Int, message: String?) {
        mOnGMDrawADLoadCallback?.onFailed()
    }

    /**
     * Only the first ad is used, even if the list holds more than one.
     */
    override fun onDrawFeedAdLoad(drawFeedADList: MutableList<TTDrawFeedAd>?) {
        if (drawFeedADList.isNullOrEmpty()) {
            mOnGMDrawADLoadCallback?.onFailed()
            return
        }
        bindADRenderListener(drawFeedADList[0])
    }

    /**
     * The listener is set before render() so that the render outcome reaches it. Click and show
     * events are ignored.
     */
    private fun bindADRenderListener(drawFeedAD: TTDrawFeedAd) {
        drawFeedAD.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onAdClick() {

            }

            override fun onAdShow() {

            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                mOnGMDrawADLoadCallback?.onFailed()
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                mOnGMDrawADLoadCallback?.onDrawFeedADLoadSuccess(drawFeedAD)
            }
        })
        drawFeedAD.render()
    }

    /**
     * onFailed has an empty default, so implementers may ignore failures.
     */
    interface OnGMDrawADLoadCallback {
        fun onDrawFeedADLoadSuccess(drawFeedAD: TTDrawFeedAd)
        fun onFailed() {}
    }
}
