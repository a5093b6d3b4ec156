package com.elvivan.lib_bridge

import ohos.stage.ability.adapter.StageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CsBridgeTest {

    @Test
    fun packageNameIsAnsweredToThePage() {
        val activity = Robolectric.buildActivity(StageActivity::class.java).setup().get()
        val manager = activity.bridgeManager
        CsBridge(activity, "csBridge", manager)

        manager.callMethod("csBridge", "csBridgeGetPackageName", emptyList())

        assertEquals(listOf("csBridge: csBridgeGetPackageName returned com.elvivan.aijz.mmjz.acts"), manager.takeSent())
    }
}
