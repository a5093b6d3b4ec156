package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread, now or after a delay; pending tasks can be cancelled together.
 */
object ThreadPoolUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun executeInMainThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    fun executeInMainThreadDelayed(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }

    fun cancelAllMainThreadTasks() {
        mainHandler.removeCallbacksAndMessages(null)
    }
}
