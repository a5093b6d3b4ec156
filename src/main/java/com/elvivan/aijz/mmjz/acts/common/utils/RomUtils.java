/*
 * Identifies the device's customized Android build and its version by probing vendor-specific
 * system properties through the getprop shell command, caching the result in two static fields.
 * check does the probing once, in a fixed order, and most isXxx helpers, getName and getVersion
 * all route through it. As a result, the first call to any of them fixes the answer for the rest
 * of the process. Detection falls back to Build.DISPLAY and then to the uppercased manufacturer
 * name. That fallback is how names with no property probe, such as ROM_SAMSUNG, can still match.
 * isHonor and getSystemModel read Build directly and ignore the cache.
 */
package com.elvivan.aijz.mmjz.acts.common.utils;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * RomUtils 是一个用于检测和识别不同厂商定制 ROM 的工具。
 * <p>
 * 通过读取系统属性（System Properties）和检查系统特征，
 * 识别常见的定制 ROM，如 MIUI（小米）、EMUI（华为）、ColorOS（OPPO）、
 * FuntouchOS（vivo）等。该工具也可用于获取 ROM 名称、版本和手机型号等信息。
 * </p>
 */
public class RomUtils {

    private static final String TAG = "RomUtils"; // 日志标签

    // 定制 ROM 类型的常量，用于标识不同的 ROM
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIKU = "QIKU";
    public static final String ROM_HONOR = "HONOR";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_YIJIA = "YIJIA";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_SAMSUNG = "SAMSUNG";

    // 用于存储缓存的 ROM 名称和版本信息，以提高效率
    private static String cachedRomName = null;
    private static String cachedRomVersion = null;

    // 定义常用的系统属性键常量，用于读取定制 ROM 版本号属性
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name"; // 小米 MIUI
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui"; // 华为 EMUI
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom"; // OPPO ColorOS
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version"; // vivo FuntouchOS
    private static final String KEY_VERSION_SMARTISAN = "ro.smartisan.version"; // 锤子 SmartisanOS

    /**
     * 检查当前设备的 ROM 是否与指定的 ROM 名称相匹配。
     * 如果 ROM 已检查过，则使用缓存结果来提高效率。
     *
     * @param rom 要检查的 ROM 名称，如“MIUI”、“EMUI”等。
     * @return 如果当前设备的 ROM 与 {@code rom} 匹配，则返回 true，否则返回 false。
     */
    public static boolean check(String rom) {
        // 如果 ROM 名称已缓存，则直接使用缓存结果
        if (cachedRomName != null) {
            // Once the name is cached, no property is read again, whatever rom is asked about.
            return cachedRomName.equals(rom);
        }

        // 读取系统属性，检测特定的定制 ROM 类型
        if (!TextUtils.isEmpty(cachedRomVersion = getProp(KEY_VERSION_MIUI))) {
            cachedRomName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(cachedRomVersion = getProp(KEY_VERSION_EMUI))) {
            cachedRomName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(cachedRomVersion = getProp(KEY_VERSION_OPPO))) {
            cachedRomName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(cachedRomVersion = getProp(KEY_VERSION_VIVO))) {
            cachedRomName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(cachedRomVersion = getProp(KEY_VERSION_SMARTISAN))) {
            cachedRomName = ROM_SMARTISAN;
        } else if ((cachedRomVersion = Build.DISPLAY).toUpperCase().contains(ROM_FLYME)) { // 魅族 Flyme 检测
            cachedRomName = ROM_FLYME;
        } else {
            // 如果无法识别特定 ROM，则标记为未知
            cachedRomVersion = Build.UNKNOWN;
            // Unrecognized builds are named by the uppercased manufacturer, so ROM_SAMSUNG,
            // ROM_QIKU, ROM_YIJIA and ROM_HONOR, which have no probe above, can only match here;
            // the version becomes Build.UNKNOWN.
            cachedRomName = Build.MANUFACTURER.toUpperCase();
        }
        return cachedRomName.equals(rom);
    }

    /**
     * 读取指定的系统属性值。
     *
     * @param property 系统属性的键，用于识别特定的属性值。
     * @return 返回系统属性值；如果读取失败，则返回 null。
     */
    public static String getProp(String property) {
        String line;
        Process process = null;
        try {
            // 使用 getprop 命令获取系统属性
            process = Runtime.getRuntime().exec("getprop " + property);
            // Reads only the first output line of the child process; the finally block destroys
            // the process whether reading succeeded or threw.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024)) {
                line = reader.readLine();
            }
        } catch (IOException e) {
            // 如果发生 IO 异常，则记录日志并返回 null
            LogUtils.eTag(TAG, "读取属性失败: " + property, e);
            // Only IOException is caught; the null result is treated by check the same as an
            // absent property.
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // This is null if getprop produced no output before end of stream.
        return line;
    }

    /**
     * 判断当前设备是否为荣耀手机。
     *
     * @return 如果当前设备为荣耀手机，则返回 true；否则返回 false。
     */
    public static boolean isHonor() {
        // Reads Build.MANUFACTURER directly rather than the cache, so the result does not depend
        // on check and is true for any manufacturer containing the substring.
        String manu = android.os.Build.MANUFACTURER;
        return manu != null && manu.toLowerCase().contains("honor");
    }

    /**
     * 判断是否为华为 EMUI/HarmonyOS 系统。
     */
    public static boolean isEmuiOrHarmony() {
        String release = android.os.Build.VERSION.RELEASE;
        // A release string containing this word returns true without touching the cache; otherwise
        // detection runs, and EMUI must be found by its own property.
        if (release != null && release.toLowerCase().contains("harmony")) {
            return true;
        }
        return check("EMUI"); // rom = "EMUI"
    }


    /**
     * 判断当前设备是否为 MIUI（小米）ROM。
     *
     * @return 如果当前设备为 MIUI ROM，则返回 true；否则返回 false。
     */
    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    /**
     * 判断当前设备是否为 vivo ROM。
     *
     * @return 如果当前设备为 vivo ROM，则返回 true；否则返回 false。
     */
    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    /**
     * 判断当前设备是否为 OPPO ROM。
     *
     * @return 如果当前设备为 OPPO ROM，则返回 true；否则返回 false。
     */
    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    /**
     * 判断当前设备是否为 Flyme ROM（魅族）。
     *
     * @return 如果当前设备为 Flyme ROM，则返回 true；否则返回 false。
     */
    public static boolean isFlyme() {
        return check(ROM_FLYME);
    }

    /**
     * 判断当前设备是否为 YIJIA ROM。
     *
     * @return 如果当前设备为 YIJIA ROM，则返回 true；否则返回 false。
     */
    public static boolean isYijia() {
        return check(ROM_YIJIA);
    }

    /**
     * 判断当前设备是否为 360 ROM。
     *
     * @return 如果当前设备为 360 ROM，则返回 true；否则返回 false。
     */
    public static boolean is360() {
        // These are two comparisons against the same cached name; because no property probe yields
        // either value, both depend on the uppercased-manufacturer fallback.
        return check(ROM_QIKU) || check("360"); // 检查是否为 ROM_QIKU 或者 360
    }

    /**
     * 判断当前设备是否为 SmartisanOS ROM（锤子）。
     *
     * @return 如果当前设备为 SmartisanOS ROM，则返回 true；否则返回 false。
     */
    public static boolean isSmartisan() {
        return check(ROM_SMARTISAN);
    }

    /**
     * 判断当前设备是否为三星 ROM。
     *
     * @return 如果当前设备为三星 ROM，则返回 true；否则返回 false。
     */
    public static boolean isSamsung() {
        // Only true through the manufacturer fallback, when Build.MANUFACTURER uppercases to
        // exactly SAMSUNG.
        return check(ROM_SAMSUNG);
    }

    /**
     * 获取当前 ROM 的名称。如果尚未检测过，则进行检测并缓存结果。
     *
     * @return 当前 ROM 名称；如果未识别则返回 ROM 制造商名称（大写）。
     */
    public static String getName() {
        if (cachedRomName == null) {
            // The argument does not matter here: the call only fills the cache, and its boolean
            // result is discarded.
            check(""); // 强制触发一次检测来缓存结果
        }
        return cachedRomName;
    }

    /**
     * 获取当前 ROM 的版本号。如果尚未检测过，则进行检测并缓存结果。
     *
     * @return 当前 ROM 版本号；如果未识别则返回 "unknown"。
     */
    public static String getVersion() {
        if (cachedRomVersion == null) {
            // After check, the version is always one of three values: the matching property value,
            // Build.DISPLAY, or Build.UNKNOWN.
            check(""); // 强制触发一次检测来缓存结果
        }
        return cachedRomVersion;
    }

    /**
     * 获取当前设备的型号信息。
     *
     * @return 当前设备型号。
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
