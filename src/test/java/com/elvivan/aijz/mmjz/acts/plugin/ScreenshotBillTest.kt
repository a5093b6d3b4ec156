package com.elvivan.aijz.mmjz.acts.plugin

import ohos.console.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenshotBillTest {

    /**
     * The float icon, the screenshot bill and the ledger switch in one app run, since the float
     * windows and the capture service keep their state in statics: the page sends the ledgers
     * and categories, the user shoots a WeChat payment page from the float icon, picks another
     * ledger and confirms; the record waits for the page's upload.
     */
    @Test
    fun screenshotOfAPaymentPageBecomesABillRecordForThePage() {
        val host = Host.start()
        host.call("theBridge theBridgeUserAgreeProtocol")
        host.call("theBridge theBridgeSendUsingLedgerData {\"id\":\"L1\"")
        host.call("theBridge theBridgeSendUserLedgerListData [$LEDGER,${LEDGER.replace("L1", "L2").replace("日常", "旅行")}]")
        host.call("theBridge theBridgeSendExpendCategoryIconData [{\"id\":\"C1\",\"name\":\"餐饮\"},{\"id\":\"C2\",\"name\":\"交通\"}]")
        host.call("theBridge theBridgeSendIncomeCategoryIconData [{\"id\":\"C10\",\"name\":\"工资\"}]")
        host.call("theBridge theBridgeSendAutoBillSurplusTimes 1 false")
        assertTrue(host.call("theBridge theBridgeSwitchScreenshotFloatIcon 2 false").contains("theBridge: theBridgeSwitchScreenshotFloatIcon[2]"))
        host.call("screen 微信支付 / 美团外卖 / -25.00 / 支付方式 | 零钱")

        // A malformed using-ledger opens no edit window.
        val first = host.call("tap fl_content")
        assertTrue(first.toString(), first.contains("service started: com.elvivan.aijz.mmjz.acts.common.screenshot.service.ScreenCaptureService"))
        assertTrue(first.toString(), first.none { it.startsWith("window opened: ConstraintLayout") })
        host.call("theBridge theBridgeSendUsingLedgerData $LEDGER")
        val shot = host.call("tap fl_content")
        assertTrue(shot.toString(), shot.any { it.startsWith("window opened: ConstraintLayout 25.00 | 支出 | 收入") && it.contains("日常账本 | 取消 | 确定 | 餐饮 | 交通") })
        host.call("screen")
        assertTrue(host.call("tap ledger_name").any { it.contains("日常账本 | 月起始日，每月1号 | 旅行账本") })
        host.call("tap 旅行账本")

        val confirmed = host.call("tap 确定")
        val record = """\[\{"ledgerId":"L2","categoryId":"C1","amount":"25.00","note":"","recordTime":"[0-9: -]+","billOrigin":4}]"""
        assertTrue(confirmed.toString(), confirmed.any { it.matches(Regex("theBridge: theBridgeBatchAddBillRecords\\[$record]")) })
        // The last free time is used up, so the open-member window offers the member centre.
        assertTrue(confirmed.contains("toast: 记账完成"))
        assertEquals("theBridge: theBridgeStartMemberCenter[]", host.call("tap start_member_center").first())
        host.call("theBridge theBridgeBatchAddBillRecordsResult false")
        assertTrue(host.call("theBridge theBridgeGetAutoBillRecordsJsonArray").single().contains("\"ledgerId\":\"L2\""))
        host.call("theBridge theBridgeBatchAddBillRecordsResult true")
        assertEquals(listOf("theBridge: theBridgeGetAutoBillRecordsJsonArray[]"), host.call("theBridge theBridgeGetAutoBillRecordsJsonArray"))
    }

    companion object {
        const val LEDGER = """{"id":"L1","name":"日常账本","startDay":1,"recordCount":0,"totalExpense":0,"totalIncome":0,"balance":0,"isCurrentLedger":1,"status":1,"isDefault":1}"""
    }
}
