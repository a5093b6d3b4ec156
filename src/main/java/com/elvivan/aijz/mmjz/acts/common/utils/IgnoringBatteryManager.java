/*
 * Sends the user to a settings screen where the app can be exempted from battery optimization, and
 * supplies a text hint for doing it by hand. start looks up the device manufacturer in an ordered
 * table of candidate screens. For each candidate it builds an intent, checks with PackageManager
 * that some activity resolves it, and launches the first one that does. If the manufacturer is not
 * in the table, or no candidate resolves, it falls back to the stock high-power-apps settings
 * screen. getIgnoringBatteryTips works on its own, choosing a manual settings path from the
 * lowercased manufacturer.
 */
package com.elvivan.aijz.mmjz.acts.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IgnoringBatteryManager {


    private static final String TAG = "IgnoringBatteryPage";

    // 当前手机的制造商，统一转为小写方便匹配
    private static final String CURRENT_MANUFACTURER = Build.MANUFACTURER.toLowerCase();

    /**
     * 各厂商电池优化相关页面，按顺序依次尝试。
     * 含 "/" 的条目为组件名，否则为包名（启动其入口 Activity）。
     */
    private static final LinkedHashMap<String, List<String>> BATTERY_OPTIMIZATION_PAGES = new LinkedHashMap<String, List<String>>() {{
        // 小米 (MIUI)
        put("XIAOMI", Arrays.asList(
                "com.miui.powerkeeper/com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity",
                "com.android.settings/com.android.settings.Settings$PowerUsageSummaryActivity",
                "com.android.settings/.Settings$HighPowerApplicationsActivity",
                "com.miui.powerkeeper",
                "com.miui.securitycenter"
        ));
        // 华为 (EMUI/HarmonyOS)
        put("HUAWEI", Arrays.asList(
                "com.android.settings/.Settings$HighPowerApplicationsActivity",
                "com.android.settings/com.android.settings.Settings$PowerUsageSummaryActivity",
                "com.android.settings"
        ));
        // 荣耀 (MagicOS)
        put("HONOR", Arrays.asList(
                "com.android.settings/.Settings$HighPowerApplicationsActivity",
                "com.hihonor.systemmanager/.power.ui.HwPowerManagerActivity",
                "com.android.settings/com.android.settings.Settings$PowerUsageSummaryActivity",
                "com.hihonor.systemmanager"
        ));
        // vivo (Origin OS)
        put("VIVO", Arrays.asList(
                "com.android.settings/.Settings$HighPowerApplicationsActivity",
                "com.vivo.abe/com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity",
                "com.iqoo.powersaving/.PowerSavingManagerActivity",
                "com.iqoo.powersaving"
        ));
        // OPPO (ColorOS)
        put("OPPO", Arrays.asList(
                "com.android.settings/.Settings$HighPowerApplicationsActivity",
                "com.oplus.battery/com.oplus.powermanager.fuelgaue.PowerControlActivity",
                "com.android.settings/com.oplus.settings.OplusSubSettings",
                "com.android.settings/com.android.settings.SubSettings",
                "com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerConsumptionActivity",
                "com.android.settings/com.android.settings.Settings$PowerUsageSummaryActivity",
                "com.coloros.oppoguardelf"
        ));
        // 魅族 (Flyme)
        put("MEIZU", Arrays.asList(
                "com.android.settings/.Settings$HighPowerApplicationsActivity",
                "com.meizu.safe"
        ));
    }};

    public static void start(Context context) {
        // This is an exact match on the uppercased manufacturer, so an unlisted manufacturer skips
        // the table and goes straight to the generic screen.
        if (!BATTERY_OPTIMIZATION_PAGES.containsKey(Build.MANUFACTURER.toUpperCase())) {
            navigateToGenericHighPowerAppSettings(context);
            return;
        }

        // Only the entry whose key equals the manufacturer, ignoring case, is tried; all other
        // entries are passed over.
        for (Map.Entry<String, List<String>> entry : BATTERY_OPTIMIZATION_PAGES.entrySet()) {
            String manufacturer = entry.getKey();
            List<String> componentNames = entry.getValue();

            if (Build.MANUFACTURER.equalsIgnoreCase(manufacturer)) {
                for (String componentNameStr : componentNames) {
                    try {
                        Intent intent;
                        // An entry with a slash names one specific activity; without a slash it is
                        // a bare package, opened at its launcher entry point.
                        if (componentNameStr.contains("/")) {
                            intent = new Intent();
                            intent.setComponent(ComponentName.unflattenFromString(componentNameStr));
                        } else {
                            PackageManager pm = context.getPackageManager();
                            // Returns null when the package is absent or has no launch activity;
                            // hasActivityForIntent then rejects it and the loop moves on.
                            intent = pm.getLaunchIntentForPackage(componentNameStr);
                        }
                        // The first candidate that resolves is started and ends the method, so
                        // list order decides which screen the user sees.
                        if (hasActivityForIntent(context, intent)) {
                            LogUtils.eTag(TAG, "成功找到目标 Activity，正在跳转: " + componentNameStr);
                            context.startActivity(intent);
                            return;
                        }
                    } catch (Exception e) {
                        // A failure on one candidate, including one thrown by startActivity, is
                        // logged and the next candidate is tried instead of aborting.
                        LogUtils.eTag(TAG, "尝试跳转时发生异常: " + componentNameStr + ", " + e.getMessage());
                    }
                }
            }
        }
        // Reached when the manufacturer matched but every one of its candidates failed to resolve
        // or threw.
        LogUtils.eTag(TAG, "所有特定厂商的尝试都失败了，跳转到通用高耗电应用设置页。");
        navigateToGenericHighPowerAppSettings(context);
    }

    /**
     * 通用方案：跳转到纯原生的 "高耗电应用" 设置页面 (Settings.HighPowerApplicationsActivity)。
     */
    public static void navigateToGenericHighPowerAppSettings(Context context) {
        // Starts the activity without resolving it first; any Throwable, such as
        // ActivityNotFoundException when the component is absent, is only logged, so no error
        // reaches the caller and the user may see no screen.
        try {
            Intent intent = new Intent();
            intent.setComponent(ComponentName.unflattenFromString("com.android.settings/.Settings" + "$HighPowerApplicationsActivity"));
            context.startActivity(intent);
        } catch (Throwable e) {
            LogUtils.eTag(TAG, "跳转到通用高耗电应用设置页失败: " + e.getMessage());
        }
    }

    /**
     * Returns true when at least one activity matches; flags 0 asks for no extra matching filters.
     * A null intent, as getLaunchIntentForPackage may return, gives false.
     */
    public static boolean hasActivityForIntent(Context context, Intent intent) {
        if (intent == null) return false;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        return !activities.isEmpty();
    }

    public static String getIgnoringBatteryTips() {
        // Checks run in order and the first substring match wins, so a manufacturer containing two
        // of these words gets the earlier hint; anything unmatched gets the generic advice to find
        // the battery or power-saving option.
        if (CURRENT_MANUFACTURER.contains("huawei") || CURRENT_MANUFACTURER.contains("honor")) {
            return "设置—隐私—权限管理—特殊访问权限—电池优化—飞鸭记账—不允许";
        } else if (CURRENT_MANUFACTURER.contains("xiaomi")) {
            return "设置—应用管理—飞鸭记账—省电策略—无限制";
        } else if (CURRENT_MANUFACTURER.contains("oppo")) {
            return "设置—应用—自启动—飞鸭记账—打开";
        } else if (CURRENT_MANUFACTURER.contains("vivo")) {
            return "设置—电池—后台耗电管理—飞鸭记账-允许后台高耗电";
        } else if (CURRENT_MANUFACTURER.contains("meizu")) {
            return "设置→应用管理→飞鸭记账→省电策略→无限制或设置→电池→飞鸭记账→不优化";
        } else {
            return "请在系统设置中找到“电池”或“省电”相关选项，将“飞鸭记账”设置为“无限制”或“不优化”。";
        }
    }
}
