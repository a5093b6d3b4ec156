package com.elvivan.aijz.mmjz.acts.plugin

import ohos.stage.ability.adapter.StageActivity
import org.junit.Assert.assertEquals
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
}
