/*
 * Wraps GMRewardADManager as a CSRewardVideoAdStrategy and relays its events to the
 * CSRewardVideoCallback set through setAdCallback. The manager is created lazily on the first load
 * or destroy. A load always ends in playback, because the cached callback reports success and then
 * shows the video at once.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elvivan.gromore.GMRewardADManager
import com.elvivan.lib_base_adv.callback.CSBaseAdCallback
import com.elvivan.lib_base_adv.callback.CSRewardVideoCallback
import com.elvivan.lib_base_adv.strategy.CSRewardVideoAdStrategy

class CSGMRewardVideoAdapter(val activity: Activity): CSRewardVideoAdStrategy, CSGMBaseAdapter {
    private var mListener : CSRewardVideoCallback? = null

    private val mRewardAd: GMRewardADManager by lazy {
        GMRewardADManager().apply {
            setGMRewardedADLoadCallback(object :
                GMRewardADManager.OnGMRewardedADLoadCallback {
                override fun onError(code: Int, msg: String?) {
                    mListener?.onAdFailed(code, msg?:"未知错误")
                }

                // The listener hears of the success before the show starts, so
                // onVideoAdLoadSuccess comes before onVideoAdPlayStart.
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    mListener?.onVideoAdLoadSuccess()
                    showRewardVideoAD(activity)
                }

                override fun onAdShow() {
                    mListener?.onVideoAdPlayStart()
                }

                override fun onAdClose() {
                    mListener?.onAdClosed()
                }

                // Playback errors get a fixed message, since the manager's callback supplies no
                // details.
                override fun onVideoError() {
                    mListener?.onVideoAdPlayError("视频播放失败")
                }

                // Only the validity flag reaches the listener, and rewardType and extraInfo are
                // dropped.
                override fun onRewardArrived(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?
                ) {
                    mListener?.onVideoRewarded(isRewardValid)
                }
            })
        }
    }
    override fun destroyAdv() {
        mRewardAd.destroyAD()
    }

    override fun loadAdv(placementId: String) {
        mRewardAd.loadRewardVideoAD(activity, placementId)
    }

    /**
     * An unchecked cast, so any other callback type throws ClassCastException.
     */
    override fun setAdCallback(callback: CSBaseAdCallback) {
        mListener = callback as CSRewardVideoCallback
    }
}
