/*
 * Builds the ongoing notification for the screen-capture service, creating its own low-importance
 * channel on each build so the channel exists before the notification uses it.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.Utils
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.common.screenshot.activity.ScreenshotNotificationClickActivity

/**
 * The notification of the screen capture service (layout notification_screen_shot); a tap opens
 * ScreenshotNotificationClickActivity.
 */
object ScreenshotNoticeManager {
    private const val CHANNEL_ID = "screenshot_bill"

    fun buildNotification(): Notification {
        val context = Utils.getApp()
        // Creating an existing channel again only updates it, so each build can call this.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.build_app_name), NotificationManager.IMPORTANCE_LOW)
        )
        val views = RemoteViews(context.packageName, R.layout.notification_screen_shot)
        views.setTextViewText(R.id.tv_one_line, context.getString(R.string.build_app_name))
        views.setTextViewText(R.id.tv_two_line, "截图记账运行中")
        val intent = Intent(context, ScreenshotNotificationClickActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE is required from Android 12; FLAG_UPDATE_CURRENT reuses the same pending
        // intent for later builds.
        val pending = PendingIntent.getActivity(
            context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Ongoing, so the user cannot swipe it away while capture runs.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setCustomContentView(views)
            .setContentIntent(pending)
            .setOngoing(true)
            .build()
    }
}
