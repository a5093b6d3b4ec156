/*
 * Holds one ring-tone offer's identifiers, order and unsubscribe URLs, and flags; being
 * Serializable, it can travel in an Intent or Bundle extra.
 */
package com.elvivan.lib_bridge.ring.bean

import java.io.Serializable

data class RingInfoBean(

    val id: String,
    var subscribeUrl: String,
    val urlUnsub: String,
    var orderNo: String? = null,
    val hotNum: String,
    val deviceNo: String,
    val merchant: String,
    val ascriptionUrl: String,
    var goodsType: String? = null,
    var belong: String? = null,
    val bizType: String,
    val noAuthFlag: Int = 0
) : Serializable
