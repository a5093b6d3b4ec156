/*
 * Defines the click, close and failure events that every ad callback interface here extends.
 */
package com.elvivan.lib_base_adv.callback

interface CSBaseAdCallback {

    fun onAdClicked()

    fun onAdClosed()

    fun onAdFailed(errorCode: Int, errorMsg: String)
}
