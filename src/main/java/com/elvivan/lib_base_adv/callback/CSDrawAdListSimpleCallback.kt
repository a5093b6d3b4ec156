/*
 * Gives empty defaults for every event except onLoadSuccess, which implementors must still write.
 */
package com.elvivan.lib_base_adv.callback

interface CSDrawAdListSimpleCallback : CSDrawAdListCallback {

    override fun onADExposed() {}

    override fun onAdClicked() {}

    override fun onAdClosed() {}

    override fun onAdFailed(errorCode: Int, errorMsg: String) {}
}
