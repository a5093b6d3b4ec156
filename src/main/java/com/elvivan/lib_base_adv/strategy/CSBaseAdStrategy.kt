/*
 * Sets the common contract for every ad strategy: an SDK name, loading by placement, and a
 * callback.
 */
package com.elvivan.lib_base_adv.strategy

import com.elvivan.lib_base_adv.callback.CSBaseAdCallback

interface CSBaseAdStrategy {

    /** 广告sdk名称 */
    fun getSdkName(): String

    fun loadAdv(placementId: String)

    fun setAdCallback(callback: CSBaseAdCallback)
}
