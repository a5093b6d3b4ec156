/*
 * Wraps the default EventBus so register and unregister are idempotent and posts go through one
 * place.
 */
package com.elvivan.aijz.mmjz.acts.common.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * Registers subscribers once and posts events on the default EventBus.
 */
object EventBusUtil {

    fun register(subscriber: Any) {
        // EventBus throws if an object is registered twice, so the check makes repeated calls
        // safe.
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }

    fun post(event: MessageEvent) {
        EventBus.getDefault().post(event)
    }

    /**
     * Same as post.
     */
    fun postMessage(event: MessageEvent) = post(event)
}
