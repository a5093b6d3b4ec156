/*
 * Foreground service that hosts screen capture. An intent carrying ACTION_FLAG either promotes the
 * service to the foreground, with a notification from ScreenshotNoticeManager, and starts capture
 * through ScreenshotManager, or it demotes and stops the service. The companion flag
 * isStartedServing can be read from anywhere but is written only here. It stops a repeated start
 * from calling startForeground and firstStartScreenCapture twice, and it is cleared on stop and on
 * destroy. Any exception while handling a flag falls back to the stop path.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import com.blankj.utilcode.util.LogUtils
import com.elvivan.aijz.mmjz.acts.common.eventbus.EventBusUtil
import com.elvivan.aijz.mmjz.acts.common.eventbus.MessageEvent
import com.elvivan.aijz.mmjz.acts.common.screenshot.ScreenshotManager
import com.elvivan.aijz.mmjz.acts.common.screenshot.ScreenshotNoticeManager

import kotlin.jvm.JvmStatic

class ScreenCaptureService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        LogUtils.eTag(TAG, "---------onBind---------")
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.eTag(TAG, "---------onStartCommand---------")

        // 检查 Intent 是否包含启动截图服务的指令
        if (intent != null) {
            // An intent without the flag returns START_STICKY at once; an unrecognised flag value
            // likewise does nothing.
            val actionFlag = intent.getStringExtra(ACTION_FLAG) ?: return START_STICKY
            LogUtils.eTag(TAG, "---------actionFlag--------- $actionFlag")
            try {
                if (actionFlag == ACTION_START_FOREGROUND) {
                    handleStartForeground()
                } else if (actionFlag == ACTION_STOP_FOREGROUND) {
                    handleStopForeground()
                }
            } catch (e: Exception) {
                LogUtils.eTag(TAG, e)
                // A failed start is turned into a full stop, so the service does not linger in a
                // half-started state.
                handleStopForeground()
            }
        }
        // START_STICKY 表示系统在服务崩溃后会尝试重启服务
        return START_STICKY
    }

    /**
     * 更新Foreground
     */
    private fun handleStartForeground() {
        if (isStartedServing) {
            LogUtils.eTag(TAG, "Service is already started, ignoring start command.")
            return
        }

        // 创建通知
        val notification =
            ScreenshotNoticeManager.buildNotification()
        // 调用 startForeground 将服务提升为前台服务
        // 注意：在 Android 10 及以上版本，需要为前台服务指定类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q on, startForeground takes a service type; media projection is declared here.
            startForeground(2111, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(2111, notification)
        }
        // Set only after startForeground returns; if it throws, the flag stays false and a later
        // start is allowed.
        isStartedServing = true
        LogUtils.eTag(TAG, "Foreground service started.")
        ScreenshotManager.firstStartScreenCapture(this)
        EventBusUtil.postMessage(MessageEvent(111))
    }

    /**
     * 停止Foreground
     */
    private fun handleStopForeground() {
        LogUtils.eTag(TAG, "Stopping foreground service...")
        // 停止前台服务并移除通知
        stopForeground(true)
        isStartedServing = false

        // 停止自身服务
        stopSelf()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        LogUtils.eTag(TAG, "---------onTaskRemoved---------")
    }


    override fun onDestroy() {
        super.onDestroy()
        LogUtils.eTag(TAG, "---------onDestroy---------")
        // Only a started service needs tearing down; this clears the flag so a later instance can
        // start again.
        if (isStartedServing) {
            // 停止自身服务
            handleStopForeground()
        }
    }

    companion object {

        private const val TAG = "ScreenCaptureService"

        const val ACTION_FLAG = "screenshot_action_flag"

        const val ACTION_START_FOREGROUND = "screenshot_start_Foreground_flag"

        const val ACTION_STOP_FOREGROUND = "screenshot_stop_foreground_flag"

        @JvmStatic
        var isStartedServing: Boolean = false
            private set
    }
}
