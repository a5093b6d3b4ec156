/*
 * Gives empty defaults for the show, dislike-show, dislike-cancel and base events, while
 * onLoadSuccess and onDislikeSelected stay abstract.
 */
package com.elvivan.lib_base_adv.callback

interface CSNativeAdSimpleCallback : CSNativeAdCallback {

    override fun onShow() {}

    override fun onDislikeShow() {}

    override fun onDislikeCancel() {}

    override fun onAdClicked() {}

    override fun onAdClosed() {}

    override fun onAdFailed(errorCode: Int, errorMsg: String) {}
}
