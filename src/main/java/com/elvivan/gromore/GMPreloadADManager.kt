/*
 * Collects mediation preload requests, one per add call, and hands the whole collection to the
 * SDK's mediation manager in startPreload. Each add method appends an entry built from a default
 * AdSlot, a fixed type number and the given list of ad unit ids.
 */
package com.elvivan.gromore

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo

class GMPreloadADManager {

    private var mGMPreloadRequestInfoList: MutableList<IMediationPreloadRequestInfo> = mutableListOf()

    fun addInterstitialFullADList(interstitialFullADSpaceList: List<String>) {
        val adSlot = AdSlot.Builder().build()
        mGMPreloadRequestInfoList.add(
            MediationPreloadRequestInfo(
                8,
                adSlot,
                interstitialFullADSpaceList
            )
        )
    }

    /**
     * Passes the same type number as addVerticalFeedADList, so the two differ only in the id list
     * they append.
     */
    fun addHorizontalFeedADList(horizontalFeedADSpaceList: List<String>) {
        val adSlot = AdSlot.Builder().build()
        mGMPreloadRequestInfoList.add(
            MediationPreloadRequestInfo(
                5,
                adSlot,
                horizontalFeedADSpaceList
            )
        )
    }

    fun addVerticalFeedADList(verticalFeedADSpaceList: List<String>) {
        val adSlot = AdSlot.Builder().build()
        mGMPreloadRequestInfoList.add(
            MediationPreloadRequestInfo(
                5,
                adSlot,
                verticalFeedADSpaceList
            )
        )
    }

    fun addRewardVideoADList(rewardVideoADSpaceList: List<String>) {
        val adSlot = AdSlot.Builder().build()
        mGMPreloadRequestInfoList.add(
            MediationPreloadRequestInfo(
                7,
                adSlot,
                rewardVideoADSpaceList
            )
        )
    }

    /**
     * Sends every entry added so far, since the list is never cleared. The call is skipped when
     * getMediationManager yields null, and the count and interval are passed through unchanged.
     */
    fun startPreload(activity: Activity, preloadRequestNum: Int, preloadRequestInterval: Int) {
        val mediationManager = TTAdSdk.getMediationManager()
        mediationManager?.preload(activity, mGMPreloadRequestInfoList, preloadRequestNum, preloadRequestInterval)
    }

}
