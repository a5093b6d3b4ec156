/*
 * Gives empty defaults for the exposure and base events, leaving only onLoadSuccess for
 * implementors to write.
 */
package com.elvivan.lib_base_adv.callback

interface CSNativeAdListSimpleCallback : CSNativeAdListCallback {

    override fun onADExposed() {}

    override fun onAdClicked() {}

    override fun onAdClosed() {}

    override fun onAdFailed(errorCode: Int, errorMsg: String) {}
}
