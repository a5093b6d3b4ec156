/*
 * Runs the GDT adapters' work on a shared thread pool, and hands work on to the main thread from
 * that pool.
 */
package com.elvivan.gromore.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object ThreadUtils {
    private val threadPool: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnThreadPool(task: Runnable): Future<*> = threadPool.submit(task)

    @JvmStatic
    fun <T> runOnThreadPool(task: Callable<T>): Future<T> = threadPool.submit(task)

    @JvmStatic
    fun runOnUIThreadByThreadPool(task: Runnable) {
        threadPool.execute { mainHandler.post(task) }
    }
}
