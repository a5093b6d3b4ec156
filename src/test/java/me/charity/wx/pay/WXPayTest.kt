/*
 * Pays one WeChat order through PullThirdPay with WeChat not installed, then pays again with an
 * empty prepayId, and records each failure code and message. The first call fails with 1000 (not
 * installed), but the second fails with 1001 (invalid order), not 1000, so the order's fields are
 * checked before the install check. onSuccess throws, so any payment that went through would fail
 * the test.
 */
package me.charity.wx.pay

import android.app.Activity
import me.charity.third.base.PullThirdPay
import me.charity.third.base.callback.IPayCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WXPayTest {

    @Test
    fun payWithoutWeChatInstalledFailsWithTheHelpersOwnCode() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val failures = mutableListOf<Pair<Int, String?>>()
        val callback = object : IPayCallback {
            override fun onSuccess() = throw AssertionError("paid without WeChat")
            override fun onFailed(errorCode: Int, errorMessage: String?) {
                failures += errorCode to errorMessage
            }
        }
        val order = WXPayInfoImpl("sign", "1700000000", "1900000109", "Sign=WXPay", "wx0123456789", "nonce", "wx201410272009395522657a690389285100")

        PullThirdPay.pay(WXPay, activity, order, callback)
        // copy changes only prepayId, so an empty prepayId alone is enough to make the order
        // invalid.
        PullThirdPay.pay(WXPay, activity, order.copy(prepayId = ""), callback)

        assertEquals(listOf(1000 to "未安装微信或当前微信版本不支持该操作", 1001 to "订单参数不合法"), failures)
    }
}
