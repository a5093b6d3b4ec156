package com.elvivan.aijz.mmjz.acts.plugin

import ohos.console.Host
import ohos.stage.ability.adapter.StageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookkeepingBridgeTest {

    @Test
    fun autoBillStatusReadsBackWhatWasSet() {
        val activity = Robolectric.buildActivity(StageActivity::class.java).setup().get()
        val manager = activity.bridgeManager
        BookkeepingBridge(activity, "theBridge", manager)

        manager.callMethod("theBridge", "theBridgeUserAgreeProtocol", emptyList())
        for (app in listOf("zfb", "pdd", "qq")) {
            manager.callMethod("theBridge", "theBridgeSetAppAutoBillStatus", listOf(app, "false"))
        }
        manager.callMethod("theBridge", "theBridgeGetAppAutoBillStatus", emptyList())

        val on = listOf("Wx", "ZFB", "TB", "UnionPay", "DY", "DYLite", "DYBoom", "MT", "MTWM", "JD", "JDJR", "PDD")
            .joinToString(",") { "\"is${it}SwitchOn\":${it != "ZFB" && it != "PDD"}" }
        assertEquals(listOf("theBridge: theBridgeGetAppAutoBillStatus[{$on}]"), manager.takeSent())
    }

    @Test
    fun accessibilityStatusFollowsTheUsersSwitch() {
        val host = Host.start()
        host.call("theBridge theBridgeUserAgreeProtocol")

        assertEquals(listOf("theBridge: theBridgeCheckAccessibilityStatus[false]"), host.call("theBridge theBridgeCheckAccessibilityStatus"))
        assertEquals(listOf("opened elsewhere: android.settings.ACCESSIBILITY_SETTINGS"), host.call("theBridge theBridgeRequestOpenAccessibility"))
        assertEquals(listOf("theBridge: theBridgeCheckAccessibilityStatus[true]"), host.call("theBridge theBridgeCheckAccessibilityStatus"))
        host.call("theBridge theBridgeRequestCloseAccessibility")
        assertEquals(listOf("theBridge: theBridgeCheckAccessibilityStatus[false]"), host.call("theBridge theBridgeCheckAccessibilityStatus"))
    }

    @Test
    fun floatWindowPermissionOpensItsGuideAndAnswersUnderRequestCode100() {
        val host = Host.start()

        assertEquals(listOf("opened elsewhere: android.settings.action.MANAGE_OVERLAY_PERMISSION package:com.elvivan.aijz.mmjz.acts",
            "theBridge: theBridgeRequestSystemAlertWindow[true]", "opened: com.elvivan.aijz.mmjz.acts.common.activity.OpenFloatWindowGuideActivity"),
            host.call("theBridge theBridgeRequestSystemAlertWindow"))
        assertEquals(listOf("closed: com.elvivan.aijz.mmjz.acts.common.activity.OpenFloatWindowGuideActivity"), host.call("tap popup_close"))
    }

    @Test
    fun screenshotTileAndFloatIconReachTheCaptureScreen() {
        val host = Host.start()
        host.call("theBridge theBridgeUserAgreeProtocol")

        assertEquals(listOf("theBridge: theBridgeRequestAddTile[true]"), host.call("theBridge theBridgeRequestAddTile"))
        assertTrue(host.call("theBridge theBridgeSwitchScreenshotFloatIcon 1 false").contains("theBridge: theBridgeSwitchScreenshotFloatIcon[1]"))
        val capture = host.call("tap fl_content")
        assertTrue(capture.toString(), capture.contains("service started: com.elvivan.aijz.mmjz.acts.common.screenshot.service.ScreenCaptureService"))
        assertEquals(listOf("theBridge: theBridgeSwitchScreenshotFloatIcon[0]", "window closed: FrameLayout"),
            host.call("theBridge theBridgeSwitchScreenshotFloatIcon 1 true"))
    }
}
