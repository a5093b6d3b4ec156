/*
 * Adapts GMSplashADManager to CSSplashAdStrategy and turns the manager's load, render, show, click
 * and close events into CSSplashAdCallback calls. The manager is built lazily with its callback
 * object on the first load, show or destroy. Success is reported to the listener only after
 * rendering, with the adapter itself passed along, so the caller can then call showAd with a
 * container. Failures from loading and rendering share one flag.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.elvivan.gromore.GMSplashADManager
import com.elvivan.lib_base_adv.callback.CSBaseAdCallback
import com.elvivan.lib_base_adv.callback.CSSplashAdCallback
import com.elvivan.lib_base_adv.strategy.CSSplashAdStrategy

class CSGMSplashAdapter(val activity: Activity): CSSplashAdStrategy, CSGMBaseAdapter {
    private var mListener: CSSplashAdCallback? = null
    private val mSplashAd: GMSplashADManager by lazy {
        GMSplashADManager().apply {
            setGMSplashADLoadCallback(object : GMSplashADManager.OnGMSplashADLoadCallback {
                // A failure is reported to the listener only once
                private var isEnterFailed: Boolean = false

                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

                }

                // isEnterFailed is shared with onSplashRenderFail and is never reset, so after the
                // first failure any later failure stays silent for the life of this adapter. A
                // missing error is reported as code -1 with the fixed message.
                override fun onSplashLoadFail(error: CSJAdError?) {

                    if (isEnterFailed) {
                        return
                    }
                    isEnterFailed = true

                    mListener?.onAdFailed(error?.code ?: -1, error?.msg ?: "未知错误")
                }

                // The adapter is passed here because it is the handle the listener uses to display
                // the splash.
                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {

                    mListener?.onSplashLoadSuccess(this@CSGMSplashAdapter)
                }


                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {

                    if (isEnterFailed) {
                        return
                    }
                    isEnterFailed = true

                    mListener?.onAdFailed(error?.code ?: -1, error?.msg ?: "未知错误")
                }


                // The ecpm falls back to "0" and the channel to "-1" when the SDK gives no
                // show-ecpm data.
                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    mListener?.onSplashAdShow(
                        ad?.mediationManager?.showEcpm?.ecpm ?: "0",
                        ad?.mediationManager?.showEcpm?.channel ?: "-1",
                    )
                }


                override fun onSplashAdClick(ad: CSJSplashAd?) {
                    mListener?.onAdClicked()
                }


                // closeType is ignored, so every kind of close gives the same onAdClosed.
                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                    mListener?.onAdClosed()
                }
            })
        }
    }

    /**
     * Until the manager holds a splash ad, the safe call does nothing and nothing is shown.
     */
    override fun showAd(adContainer: ViewGroup) {
        mSplashAd.getGMSplashAD()?.showSplashView(adContainer)
    }

    override fun destroy() {
        mSplashAd.destroyAD()
    }

    override fun loadAdv(placementId: String) {
        mSplashAd.loadSplashAD(activity,placementId)
    }

    override fun setAdCallback(callback: CSBaseAdCallback) {
        mListener = callback as CSSplashAdCallback
    }
}
