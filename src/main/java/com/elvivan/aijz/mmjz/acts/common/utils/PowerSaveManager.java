/*
 * Opens the vendor page where power saving is turned off. Each manufacturer's pages are tried in order; the first one that resolves
 * is opened, and the battery saver settings are the fallback.
 */
package com.elvivan.aijz.mmjz.acts.common.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class PowerSaveManager {
    private static final String TAG = "PowerSaveManager";
    private static final LinkedHashMap<String, List<String>> PAGES = new LinkedHashMap<String, List<String>>() {{
        put("XIAOMI", Arrays.asList("com.miui.securitycenter/com.miui.powercenter.PowerSettings"));
        put("HUAWEI", Arrays.asList("com.huawei.systemmanager/.power.ui.HwPowerManagerActivity"));
        put("VIVO", Arrays.asList("com.iqoo.powersaving/.PowerSavingManagerActivity"));
        put("OPPO", Arrays.asList("com.oplus.battery/com.oplus.powermanager.fuelgaue.PowerSaveActivity"));
    }};

    public static void start(Context context) {
        AllowBgStartManager.openVendorPage(context, PAGES, TAG, new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS));
    }
}
