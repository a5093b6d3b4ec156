/*
 * Defines a closed set of ad formats as singleton objects, and because the class is sealed, a when
 * over CSBaseAdType can cover every case without an else branch.
 */
package com.elvivan.lib_base_adv.config

sealed class CSBaseAdType{

    object NativeListFeed : CSBaseAdType() //NativeListFeed   feedList模式

    object NativeAdFeed : CSBaseAdType() //NativeAdFeed  feed模式

    object DrawAd : CSBaseAdType()
    object PreloadAd : CSBaseAdType() //PreloadAd  预加载广告
    object Splash : CSBaseAdType() //Splash  启动广告
    object Interstitial : CSBaseAdType() //Interstitial  插屏
    object Banner : CSBaseAdType() //Banner  横幅
    object RewardVideo : CSBaseAdType() //RewardVideo  奖励
}
