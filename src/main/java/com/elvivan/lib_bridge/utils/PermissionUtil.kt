/*
 * Requests runtime permissions through XXPermissions on the current top activity and tells a
 * callback whether the request was granted and whether the settings route applies. A
 * PermissionInterceptor is attached to each request. On a permanent denial a MessageXPopup offers
 * to open the app's system settings page, and the callback fires either way.
 */
package com.elvivan.lib_bridge.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elvivan.lib_bridge.dialog.MessageXPopup
import com.elvivan.lib_bridge.permission.PermissionInterceptor
import com.elvivan.lib_bridge.permission.PermissionNameConvert
import com.lxj.xpopup.XPopup

object PermissionUtil {
    /**
     * 查询权限
     * @param block true 授权成功 false  授权失败
     */
    @JvmStatic
    fun requestPermission(
        permissions: Array<String>,
        block: (isGranted: Boolean, showSetting: Boolean) -> Unit
    ) {
        // Any exception is printed, and block then hears (false, false).
        try {
            val activity: Activity = ActivityUtils.getTopActivity()
            // A finishing or destroyed activity cannot host the request or the dialog, so the
            // caller gets (false, false) at once.
            if (activity.isFinishing || activity.isDestroyed) {
                block.invoke(false, false)
                return
            }
            XXPermissions.with(activity)
                .permission(*permissions)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissionList: MutableList<String>, all: Boolean) {
                        // A partial grant, where all is false, reaches block as (false, false).
                        block.invoke(all, false)
                    }

                    override fun onDenied(permissionList: MutableList<String>, doNotAskAgain: Boolean) {
                        // Only a permanent denial gets the dialog, since the system prompt will no
                        // longer appear.
                        if (doNotAskAgain) {
                            XPopup.Builder(activity)
                                .asCustom(
                                    MessageXPopup(activity).apply {
                                        setMessageTitle("提示")
                                        setMessageContent(formatPermissionTip(activity, permissionList.toMutableList()))
                                        setCancelContent("拒绝")
                                        setSubmitContent("设置")
                                        setOnMessageClickListener(object :
                                            MessageXPopup.OnMessageClickListener {
                                            override fun onRightButtonClick() {
                                                // The package: URI with this app's package name
                                                // opens its own details page in system settings.
                                                val packageURI = Uri.parse("package:${activity.packageName}")
                                                activity.startActivity(
                                                    Intent(
                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                        packageURI
                                                    )
                                                )
                                            }
                                        })
                                    }
                                ).show()
                        }
                        // This runs right after show(), not after a dialog button is pressed, so
                        // the caller sees showSetting true while the dialog is still open.
                        block.invoke(false, doNotAskAgain)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            block.invoke(false, false)
        }
    }

    /**
     * A null or empty list yields the generic hint. Otherwise only permissions[0] is named,
     * through PermissionNameConvert.
     */
    private fun formatPermissionTip(context: Context, permissions: List<String>?): String {
        if (permissions.isNullOrEmpty()) {
            return "请到设置-应用管理中打开相关权限"
        }
        return "请到设置-应用管理中打开${PermissionNameConvert.getPermissionName(context,permissions[0])}"
    }
}
