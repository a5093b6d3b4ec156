package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Checks whether the app may post notifications and opens its notification settings.
 */
public class NotificationUtils {

    public static boolean hasNotificationPermission() {
        return NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
    }

    /** The result comes back to the activity under requestCode. */
    public static void openNotificationSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivityForResult(intent, requestCode);
    }
}
