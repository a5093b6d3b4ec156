/*
 * Interstitial contract; its getNetWorkId returns a String, unlike the native list's Int.
 */
package com.elvivan.lib_base_adv.strategy

interface CSInterstitialStrategy : CSBaseAdStrategy {

    fun showAdv()

    fun destroyAdv()

    fun getEcpm(): String

    fun getNetWorkId(): String

    fun loadAdvNotShow(placementId: String)
}
