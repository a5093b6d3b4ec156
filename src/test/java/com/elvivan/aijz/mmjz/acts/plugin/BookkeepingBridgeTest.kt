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
    fun accessibilityStatusFollowsTheUsersSwitchAndItsNotificationLeadsOn() {
        val host = Host.start()
        host.call("theBridge theBridgeUserAgreeProtocol")

        assertEquals(listOf("theBridge: theBridgeCheckAccessibilityStatus[false]"), host.call("theBridge theBridgeCheckAccessibilityStatus"))
        val opened = host.call("theBridge theBridgeRequestOpenAccessibility")
        assertEquals("opened elsewhere: android.settings.ACCESSIBILITY_SETTINGS", opened.first())
        assertEquals("notification: RelativeLayout 记账 | 缺少悬浮窗权限", opened.last())
        assertEquals(listOf("theBridge: theBridgeCheckAccessibilityStatus[true]"), host.call("theBridge theBridgeCheckAccessibilityStatus"))
        // The notification's tap leads to the missing float window permission.
        assertTrue(host.call("tap 缺少悬浮窗权限").containsAll(listOf("opened: com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.activity.AutoBillNotificationClickActivity",
            "opened elsewhere: android.settings.action.MANAGE_OVERLAY_PERMISSION package:com.elvivan.aijz.mmjz.acts")))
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
    fun screenshotTileIsAddedWhenAsked() {
        val host = Host.start()
        host.call("theBridge theBridgeUserAgreeProtocol")

        assertEquals(listOf("theBridge: theBridgeRequestAddTile[true]"), host.call("theBridge theBridgeRequestAddTile"))
    }

    /**
     * Jobs 17, 20 and 21 in one app run, since the float windows and the capture service keep
     * their state in statics: the page sends the ledgers and categories, the user shoots a WeChat
     * payment page from the float icon, picks another ledger and confirms; the record waits for
     * the page's upload.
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
        val record = """\[\{"ledgerId":"L2","categoryId":"C1","amount":"25.0","note":"","recordTime":"[0-9: -]+","billOrigin":4}]"""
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
