/*
 * Gives callers one method per ad type, each building a CSBaseAdConfig for that type and passing
 * it to CSAdFactory.create. The strategy type create returns is inferred from each method's
 * declared return type. Banner and both native methods also pass an optional size, while the
 * others send the type alone. Any Exception, such as the IllegalArgumentException for an
 * unregistered type, is printed and turned into null. Callers therefore get null until some module
 * has registered that type, and must check for it.
 */
package com.elvivan.lib_base_adv

import android.app.Activity
import com.elvivan.lib_base_adv.config.CSAdSize
import com.elvivan.lib_base_adv.config.CSBaseAdConfig
import com.elvivan.lib_base_adv.config.CSBaseAdType
import com.elvivan.lib_base_adv.strategy.CSBannerAdStrategy
import com.elvivan.lib_base_adv.strategy.CSDrawAdListStrategy
import com.elvivan.lib_base_adv.strategy.CSInterstitialStrategy
import com.elvivan.lib_base_adv.strategy.CSNativeAdListStrategy
import com.elvivan.lib_base_adv.strategy.CSNativeAdStrategy
import com.elvivan.lib_base_adv.strategy.CSPreloadAdStrategy
import com.elvivan.lib_base_adv.strategy.CSRewardVideoAdStrategy
import com.elvivan.lib_base_adv.strategy.CSSplashAdStrategy

object ZEGAdManager {

    /**
     * adSize defaults to null and travels inside the config; the GroMore banner factory receives
     * the whole config.
     */
    fun createBannerAd(activity: Activity, adSize: CSAdSize? = null): CSBannerAdStrategy? {
        return try {
            // No type argument is written: T resolves to CSBannerAdStrategy from the function's
            // return type.
            CSAdFactory.create(
                activity,
                CSBaseAdConfig(
                    CSBaseAdType.Banner,
                    adSize
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Null here means creation failed, most often because Banner was never registered.
            null
        }
    }

    /**
     * Uses NativeAdFeed, a registry entry separate from the NativeListFeed entry used by
     * createNativeAd's list variant.
     */
    fun createNativeAd(activity: Activity, adSize: CSAdSize? = null): CSNativeAdStrategy? {
        return try {
            CSAdFactory.create(
                activity,
                CSBaseAdConfig(
                    CSBaseAdType.NativeAdFeed,
                    adSize
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Registered separately from createNativeAd, so one of the two native types can be missing
     * while the other works.
     */
    fun createNativeListAd(activity: Activity, adSize: CSAdSize? = null): CSNativeAdListStrategy? {
        return try {
            CSAdFactory.create(
                activity,
                CSBaseAdConfig(
                    CSBaseAdType.NativeListFeed,
                    adSize
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The config carries only the type; the GroMore RewardVideo factory ignores the config anyway.
     */
    fun createRewardAd(activity: Activity): CSRewardVideoAdStrategy? {
        return try {
            CSAdFactory.create(
                activity,
                CSBaseAdConfig(
                    CSBaseAdType.RewardVideo,
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Like the reward method, this sends no size; the registered interstitial factory takes only
     * the Activity.
     */
    fun createInterstitialAd(activity: Activity): CSInterstitialStrategy? {
        return try {
            CSAdFactory.create(
                activity,
                CSBaseAdConfig(
                    CSBaseAdType.Interstitial,
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A failure here returns null, so a splash screen relying on it must handle the missing ad.
     */
    fun createSplashAd(activity: Activity): CSSplashAdStrategy? {
        return try {
            CSAdFactory.create(
                activity,
                CSBaseAdConfig(
                    CSBaseAdType.Splash,
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the PreloadAd strategy, built like the others from a type-only config.
     */
    fun createPreloadAdManager(activity: Activity): CSPreloadAdStrategy? {
        return try {
            CSAdFactory.create(
                activity,
                CSBaseAdConfig(
                    CSBaseAdType.PreloadAd
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * DrawAd factory output is cast to CSDrawAdListStrategy; any Exception raised during creation
     * becomes null below.
     */
    fun createDrawAd(activity: Activity): CSDrawAdListStrategy? {
        return try {
            CSAdFactory.create(
                activity,
                CSBaseAdConfig(
                    CSBaseAdType.DrawAd
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
