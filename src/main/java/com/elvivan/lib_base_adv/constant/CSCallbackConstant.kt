/*
 * Names the ad callback events as string constants; each value is the callback's own method name,
 * such as onAdLoaded, so an event can be passed around or compared as plain text.
 */
package com.elvivan.lib_base_adv.constant

/**
 * Constants are compile-time values, inlined wherever they are used.
 */
object CSCallbackConstant {
    
    //--------------广告回调------------------
    //广告加载成功
    const val ADV_CALLBACK_TYPE_ADLOADED = "onAdLoaded"
    //广告展示成功
    const val ADV_CALLBACK_TYPE_ADSHOW = "onAdShow"
    //广告加载失败
    const val ADV_CALLBACK_TYPE_ADFAILED = "onAdFailed"
    //广告点击
    const val ADV_CALLBACK_TYPE_ADCLICKED = "onAdClicked"
    //广告关闭
    const val ADV_CALLBACK_TYPE_ADCLOSE = "onAdClose"
    //广告结束
    const val ADV_CALLBACK_TYPE_VIDEOCOMPLETE = "onVideoComplete"
    //广告加载成功
    const val ADV_CALLBACK_TYPE_VIDEOADLOADSUCCESS = "onVideoAdLoadSuccess"
    //广告播放错误
    const val ADV_CALLBACK_TYPE_VIDEOADPLAYERROR = "onVideoAdPlayError"
    //跳过视频
    const val ADV_CALLBACK_TYPE_SKIPPEDVIDEO = "onSkippedVideo"
    //发放奖励
    const val ADV_CALLBACK_TYPE_REWARDARRIVED = "onRewardArrived"
}
