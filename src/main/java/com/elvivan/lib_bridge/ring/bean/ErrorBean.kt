package com.elvivan.lib_bridge.ring.bean

/**
 * A failed ring order as the ring page reports it: its error code and message.
 */
class ErrorBean {
    var errorCode: Int = 0
    var message: String? = null
}
