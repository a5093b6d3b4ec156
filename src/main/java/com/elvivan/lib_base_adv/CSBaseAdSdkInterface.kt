/*
 * Hook that CSAdFactory.advSdkInit forwards to; implementers may skip initCustomMap, whose default
 * does nothing.
 */
package com.elvivan.lib_base_adv

import android.content.Context
import com.elvivan.lib_base_adv.bean.AdvAppIdBean

interface CSBaseAdSdkInterface {
    fun sdkInit(context: Context, appIdBean: AdvAppIdBean)
    fun initCustomMap(map: HashMap<String, String>) {}
}
