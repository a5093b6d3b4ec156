/*
 * Contract for batch preloading: register placement ID lists for each ad type, then call
 * startPreload with a request count and interval.
 */
package com.elvivan.lib_base_adv.strategy

import com.elvivan.lib_base_adv.callback.CSBaseAdCallback

/**
 * 高阶: 预加载请求管理接口
 */
interface CSPreloadAdStrategy : CSBaseAdStrategy {

    /**
     * Empty override, so a callback set through the base contract is ignored.
     */
    override fun setAdCallback(callback: CSBaseAdCallback) {

    }

    /**
     * No-op; placements arrive through the list methods below instead.
     */
    override fun loadAdv(placementId: String) {

    }

    /**
     * 添加激励视频广告位ID列表
     */
    fun addRewardVideoAdList(rewardVideoADSpace: List<String>)

    /**
     * 添加插屏广告位ID列表
     */
    fun addInterstitialFullADList(interstitialFullADSpaceList: List<String>)

    /**
     * 添加原生广告位ID列表
     */
    fun addNativeADList(nativeADSpaceList: List<String>)

    /**
     * 开始预加载
     *
     * @param preloadRequestNum      预加载请求数
     * @param preloadRequestInterval 预加载请求间隔
     */
    fun startPreload(preloadRequestNum: Int, preloadRequestInterval: Int)

}
