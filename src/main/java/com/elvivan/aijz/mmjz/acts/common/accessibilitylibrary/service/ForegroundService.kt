/*
 * Runs as a started service that becomes a foreground service when sent the start action with a
 * notification, and leaves the foreground and stops on the stop action. isRunning is the shared
 * flag NoticeManager reads to choose between updating the notification and starting the service.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Keeps auto bill alive in the foreground with the auto-bill notification that it is started
 * with (extra_notification); action_flag starts or stops it.
 */
class ForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent (as after a sticky restart) or an unknown action matches no branch and
        // changes nothing.
        when (intent?.getStringExtra("action_flag")) {
            "start_foreground_action" -> {
                val notification = intent.getParcelableExtra<Notification>("extra_notification")
                // isRunning becomes true even if no notification extra came with the intent.
                if (notification != null) startForeground(NOTIFICATION_ID, notification)
                isRunning = true
            }
            "stop_foreground_action" -> {
                stopForeground(STOP_FOREGROUND_REMOVE)
                isRunning = false
                stopSelf()
            }
        }
        // START_STICKY asks the system to restart the service after it is killed, with a null
        // intent.
        return START_STICKY
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }

    companion object {
        /**
         * NoticeManager posts to this same id to update the foreground notification.
         */
        const val NOTIFICATION_ID = 1001

        @JvmStatic
        var isRunning = false
            private set
    }
}
