/*
 * Implements ICSTTSdkInterface by starting the BDConvert SDK with logging and its own OAID
 * collection turned off. The OAID and Android ID callbacks pull their values from CSTTSdkManager
 * instead.
 */
package com.elvivan.lib_ttsdk

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.bytedance.ads.convert.depend.CustomOaidCallback
import com.elvivan.lib_comm_interface.CSTTSdkManager
import com.elvivan.lib_comm_interface.ICSTTSdkInterface

class CSTtGySdkImpl: ICSTTSdkInterface {

    override fun sdkInit() {
        LogUtils.e("CSTtGySdkImpl sdkInit")
        BDConvert.init(Utils.getApp(), BDConvertConfig().apply {
            this.enableLog = false
            this.enableOAID = false
            // Each callback maps a null from CSTTSdkManager to an empty string, so the SDK never
            // receives null.
            this.customOaidCallback = CustomOaidCallback {
                return@CustomOaidCallback CSTTSdkManager.OAID?:""
            }
            this.customAndroidIDCallback = CustomAndroidIDCallback {
                return@CustomAndroidIDCallback CSTTSdkManager.androidId?:""
            }
        }, ActivityUtils.getTopActivity())
    }
}
