/*
 * Holds a map from ad type to factory lambda and one SDK-init hook. create looks up the factory by
 * config.type, invokes it, and casts the result to the type the caller asks for.
 */
package com.elvivan.lib_base_adv

import android.app.Activity
import android.content.Context
import com.elvivan.lib_base_adv.bean.AdvAppIdBean
import com.elvivan.lib_base_adv.config.CSBaseAdConfig
import com.elvivan.lib_base_adv.config.CSBaseAdType
import com.elvivan.lib_base_adv.strategy.CSBaseAdStrategy

object CSAdFactory {

    private val strategyRegistry = mutableMapOf<
            CSBaseAdType,
            (Activity, CSBaseAdConfig) -> Any
            >()

    fun register(
        type: CSBaseAdType,
        factory: (Activity, CSBaseAdConfig) -> Any
    ) {
        // A second registration for the same type replaces the first.
        strategyRegistry[type] = factory
    }

    fun <T : CSBaseAdStrategy> create(
        activity: Activity,
        config: CSBaseAdConfig
    ): T {
        // Throws IllegalArgumentException when nothing is registered for config.type; ZEGAdManager
        // catches it and returns null.
        return (strategyRegistry[config.type]?.invoke(activity, config)
                as? T)
            ?: throw IllegalArgumentException("未注册的广告策略：${config.type}")
    }

    /**
     * Holds at most one hook, and each registerSdkInit call replaces the previous one.
     */
    private var adSdkInitRegistry: CSBaseAdSdkInterface? = null
    fun registerSdkInit(
        sdkInit: CSBaseAdSdkInterface
    ) {
        adSdkInitRegistry = sdkInit
    }

    fun advSdkInit(context: Context, appIdBean: AdvAppIdBean) {
        // With no hook registered this call silently does nothing.
        adSdkInitRegistry?.sdkInit(context, appIdBean)
    }

}
