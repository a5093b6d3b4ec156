/*
 * Native contract that adds a sized load overload and destroy to the base.
 */
package com.elvivan.lib_base_adv.strategy

import com.elvivan.lib_base_adv.config.CSAdSize

interface CSNativeAdStrategy : CSBaseAdStrategy {
    fun loadAdv(placementId: String, adSize: CSAdSize)

    fun destroy()
}
