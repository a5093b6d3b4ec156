/*
 * Provides a click-listener extension that forwards to ViewClickThrottler and drops the clicks it
 * rejects.
 */
@file:JvmName("ViewClickThrottlerKt")

package com.elvivan.aijz.mmjz.acts.utils

import android.view.View

fun View.setOnSingleClick(action: (View) -> Unit) {
    setOnClickListener {
        if (ViewClickThrottler.canClick(it)) {
            action(it)
        }
    }
}
