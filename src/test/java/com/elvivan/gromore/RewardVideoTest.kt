/*
 * Starts a console Host, initialises the ad SDK with an app id and then asks for reward video 102.
 * Because TTAdManager fills no ad, the page hears just one onAdFailed callback, carrying NO_AD and
 * its message.
 */
package com.elvivan.gromore

import com.bytedance.sdk.openadsdk.TTAdManager
import ohos.console.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardVideoTest {

    @Test
    fun rewardVideoWithoutAnAdEndsInTheFailureCallback() {
        val host = Host.start()
        host.call("csBridge csBridgeInitAdvSdk {\"csjAppId\":\"5001\"}")

        assertEquals(listOf("csBridge: csBridgeShowRewardVideo[onAdFailed, ${TTAdManager.NO_AD}, ${TTAdManager.NO_AD_MESSAGE}]"),
            host.call("csBridge csBridgeShowRewardVideo 102"))
    }
}
