/*
 * Names a runtime permission for the user, from the common_permission_* strings. Permissions of
 * one group (the media, storage and location pairs) share one name; any other is "unknown".
 */
package com.elvivan.lib_bridge.permission

import android.Manifest
import android.content.Context
import com.elvivan.lib_bridge.R

/**
 * The permissions in each pair share one string id, so PermissionInterceptor's distinct() over
 * these names shows READ_EXTERNAL_STORAGE plus WRITE_EXTERNAL_STORAGE as a single storage entry.
 */
object PermissionNameConvert {
    @JvmStatic
    fun getPermissionName(context: Context, permission: String): String {
        // The permission string must match exactly. Any permission not listed here, including the
        // app's own, gets the unknown name rather than an error.
        val nameId = when (permission) {
            Manifest.permission.CAMERA -> R.string.common_permission_camera
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO -> R.string.common_permission_image_and_video
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE -> R.string.common_permission_storage
            Manifest.permission.RECORD_AUDIO -> R.string.common_permission_microphone
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.common_permission_location
            Manifest.permission.POST_NOTIFICATIONS -> R.string.common_permission_post_notifications
            Manifest.permission.SYSTEM_ALERT_WINDOW -> R.string.common_permission_display_over_other_apps
            Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> R.string.common_permission_ignore_battery_optimize
            Manifest.permission.REQUEST_INSTALL_PACKAGES -> R.string.common_permission_install_unknown_apps
            else -> R.string.common_permission_unknown
        }
        // The id is resolved through the given context, so the name follows that context's locale
        // and resources.
        return context.getString(nameId)
    }
}
