/*
 * Checks how PermissionUtil.requestPermission passes results to its block as a (granted,
 * showSetting) pair. A permission already granted answers true with no popup and no system prompt.
 * A refused one goes through the system request activity, and once the result comes back denied,
 * the block hears false with showSetting true and a settings popup is shown. Utils.init must run
 * before the requests, and the main looper must be idled before the system request can be seen.
 */
package com.elvivan.lib_bridge.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import com.elvivan.lib_bridge.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionUtilTest {

    @Test
    fun grantedAndDeniedPermissionsReachTheBlockWithTheirFlags() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app) // as CsBridge does when the page starts it
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The camera is granted up front, so the first request answers without asking, giving true
        // to false.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val answers = mutableListOf<Pair<Boolean, Boolean>>()

        PermissionUtil.requestPermission(arrayOf(Manifest.permission.CAMERA)) { granted, setting ->
            answers += granted to setting
        }
        PermissionUtil.requestPermission(arrayOf(Manifest.permission.RECORD_AUDIO)) { granted, setting ->
            answers += granted to setting
        }
        // Idling the main looper lets the second request start its system permission activity.
        ShadowLooper.idleMainLooper()
        // Only RECORD_AUDIO is asked for, since the camera was already granted.
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO),
            asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // Sending back a denied result ends the second request.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.RECORD_AUDIO))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))

        // The system no longer asks, so the settings popup opens and the block hears showSetting.
        assertEquals(listOf(true to false, false to true), answers)
        // The settings popup is left showing as the newest dialog.
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        // Its buttons take their focus colours.
        assertEquals(ColorUtils.getColor(R.color.white),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.xpopup_remove).currentTextColor)
    }
}
