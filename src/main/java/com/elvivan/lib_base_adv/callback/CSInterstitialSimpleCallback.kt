/*
 * Gives empty defaults for every interstitial and base event, so implementors override only the
 * events they need and none is required.
 */
package com.elvivan.lib_base_adv.callback

/**
 * - @Description：可多个回调实现
 */

interface CSInterstitialSimpleCallback : CSInterstitialCallback {

    override fun onAdClicked() {}
    override fun onAdClosed() {}

    override fun onAdFailed(errorCode: Int, errorMsg: String) {}

    override fun onAdLoaded() {}

    override fun onVideoPlayStart() {}

    override fun onVideoPlayEnd() {}
}
