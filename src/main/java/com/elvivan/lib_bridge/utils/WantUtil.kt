/*
 * Opens Android system settings screens, or a folder view, on top of whichever activity is
 * currently in front, chosen by a string type code. toSetting maps each code constant to one of
 * the to* methods. Each of those methods builds one Intent and starts it from the top activity.
 * The object holds no state, so the methods can be called in any order.
 */
package com.elvivan.lib_bridge.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils

object WantUtil {
    //跳转到app设置
    const val CSBRIDGE_WANT_TYPE_TOAPPSETTING = "CS_WANT_TYPE_TOAPPSETTING"
    //跳转到通知设置
    const val CSBRIDGE_WANT_TYPE_TONOTIFICATIONSETTING = "CS_WANT_TYPE_TONOTIFICATIONSETTING"
    //跳转到流量设置
    const val CSBRIDGE_WANT_TYPE_TONETWORKSETTING = "CS_WANT_TYPE_TONETWORKSETTING"
    //跳转到WiFi设置
    const val CSBRIDGE_WANT_TYPE_TOWIFISETTING = "CS_WANT_TYPE_TOWIFISETTING"
    //跳转到蓝牙设置
    const val CSBRIDGE_WANT_TYPE_TOBLUETOOTHSETTING = "CS_WANT_TYPE_TOBLUETOOTHSETTING"
    //跳转到Nfc设置
    const val CSBRIDGE_WANT_TYPE_TONFCSETTING = "CS_WANT_TYPE_TONFCSETTING"
    //跳转到音量设置
    const val CSBRIDGE_WANT_TYPE_TOVOLUMESETTING = "CS_WANT_TYPE_TOVOLUMESETTING"
    //跳转到存储设置
    const val CSBRIDGE_WANT_TYPE_TOSTORAGESETTING = "CS_WANT_TYPE_TOSTORAGESETTING"
    //跳转到电池设置
    const val CSBRIDGE_WANT_TYPE_TOBATTERYSETTING = "CS_WANT_TYPE_TOBATTERYSETTING"
    //跳转到文件管理
    const val CSBRIDGE_WANT_TYPE_TOFILEMANAGEMENT = "CS_WANT_TYPE_TOFILEMANAGEMENT"

    /**
     * Every to* method calls this again rather than caching the result, so each Intent is started
     * from whatever activity is in front at the moment of the call.
     */
    private fun getTopActivity(): Activity{
        return ActivityUtils.getTopActivity()
    }

    fun toAppSetting(){
        val topActivity = getTopActivity()
        // The "package:" scheme plus this app's package name, e.g. "package:com.example.app",
        // makes the details screen open for this app rather than a list of apps.
        val packageURI = Uri.parse("package:" + topActivity.packageName)
        val _intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI)
        topActivity.startActivity(_intent)
    }

    fun toNotificationSetting(){
        // The dedicated notification settings action is used only on API 26 and above; older
        // versions fall back to the app details page for this package.
        val _intent = if (Build.VERSION.SDK_INT >= 26) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        } else {
            val uri = Uri.parse("package:" + getTopActivity().packageName)
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        }
        // The package extra is added on both branches; the notification settings action reads it
        // to know which app to show, and the details intent already names the app in its URI.
        _intent.putExtra(Settings.EXTRA_APP_PACKAGE, getTopActivity().packageName)
        getTopActivity().startActivity(_intent)
    }

    fun toNetworkSetting(){
        // The "network" entry opens the data roaming settings screen.
        val _intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
        getTopActivity().startActivity(_intent)
    }

    fun toWifiSetting(){
        val _intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        getTopActivity().startActivity(_intent)
    }

    fun toBluetoothSetting(){
        val _intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        getTopActivity().startActivity(_intent)
    }

    fun toNfcSetting(){
        val _intent = Intent(Settings.ACTION_NFC_SETTINGS)
        getTopActivity().startActivity(_intent)
    }

    fun toVolumeSetting(){
        val _intent = Intent(Settings.ACTION_SOUND_SETTINGS)
        getTopActivity().startActivity(_intent)
    }

    fun toStorageSetting(){
        val _intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        getTopActivity().startActivity(_intent)
    }

    fun toBatterySetting(){
        // The battery entry uses Intent.ACTION_POWER_USAGE_SUMMARY rather than an action from
        // Settings.
        val _intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
        getTopActivity().startActivity(_intent)
    }

    fun toFileManagement(){
        val _intent = Intent(Intent.ACTION_VIEW)
        // Only a MIME type is set, with no data URI, so the screen that opens depends on which
        // installed app declares it handles "resource/folder". If no app matches, startActivity
        // throws ActivityNotFoundException, and nothing here catches it.
        _intent.type = "resource/folder"
        getTopActivity().startActivity(_intent)
    }

    /**
     * Callers must pass a constant's value, which starts with "CS_", not its name. A string that
     * matches no branch falls through the when and does nothing.
     */
    fun toSetting(type:String){
        when(type){
            CSBRIDGE_WANT_TYPE_TOAPPSETTING -> {
                toAppSetting()
            }
            CSBRIDGE_WANT_TYPE_TONOTIFICATIONSETTING -> {
                toNotificationSetting()
            }
            CSBRIDGE_WANT_TYPE_TONETWORKSETTING -> {
                toNetworkSetting()
            }
            CSBRIDGE_WANT_TYPE_TOWIFISETTING -> {
                toWifiSetting()
            }
            CSBRIDGE_WANT_TYPE_TOBLUETOOTHSETTING -> {
                toBluetoothSetting()
            }
            CSBRIDGE_WANT_TYPE_TONFCSETTING -> {
                toNfcSetting()
            }
            CSBRIDGE_WANT_TYPE_TOVOLUMESETTING -> {
                toVolumeSetting()
            }
            CSBRIDGE_WANT_TYPE_TOSTORAGESETTING -> {
                toStorageSetting()
            }
            CSBRIDGE_WANT_TYPE_TOBATTERYSETTING -> {
                toBatterySetting()
            }
            CSBRIDGE_WANT_TYPE_TOFILEMANAGEMENT -> {
                toFileManagement()
            }
        }
    }

}
