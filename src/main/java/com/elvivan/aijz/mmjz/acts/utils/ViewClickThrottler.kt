/*
 * Throttles clicks with one shared record of the last accepted view and time, so only repeat
 * clicks on that same view are suppressed.
 */
package com.elvivan.aijz.mmjz.acts.utils

import android.view.View
import java.lang.ref.WeakReference

internal object ViewClickThrottler {
    private const val THROTTLE_INTERVAL_MS = 500L
    private var lastViewRef: WeakReference<View>? = null
    @Volatile
    private var lastClickTime: Long = 0L

    fun canClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val lastView = lastViewRef?.get()
        // The window is 500 ms inclusive, and rejected clicks don't update the time, so clicks at
        // 0, 300 and 600 ms give accept, reject, accept.
        if (lastView == view && now - lastClickTime <= THROTTLE_INTERVAL_MS) {
            return false
        }
        lastViewRef = WeakReference(view)
        lastClickTime = now
        return true
    }
}
