/*
 * Passes placement lists and preload settings straight to one GMPreloadADManager created with the
 * adapter. The preload runs on the activity passed in at construction. Native placements go into
 * the manager's horizontal feed list.
 */
package com.elvivan.gromore.adapter

import android.app.Activity
import com.elvivan.gromore.GMPreloadADManager
import com.elvivan.lib_base_adv.strategy.CSPreloadAdStrategy

class CSGMPreloadAdAdapter(val activity: Activity): CSPreloadAdStrategy, CSGMBaseAdapter {
    private val mGMPreloadADManager = GMPreloadADManager()

    override fun addInterstitialFullADList(interstitialFullADSpaceList: List<String>) {
        mGMPreloadADManager.addInterstitialFullADList(interstitialFullADSpaceList)
    }

    override fun addNativeADList(nativeADSpaceList: List<String>) {
        mGMPreloadADManager.addHorizontalFeedADList(nativeADSpaceList)
    }

    override fun addRewardVideoAdList(rewardVideoADSpace: List<String>) {
        mGMPreloadADManager.addRewardVideoADList(rewardVideoADSpace)
    }

    /**
     * The request count and interval are handed over unchanged, and the manager gives them their
     * meaning.
     */
    override fun startPreload(preloadRequestNum: Int, preloadRequestInterval: Int) {
        mGMPreloadADManager.startPreload(activity, preloadRequestNum, preloadRequestInterval)
    }
}
