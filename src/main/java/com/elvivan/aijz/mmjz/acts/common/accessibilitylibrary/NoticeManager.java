/*
 * Keeps the ongoing auto-bill notification in line with the connection state. init creates the
 * channel and subscribes to AccessibilityStateListenerManager. Each state report then stops,
 * updates or starts the foreground service, whose notification buildNotification produces from the
 * master switch and the connect type. AccessibilityInitManager must already hold its
 * configuration, since the context and listeners come from there.
 */
package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.elvivan.aijz.mmjz.acts.R;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.activity.AutoBillNotificationClickActivity;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.service.ForegroundService;

/**
 * The auto-bill notification (layout notification_auto_bill): it tells which permission is still
 * missing for the connect type, and a tap opens AutoBillNotificationClickActivity with it.
 */
public class NoticeManager {
    private static final String CHANNEL_ID = "auto_bill";
    public boolean allPermissOkIsPause = false;

    private NoticeManager() {
    }

    private static class SingletonHolder {
        private static final NoticeManager INSTANCE = new NoticeManager();
    }

    public static NoticeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Needs AccessibilityInitManager to hold an InitConfiguration already, or this throws a
     * NullPointerException.
     */
    private Context context() {
        return AccessibilityInitManager.getInstance().getInitConfiguration().getContext();
    }

    /**
     * Each state check shows the notification, in the foreground service, while the app's notice
     * state is on, and brings it up to date.
     */
    public void init() {
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        // Re-creating a channel with an existing id only updates it, so a repeated init is
        // harmless here; low importance keeps the notification silent.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context().getString(R.string.build_app_name), NotificationManager.IMPORTANCE_LOW));
        AccessibilityStateListenerManager.getInstance().addListener((isAllOpenAction, connectType) -> {
            // The user's notice setting is checked first; when it is off the service is stopped
            // whatever the permission state.
            if (!AccessibilityInitManager.getInstance().getInitConfiguration().getNotificationClickListener().getNoticeState()) {
                AccessibilityInitManager.getInstance().stopForegroundService();
            } else if (ForegroundService.Companion.isRunning()) {
                // Uses the same id the service passed to startForeground, so this replaces its
                // notification in place.
                manager.notify(ForegroundService.NOTIFICATION_ID, buildNotification(isAllOpenAction, connectType));
            } else {
                AccessibilityInitManager.getInstance().startForegroundService();
            }
        });
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    public Notification buildNotification(boolean isAllOpenAction, int connectType) {
        Context context = context();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_auto_bill);
        String state;
        // The master switch wins; only when it is on does connectType pick the text, and any type
        // other than the three named ones falls to the final branch.
        if (!isAllOpenAction) {
            state = "自动记账已关闭";
        } else if (connectType == AccessibilityStateManager.CONNECT_TYPE_ALL_PERMISSION_OK) {
            state = "自动记账运行中";
        } else if (connectType == AccessibilityStateManager.CONNECT_TYPE_NO_FLOAT) {
            state = "缺少悬浮窗权限";
        } else if (connectType == AccessibilityStateManager.CONNECT_TYPE_NO_ACCESSIBILITY) {
            state = "缺少无障碍权限";
        } else {
            state = "缺少无障碍和悬浮窗权限";
        }
        views.setTextViewText(R.id.tv_one_line, context.getString(R.string.build_app_name));
        views.setTextViewText(R.id.tv_two_line, state);
        Intent intent = new Intent(context, AutoBillNotificationClickActivity.class);
        // Carries the state at build time, so a tap opens the click activity with the permission
        // still missing.
        intent.putExtra("connectType", connectType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so a tap always carries the latest connectType; FLAG_IMMUTABLE is required from
        // Android 12.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(views)
                .setContentIntent(pending)
                .setOngoing(true)
                .build();
    }
}
