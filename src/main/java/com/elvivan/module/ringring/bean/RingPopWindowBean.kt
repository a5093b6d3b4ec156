/*
 * Pairs a popup's optional image value with the functionId it belongs to.
 */
package com.elvivan.module.ringring.bean

data class RingPopWindowBean(
    val popupImage: String? = null,
    val functionId: Long
)
