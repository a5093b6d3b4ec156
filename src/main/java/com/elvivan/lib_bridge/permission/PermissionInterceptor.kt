/*
 * Attached to each XXPermissions request: while the system asks, a popup at the top of the
 * activity (cs_permission_description_popup) says which permissions are asked for; it closes when
 * the request finishes. The answer reaches the request's callback unchanged.
 */
package com.elvivan.lib_bridge.permission

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.elvivan.lib_bridge.R
import com.elvivan.lib_bridge.databinding.CsPermissionDescriptionPopupBinding
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

class PermissionInterceptor : IPermissionInterceptor {
    private var mDescriptionPopup: PopupWindow? = null

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback
    ) {
        val binding = CsPermissionDescriptionPopupBinding.inflate(activity.layoutInflater)
        val names = allPermissions.map { PermissionNameConvert.getPermissionName(activity, it) }.distinct()
        binding.tvPermissionDescriptionMessage.text = activity.getString(
            R.string.common_permission_description,
            names.joinToString(activity.getString(R.string.common_permission_comma))
        )
        mDescriptionPopup = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0) }
        super.launchPermissionRequest(activity, allPermissions, callback)
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: MutableList<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback
    ) {
        mDescriptionPopup?.dismiss()
        mDescriptionPopup = null
    }
}
