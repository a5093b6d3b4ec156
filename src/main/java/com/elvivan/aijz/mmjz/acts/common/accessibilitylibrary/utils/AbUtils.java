package com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityInitManager;
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.service.AutoBillAccessibilityService;

/**
 * The accessibility and overlay permissions that auto bill needs: checks and settings pages.
 */
public class AbUtils {

    /** True when the system lists the app's accessibility service as enabled. */
    public static boolean isAccessibilityOpen(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName service = new ComponentName(context, AutoBillAccessibilityService.class);
        for (String name : enabled.split(":")) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void startAccessibilitySettingPage() {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    public static void startRequestOverlayPermission(Activity activity) {
        startRequestOverlayPermission(activity, 0);
    }

    /** The result comes back to the activity under requestCode. */
    public static void startRequestOverlayPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Turns the running accessibility service off; the system then removes it from the enabled list. */
    public static void disableAccessibilityService(Context context) {
        AccessibilityService service = AccessibilityInitManager.getInstance().getAccessibilityService();
        if (service != null) {
            service.disableSelf();
        }
    }
}
