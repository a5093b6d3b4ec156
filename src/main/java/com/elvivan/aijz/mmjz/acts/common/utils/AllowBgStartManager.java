/*
 * Opens the vendor page where the app may start its pages from the background. Each manufacturer's pages are tried in order; the first one that resolves
 * is opened, and the app's details page in system settings is the fallback.
 */
package com.elvivan.aijz.mmjz.acts.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.LogUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class AllowBgStartManager {
    private static final String TAG = "AllowBgStartManager";
    private static final LinkedHashMap<String, List<String>> PAGES = new LinkedHashMap<String, List<String>>() {{
        put("XIAOMI", Arrays.asList("com.miui.securitycenter/com.miui.permcenter.permissions.PermissionsEditorActivity"));
        put("VIVO", Arrays.asList("com.vivo.permissionmanager/.activity.SoftPermissionDetailActivity"));
        put("OPPO", Arrays.asList("com.coloros.safecenter/.permission.PermissionManagerActivity"));
    }};

    public static void start(Context context) {
        AllowBgStartManager.openVendorPage(context, PAGES, TAG,
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    /** Opens the first of the manufacturer's pages that resolves, else the fallback. */
    static void openVendorPage(Context context, LinkedHashMap<String, List<String>> vendorPages, String tag, Intent fallback) {
        List<String> pages = vendorPages.get(Build.MANUFACTURER.toUpperCase());
        for (String page : pages == null ? Collections.<String>emptyList() : pages) {
            Intent intent = new Intent();
            intent.setComponent(ComponentName.unflattenFromString(page));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (IgnoringBatteryManager.hasActivityForIntent(context, intent)) {
                LogUtils.eTag(tag, "跳转: " + page);
                context.startActivity(intent);
                return;
            }
        }
        fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(fallback);
    }
}
