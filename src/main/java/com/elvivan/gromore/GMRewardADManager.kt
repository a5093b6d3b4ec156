/*
 * Loads one rewarded video ad with the user's verification data attached, shows it on request, and
 * relays each load, display and reward event to a single callback. setRewardVerifyInfo stores the
 * user id and token, and loadRewardVideoAD then writes them into the slot, so it must be called
 * first. Each load rebuilds both listeners through initListener. Only the load event stores the ad
 * that showRewardVideoAD later displays with the interaction listener attached. An attached
 * Lifecycle runs destroyAD on destroy, which releases mediation resources, drops the listeners and
 * callback, and detaches the observer.
 */
package com.elvivan.gromore

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager

class GMRewardADManager : DefaultLifecycleObserver {

    /**
     * 请在页面资源释放时销毁广告，以告知融合SDK销毁广告并释放资源。
     */
    private var mGMRewardAD: TTRewardVideoAd? = null
    private var mGMRewardedADLoadListener: TTAdNative.RewardVideoAdListener? = null
    private var mGMRewardedADShowListener: TTRewardVideoAd.RewardAdInteractionListener? = null
    private var mOnGMRewardedADLoadCallback: OnGMRewardedADLoadCallback? = null
    /**
     * Both stay null until setRewardVerifyInfo runs; if a load happens before that, null values
     * are passed to the slot.
     */
    private var mUserId: String? = null
    private var mUserToken: String? = null
    private var mLifecycleRegistry: Lifecycle? = null

    /**
     * Registering makes the owner's ON_DESTROY call destroyAD.
     */
    fun addLifecycle(lifecycleRegistry: Lifecycle) {
        mLifecycleRegistry = lifecycleRegistry
        mLifecycleRegistry?.addObserver(this)
    }

    fun setGMRewardedADLoadCallback(onGMRewardedADLoadCallback: OnGMRewardedADLoadCallback) {
        mOnGMRewardedADLoadCallback = onGMRewardedADLoadCallback
    }

    /**
     * The values are read at load time, so calling this after loadRewardVideoAD affects only the
     * next load. A userId of 42 becomes the string "42".
     */
    fun setRewardVerifyInfo(userId: Long, userToken: String) {
        // 激励校验信息，加载激励视频时写入广告位配置
        mUserId = userId.toString()
        mUserToken = userToken
    }

    fun getGMRewardAD(): TTRewardVideoAd? {
        return mGMRewardAD
    }

    /**
     * The same token is attached under three keys, "pangle", "gdt" and "baidu", while the user id
     * goes to setUserID.
     */
    fun loadRewardVideoAD(activity: Activity, adUnitId: String?) {
        val adSlot = AdSlot.Builder()
            .setCodeId(adUnitId)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("pangle", mUserToken)
                    .setExtraObject("gdt", mUserToken)
                    .setExtraObject("baidu", mUserToken)
                    .build()
            )
            .setUserID(mUserId)
            .build()
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Runs before loadRewardVideoAd because the listener passed to it is the one this call
        // just created.
        initListener()
        ttAdNative.loadRewardVideoAd(adSlot, mGMRewardedADLoadListener)
    }

    /**
     * Does nothing until onRewardVideoAdLoad has stored an ad. The interaction listener is set
     * first so that onAdShow and later events reach the callback.
     */
    fun showRewardVideoAD(activity: Activity) {
        mGMRewardAD?.let {
            it.setRewardAdInteractionListener(mGMRewardedADShowListener)
            it.showRewardVideoAd(activity)
        }
    }

    private fun initListener() {
        mGMRewardedADLoadListener = object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                mOnGMRewardedADLoadCallback?.onError(code, message)
            }

            // Only this event stores the ad; onRewardVideoCached below just forwards, so
            // showRewardVideoAD uses the ad delivered here.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                this@GMRewardADManager.mGMRewardAD = ad
                mOnGMRewardedADLoadCallback?.onRewardVideoAdLoad(ad)
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                mOnGMRewardedADLoadCallback?.onRewardVideoCached(ad)
            }

            @Deprecated("Deprecated in Java")
            override fun onRewardVideoCached() {

            }
        }

        mGMRewardedADShowListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                mOnGMRewardedADLoadCallback?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                mOnGMRewardedADLoadCallback?.onAdVideoBarClick()
            }

            override fun onAdClose() {
                mOnGMRewardedADLoadCallback?.onAdClose()
            }

            // Left empty, so reward results reach the callback only through onRewardArrived.
            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {

            }

            override fun onSkippedVideo() {
                mOnGMRewardedADLoadCallback?.onSkippedVideo()
            }

            override fun onVideoComplete() {
                mOnGMRewardedADLoadCallback?.onVideoComplete()
            }

            override fun onVideoError() {
                mOnGMRewardedADLoadCallback?.onVideoError()
            }

            // Passes the SDK's validity flag, reward type and extra data through unchanged,
            // leaving the callback to decide whether to grant the reward.
            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
                mOnGMRewardedADLoadCallback?.onRewardArrived(isRewardValid, rewardType, extraInfo)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyAD()
    }

    /**
     * Clears the listeners and callback, so any SDK events that still arrive afterwards are
     * dropped by the null-safe calls.
     */
    fun destroyAD() {
        mGMRewardAD?.let {
            val mediationManager: MediationRewardManager? = it.mediationManager
            if (mediationManager != null) {
                mediationManager.destroy()
            }
        }
        mGMRewardedADLoadListener = null
        mGMRewardedADShowListener = null
        mOnGMRewardedADLoadCallback = null
        mLifecycleRegistry?.removeObserver(this)
        mLifecycleRegistry = null
    }
    /**
     * Six members have no default body and must be implemented: onError, onRewardVideoCached,
     * onAdShow, onAdClose, onVideoError and onRewardArrived.
     */
    interface OnGMRewardedADLoadCallback {
        fun onError(code: Int, message: String?)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd?){}
        fun onRewardVideoCached(ad: TTRewardVideoAd?)
        fun onAdShow()
        fun onAdVideoBarClick(){}
        fun onAdClose()
        fun onVideoComplete(){}
        fun onVideoError()
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?)
        fun onSkippedVideo(){}
    }
}
