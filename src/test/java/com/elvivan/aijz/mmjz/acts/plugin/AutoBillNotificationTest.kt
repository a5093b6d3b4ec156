/*
 * Drives one app run through Host, whose call takes a text command and returns the events it
 * caused: messages sent to the page, pages opened elsewhere, services started or stopped, and
 * notifications posted. The steps share the run's state, so their order matters. The protocol is
 * agreed first, the notification is switched on, accessibility is switched on and then off, and
 * the notification is switched off last.
 */
package com.elvivan.aijz.mmjz.acts.plugin

import ohos.console.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification switch and the accessibility service in one app run: the auto bill notification tells the accessibility state. */
@RunWith(RobolectricTestRunner::class)
class AutoBillNotificationTest {

    @Test
    fun notificationIsAllowedInSettingsAndFollowsTheAccessibilitySwitch() {
        val host = Host.start()
        host.call("theBridge theBridgeUserAgreeProtocol")

        // Both lists in the request below are sorted before comparing, so only which events occur
        // is checked, not their order.
        assertEquals(listOf("theBridge: theBridgeCheckSystemNotificationStatus[false]"), host.call("theBridge theBridgeCheckSystemNotificationStatus"))
        // Request code 102 brings the answer back from the notification settings.
        assertEquals(listOf("opened elsewhere: android.settings.APP_NOTIFICATION_SETTINGS",
            "service started: com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.service.ForegroundService",
            "notification: RelativeLayout 记账 | 缺少无障碍和悬浮窗权限", "theBridge: theBridgeRequestOpenNotification[true]").sorted(),
            host.call("theBridge theBridgeRequestOpenNotification").sorted())

        assertEquals(listOf("theBridge: theBridgeCheckAccessibilityStatus[false]"), host.call("theBridge theBridgeCheckAccessibilityStatus"))
        // Turning accessibility on updates the posted notification at once, so it names only the
        // float window permission as missing.
        assertEquals(listOf("opened elsewhere: android.settings.ACCESSIBILITY_SETTINGS", "notification: RelativeLayout 记账 | 缺少悬浮窗权限"),
            host.call("theBridge theBridgeRequestOpenAccessibility"))
        assertEquals(listOf("theBridge: theBridgeCheckAccessibilityStatus[true]"), host.call("theBridge theBridgeCheckAccessibilityStatus"))
        // The notification's tap leads to the missing float window permission.
        assertTrue(host.call("tap 缺少悬浮窗权限").containsAll(listOf("opened: com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.activity.AutoBillNotificationClickActivity",
            "opened elsewhere: android.settings.action.MANAGE_OVERLAY_PERMISSION package:com.elvivan.aijz.mmjz.acts")))
        // The events of this call are not checked; only the status read afterwards is.
        host.call("theBridge theBridgeRequestCloseAccessibility")
        assertEquals(listOf("theBridge: theBridgeCheckAccessibilityStatus[false]"), host.call("theBridge theBridgeCheckAccessibilityStatus"))

        // With the switch off the notification goes, its service with it.
        assertEquals(listOf("service stopped: com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.service.ForegroundService"),
            host.call("theBridge theBridgeRequestCloseNotification"))
        // Closing the notification also turns the user's switch off, which reads back as false.
        assertEquals(listOf("theBridge: theBridgeCheckUserNotificationSwitchStatus[false]"), host.call("theBridge theBridgeCheckUserNotificationSwitchStatus"))
    }
}
