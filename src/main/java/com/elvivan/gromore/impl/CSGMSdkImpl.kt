/*
 * CSAdFactory's SDK-init hook for GroMore: registers the GroMore adapters with the factory, then
 * initialises and starts the ad SDK with the CSJ app id that the page hands over.
 */
package com.elvivan.gromore.impl

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elvivan.lib_base_adv.CSBaseAdSdkInterface
import com.elvivan.lib_base_adv.bean.AdvAppIdBean

class CSGMSdkImpl : CSBaseAdSdkInterface {
    override fun sdkInit(context: Context, appIdBean: AdvAppIdBean) {
        CSGMAdModuleResgistry().registerStrategies()
        TTAdSdk.init(context, TTAdConfig.Builder().appId(appIdBean.csjAppId).build())
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                LogUtils.e("GroMore start success")
            }

            override fun fail(code: Int, msg: String?) {
                LogUtils.e("GroMore start fail: $code $msg")
            }
        })
    }
}
