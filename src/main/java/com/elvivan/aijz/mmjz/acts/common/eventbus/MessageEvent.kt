package com.elvivan.aijz.mmjz.acts.common.eventbus

/**
 * An event of the screenshot flow: 111 capture started, 222 parse finished, 333 still working.
 */
data class MessageEvent(val code: Int, val data: Any? = null)
