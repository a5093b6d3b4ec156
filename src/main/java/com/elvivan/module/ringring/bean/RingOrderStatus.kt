/*
 * Carries an order's signStatus as an uninterpreted string.
 */
package com.elvivan.module.ringring.bean

data class RingOrderStatus(
    val signStatus: String
)
