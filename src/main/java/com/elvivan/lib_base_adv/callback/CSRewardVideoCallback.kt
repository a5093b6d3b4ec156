/*
 * Callback for reward videos whose video events default to doing nothing, so implementors must
 * write only the three inherited click, close and failure methods.
 */
package com.elvivan.lib_base_adv.callback

interface CSRewardVideoCallback : CSBaseAdCallback {

    /**
     * 视频广告素材加载到位
     */
    fun onVideoAdLoadSuccess() {}

    /**
     * 视频广告开始播放
     */
    fun onVideoAdPlayStart() {}

    /**
     * 视频广告播放完成
     */
    fun onVideoAdPlayEnd() {}

    /**
     * 视频广告播放异常，[error] 播放出错时的额外信息
     */
    fun onVideoAdPlayError(error: String) {}

    /**
     * 奖励达成后的回调，[isReward] 奖励是否达成
     */
    fun onVideoRewarded(isReward: Boolean) {}
}
