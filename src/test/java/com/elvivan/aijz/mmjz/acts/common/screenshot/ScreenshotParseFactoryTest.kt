/*
 * Feeds hand-built recognised text to ScreenshotParseFactory.startParse and checks what reaches
 * the registered MonitorResultListener. Each result is recorded as success, type, money, payType,
 * time and remark. Lines carry bounding boxes, so a keyword line and its value line can share a
 * row, such as a keyword at top 400 and its value at left 300, top 402.
 */
package com.elvivan.aijz.mmjz.acts.common.screenshot

import android.graphics.Point
import android.graphics.Rect
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.MonitorResultListenerManager
import com.google.mlkit.vision.text.Text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenshotParseFactoryTest {
    private val results = mutableListOf<List<Any?>>()
    /**
     * The listener joins the shared MonitorResultListenerManager when the test object is built and
     * leaves it after each test, so each test sees only its own results.
     */
    private val listener = MonitorResultListenerManager.MonitorResultListener { _, success, type, bill, _ ->
        results += listOf(success, type, bill?.money, bill?.payType, bill?.time, bill?.remark)
    }.also { MonitorResultListenerManager.getInstance().addListener(it) }

    @After
    fun removeListener() = MonitorResultListenerManager.getInstance().removeListener(listener)

    /** Recognised text as the recogniser hands it on: one line each (text, left, top, height). */
    private fun recognised(vararg lines: List<Any>): Text {
        // Each line is given as (text, left, top, height), and its box is 200 wide. So a line at
        // 300, 402 with height 30 covers 300..500 across and 402..432 down.
        val textLines = lines.map { (str, x, y, height) ->
            val box = Rect(x as Int, y as Int, x + 200, y + height as Int)
            Text.Line(str as String, box, emptyList<Point>(), "zh", null, emptyList<Text.Element>(), 0f, 1f)
        }
        val block = Text.TextBlock(textLines.joinToString("\n") { it.text }, Rect(), emptyList<Point>(), "zh", null, textLines)
        return Text(block.text, listOf(block))
    }

    @Test
    fun weChatPaymentBecomesAnExpenseWithItsAmount() {
        ScreenshotParseFactory.startParse(recognised(
            listOf("美团外卖", 0, 100, 40),
            listOf("-25.00", 0, 200, 80),
            listOf("支付方式", 0, 400, 30), listOf("零钱", 300, 402, 30),
        ))

        // The minus sign is removed from the amount, and this outgoing amount gives payType "0".
        assertEquals(listOf(listOf(true, 0, "25.00", "0", "", "")), results)
    }

    @Test
    fun commonRuleTakesTimeAndRemarkBesideTheirKeywords() {
        ScreenshotParseFactory.startParse(recognised(
            listOf("+88.00", 0, 100, 80),
            // An earlier line that holds the remark keyword in a longer text is not the keyword's line.
            listOf("请核对备注信息", 0, 200, 30),
            listOf("收款时间", 0, 300, 30), listOf("2026-12-01 12:00", 300, 305, 30),
            listOf("备注", 0, 400, 30), listOf("房租", 300, 402, 30),
        ))

        // A plus-signed amount gives payType "1". The time and the remark come from the lines on
        // the same rows as their keywords.
        assertEquals(listOf(listOf(true, 12, "88.00", "1", "2026-12-01 12:00", "房租")), results)
    }

    @Test
    fun alipayRefundIsAnIncomeOfTheAlipayRule() {
        ScreenshotParseFactory.startParse(recognised(
            listOf("支付宝", 0, 50, 30),
            listOf("+12.50", 0, 200, 80),
            listOf("退款成功", 0, 400, 30),
        ))

        assertEquals(listOf(listOf(true, 1, "12.50", "1", "", "")), results)
    }
}
