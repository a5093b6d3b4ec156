/*
 * Exercises BookkeepingBridge, the bridge the page calls as theBridge. One test drives the bridge
 * manager of a StageActivity directly, and the others go through Host, whose call returns the
 * events each command caused. The tests cover per-app auto bill switches, the float window guide,
 * the screenshot tile, battery optimisation, the member centre, speech messages and the self-start
 * page.
 */
package com.elvivan.aijz.mmjz.acts.plugin

import android.content.ComponentName
import ohos.console.Host
import ohos.stage.ability.adapter.StageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class BookkeepingBridgeTest {

    @Test
    fun autoBillStatusReadsBackWhatWasSet() {
        val activity = Robolectric.buildActivity(StageActivity::class.java).setup().get()
        val manager = activity.bridgeManager
        // Built only so that it attaches itself to the manager under the name theBridge; the
        // object itself is not kept.
        BookkeepingBridge(activity, "theBridge", manager)

        manager.callMethod("theBridge", "theBridgeUserAgreeProtocol", emptyList())
        // "qq" matches none of the reported switches; the expected answer shows only ZFB and PDD
        // turned off.
        for (app in listOf("zfb", "pdd", "qq")) {
            manager.callMethod("theBridge", "theBridgeSetAppAutoBillStatus", listOf(app, "false"))
        }
        manager.callMethod("theBridge", "theBridgeGetAppAutoBillStatus", emptyList())

        // Builds the expected JSON body in its fixed key order, such as
        // "isWxSwitchOn":true,"isZFBSwitchOn":false, with all 12 switches true except ZFB and PDD.
        val on = listOf("Wx", "ZFB", "TB", "UnionPay", "DY", "DYLite", "DYBoom", "MT", "MTWM", "JD", "JDJR", "PDD")
            .joinToString(",") { "\"is${it}SwitchOn\":${it != "ZFB" && it != "PDD"}" }
        assertEquals(listOf("theBridge: theBridgeGetAppAutoBillStatus[{$on}]"), manager.takeSent())
    }

    @Test
    fun floatWindowPermissionOpensItsGuideAndAnswersUnderRequestCode100() {
        val host = Host.start()

        assertEquals(listOf("opened elsewhere: android.settings.action.MANAGE_OVERLAY_PERMISSION package:com.elvivan.aijz.mmjz.acts",
            "theBridge: theBridgeRequestSystemAlertWindow[true]", "opened: com.elvivan.aijz.mmjz.acts.common.activity.OpenFloatWindowGuideActivity"),
            host.call("theBridge theBridgeRequestSystemAlertWindow"))
        // The guide opened by the request closes from its popup_close view.
        assertEquals(listOf("closed: com.elvivan.aijz.mmjz.acts.common.activity.OpenFloatWindowGuideActivity"), host.call("tap popup_close"))
    }

    @Test
    fun screenshotTileIsAddedWhenAsked() {
        val host = Host.start()

        assertEquals(listOf("theBridge: theBridgeRequestAddTile[true]"), host.call("theBridge theBridgeRequestAddTile"))
    }

    @Test
    fun batteryOptimizationIsAllowedInSettingsAndVendorPagesOpen() {
        val host = Host.start()

        assertEquals(listOf("theBridge: theBridgeCheckAllowBehindRunStatus[false]"), host.call("theBridge theBridgeCheckAllowBehindRunStatus"))
        // Only the settings page that opens and the final answer are checked; other events of this
        // call may come between them.
        val asked = host.call("theBridge theBridgeRequestAllowBehindRun")
        assertTrue(asked.toString(), asked.contains("opened elsewhere: android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS package:com.elvivan.aijz.mmjz.acts"))
        assertEquals("theBridge: theBridgeRequestAllowBehindRun[true]", asked.last())
        assertEquals(listOf("theBridge: theBridgeCheckAllowBehindRunStatus[true]"), host.call("theBridge theBridgeCheckAllowBehindRunStatus"))
        // Closing power save opens the battery saver settings and sends nothing to the page.
        assertEquals(listOf("opened elsewhere: android.settings.BATTERY_SAVER_SETTINGS"), host.call("theBridge theBridgeRequestClosePowerSave"))
    }

    @Test
    fun memberCentreIsAskedOfThePage() {
        // The command uses the method name without its prefix, yet the page gets
        // theBridgeStartMemberCenter with an empty payload.
        assertEquals(listOf("theBridge: theBridgeStartMemberCenter[]"), Host.start().call("theBridge startMemberCenter"))
    }

    @Test
    fun speechFromTheMicrophoneReachesThePageBetweenStartAndFinish() {
        val host = Host.start()

        assertEquals(listOf("theBridge: message answered 开始语音识别"), host.call("message theBridge {\"eventName\":\"theBridgeStartSpeech\"}"))
        assertEquals(listOf("theBridge: message {\"eventName\":\"theBridgeSpeechResult\",\"data\":\"午饭二十五元\"}"), host.call("say 午饭二十五元"))
        assertEquals(listOf("theBridge: message answered 完成语音识别"), host.call("message theBridge {\"eventName\":\"theBridgeFinishSpeech\"}"))
        // After theBridgeFinishSpeech, speech reaches nobody and causes no events.
        assertEquals(emptyList<String>(), host.call("say 没人在听"))
        // An unrecognised eventName is still answered.
        assertEquals(listOf("theBridge: message answered 未知操作"), host.call("message theBridge {\"eventName\":\"theBridgeDance\"}"))
    }

    @Test
    fun selfStartOpensTheMakersPageWhenThePhoneHasItElseTheAppsDetails() {
        val host = Host.start()
        val page = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")

        // When no vendor page resolves, the app's own details page in system settings opens.
        assertEquals(listOf("opened elsewhere: android.settings.APPLICATION_DETAILS_SETTINGS package:com.elvivan.aijz.mmjz.acts"),
            host.call("theBridge theBridgeRequestAllowSelfStart"))
        // The mixed-case manufacturer is expected to pick the XIAOMI entry of SelfStartingManager.
        // The next line makes that entry's page resolvable in Robolectric's package manager.
        ShadowBuild.setManufacturer("Xiaomi")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(page)
        assertEquals(listOf("opened elsewhere: ${page.className}"), host.call("theBridge theBridgeRequestAllowSelfStart"))
    }
}
