/*
 * Registers one factory lambda for each of eight ad types in CSAdFactory, each building the
 * matching GroMore adapter around the calling Activity. Only the Banner, NativeAdFeed and
 * NativeListFeed adapters receive the CSBaseAdConfig; the other five take the Activity alone and
 * ignore the config. registerStrategies must run before any CSAdFactory.create call, or the lookup
 * finds no entry and create throws.
 */
package com.elvivan.gromore.impl

import com.blankj.utilcode.util.LogUtils
import com.elvivan.gromore.adapter.CSGMBannerAdapter
import com.elvivan.gromore.adapter.CSGMDrawListAdapter
import com.elvivan.gromore.adapter.CSGMFeedAdapter
import com.elvivan.gromore.adapter.CSGMFeedListAdapter
import com.elvivan.gromore.adapter.CSGMInterstitialFullAdapter
import com.elvivan.gromore.adapter.CSGMPreloadAdAdapter
import com.elvivan.gromore.adapter.CSGMRewardVideoAdapter
import com.elvivan.gromore.adapter.CSGMSplashAdapter
import com.elvivan.lib_base_adv.CSAdFactory
import com.elvivan.lib_base_adv.CSBaseAdModuleRegistry
import com.elvivan.lib_base_adv.config.CSBaseAdType

class CSGMAdModuleResgistry:CSBaseAdModuleRegistry {
    override fun registerStrategies() {
        LogUtils.e("registerStrategies init")
        // Registration overwrites by type, so calling registerStrategies twice, or registering the
        // same type elsewhere later, keeps only the latest factory for that type.
        CSAdFactory.register(CSBaseAdType.Banner) { activity, config ->
            CSGMBannerAdapter(activity, config)
        }
        CSAdFactory.register(CSBaseAdType.NativeAdFeed) { activity, config ->
            CSGMFeedAdapter(activity, config)
        }
        CSAdFactory.register(CSBaseAdType.NativeListFeed) { activity, config ->
            CSGMFeedListAdapter(activity, config)
        }
        // The config is dropped here with "_", so any size set on an Interstitial config never
        // reaches the adapter.
        CSAdFactory.register(CSBaseAdType.Interstitial) { activity, _ ->
            CSGMInterstitialFullAdapter(activity)
        }
        CSAdFactory.register(CSBaseAdType.RewardVideo) { activity, _ ->
            CSGMRewardVideoAdapter(activity)
        }
        CSAdFactory.register(CSBaseAdType.Splash) { activity, _ ->
            CSGMSplashAdapter(activity)
        }
        CSAdFactory.register(CSBaseAdType.PreloadAd) { activity, _ ->
            CSGMPreloadAdAdapter(activity)
        }
        CSAdFactory.register(CSBaseAdType.DrawAd) { activity, _ ->
            CSGMDrawListAdapter(activity)
        }
    }
}
