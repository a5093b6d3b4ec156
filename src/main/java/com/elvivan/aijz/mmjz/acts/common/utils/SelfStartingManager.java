/*
 * Opens the vendor page where the app may start by itself. Each manufacturer's pages are tried in order; the first one that resolves
 * is opened, and the app's details page in system settings is the fallback.
 */
package com.elvivan.aijz.mmjz.acts.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class SelfStartingManager {
    private static final String TAG = "SelfStartingManager";
    private static final LinkedHashMap<String, List<String>> PAGES = new LinkedHashMap<String, List<String>>() {{
        put("XIAOMI", Arrays.asList("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity"));
        put("HUAWEI", Arrays.asList("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity"));
        put("HONOR", Arrays.asList("com.hihonor.systemmanager/.startupmgr.ui.StartupNormalAppListActivity"));
        put("VIVO", Arrays.asList("com.iqoo.secure/.ui.phoneoptimize.AddWhiteListActivity"));
        put("OPPO", Arrays.asList("com.coloros.safecenter/.startupapp.StartupAppListActivity"));
    }};

    public static void start(Context context) {
        AllowBgStartManager.openVendorPage(context, PAGES, TAG,
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }
}
