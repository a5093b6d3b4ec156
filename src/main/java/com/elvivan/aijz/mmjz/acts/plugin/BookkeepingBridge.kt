/*
 * Connects a cross-platform UI layer to Android features: speech recognition, accessibility,
 * overlay and notification permissions, the screenshot float window, battery and background
 * settings, and locally stored bookkeeping data. String messages arriving through onMessage are
 * parsed as JSON events and only drive the speech recognizer, while the public methods read or
 * change native state and mostly answer through callMethod with a MethodData named after the
 * request and a one-element result array. Permission flows that leave the app pass request codes
 * 100, 101 or 102 and send no answer themselves. The matching callback method has to run
 * afterwards to re-check the permission and report the final state. Shared state is the static
 * instance, the chosen float icon style and the current recognizer, and persistent settings live
 * in MMKVUtil.
 */
package com.elvivan.aijz.mmjz.acts.plugin

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elvivan.aijz.mmjz.acts.activity.EntryAbilityActivity
import com.elvivan.aijz.mmjz.acts.bean.AutoBillSwitchStatusBean
import com.elvivan.aijz.mmjz.acts.bean.BridgeEventBean
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.AccessibilityStateManager
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.AbUtils
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.NotificationUtils
import com.elvivan.aijz.mmjz.acts.common.accessibilitylibrary.utils.ThreadPoolUtils
import com.elvivan.aijz.mmjz.acts.common.activity.OpenFloatWindowGuideActivity
import com.elvivan.aijz.mmjz.acts.common.screenshot.ScreenshotManager
import com.elvivan.aijz.mmjz.acts.common.screenshot.floatwindow.ScreenshotFloatWindow
import com.elvivan.aijz.mmjz.acts.common.utils.AllowBgStartManager
import com.elvivan.aijz.mmjz.acts.common.utils.IgnoringBatteryManager
import com.elvivan.aijz.mmjz.acts.common.utils.PowerSaveManager
import com.elvivan.aijz.mmjz.acts.common.utils.SelfStartingManager
import com.elvivan.aijz.mmjz.acts.utils.MMKVUtil
import com.elvivan.aijz.mmjz.acts.utils.SDKInitUtils
import com.elvivan.lib_bridge.permission.PermissionInterceptor
import com.elvivan.module.speech.MyRecognizer
import com.elvivan.module.speech.RecognizerResult
import com.elvivan.module.speech.listener.IRecognizerListener

import ohos.ace.adapter.capability.bridge.BridgeManager
import ohos.ace.adapter.capability.bridge.BridgePlugin
import ohos.ace.adapter.capability.bridge.IMessageListener
import ohos.ace.adapter.capability.bridge.MethodData

/**
 * 与跨平台交互的桥梁管理类
 */
class BookkeepingBridge(
    private val context: Context,
    bridgeName: String,
    bridgeManager: BridgeManager
) : BridgePlugin(context, bridgeName, bridgeManager), IMessageListener, IRecognizerListener {

    /**
     * Holds the most recently constructed bridge so other native code can reach it; getMMyBridge
     * throws UninitializedPropertyAccessException if no BookkeepingBridge has been constructed
     * yet, because the field is lateinit.
     */
    companion object {
        private lateinit var mMyBridge: BookkeepingBridge
        fun getMMyBridge() = mMyBridge
    }

    private val TAG = "BookkeepingBridge"

    //悬浮球图标样式
    private var mFloatIconStyle: Int = 0

    //语音识别对象
    private var myRecognizer: MyRecognizer? = null

    /**
     * Publishes this instance statically and registers it as its own messageListener so incoming
     * messages reach onMessage; constructing a second bridge replaces the static reference.
     */
    init {
        mMyBridge = this
        messageListener = this
    }

    /**
     * Only String payloads are treated as JSON BridgeEventBean events; the returned Chinese label
     * goes back to the sender as the message response, and any non-String payload gets the
     * unknown-operation label.
     */
    override fun onMessage(data: Any?): Any {
        return if (data is String) {
            val eventBean = GsonUtils.fromJson(data, BridgeEventBean::class.java)
            handleMessage(eventBean)
        } else {
            "未知操作"
        }
    }

    override fun onMessageResponse(data: Any?) {
        // do nothing
    }

    /**
     * Maps each speech event name to one recognizer action plus a status label; finish and cancel
     * do nothing through the safe call when no recognizer exists, and any other event name yields
     * the unknown-operation label.
     */
    private fun handleMessage(eventBean: BridgeEventBean) =
        when (eventBean.eventName) {
            "theBridgeStartSpeech" -> {
                // Each start releases the earlier recognizer and builds a fresh MyRecognizer with
                // this bridge as listener, so final results arrive in onAsrFinalResult.
                myRecognizer?.release()
                myRecognizer = MyRecognizer(context, this)
                myRecognizer?.start()
                "开始语音识别"
            }

            "theBridgeFinishSpeech" -> {
                myRecognizer?.stop()
                "完成语音识别"
            }

            "theBridgeCancelSpeech" -> {
                myRecognizer?.cancel()
                "取消语音识别"
            }

            "theBridgeReleaseSpeech" -> {
                myRecognizer?.release()
                // Dropping the reference makes later finish or cancel events no-ops until the next
                // start creates a new recognizer.
                myRecognizer = null
                "释放语音识别"
            }

            else -> "未知操作"
        }

    //用户同意隐私协议
    fun theBridgeUserAgreeProtocol() {
        LogUtils.dTag(TAG, "用户同意隐私协议")
        // SDK initialization waits for privacy consent and uses the application object from Utils
        // rather than the bridge's context.
        SDKInitUtils.initSDK(Utils.getApp())
    }

    //请求开启无障碍
    fun theBridgeRequestOpenAccessibility() {
        // Already enabled means nothing happens and no reply is sent.
        if (AbUtils.isAccessibilityOpen(context)) return
        AbUtils.startAccessibilitySettingPage()
    }

    //关闭无障碍
    fun theBridgeRequestCloseAccessibility() {
        AbUtils.disableAccessibilityService(context)
    }

    //查询无障碍开关状态
    fun theBridgeCheckAccessibilityStatus() {
        val isOpen = AbUtils.isAccessibilityOpen(context)
        callMethod(MethodData("theBridgeCheckAccessibilityStatus", arrayOf(isOpen)))
    }

    //请求开启系统悬浮窗
    fun theBridgeRequestSystemAlertWindow() {
        // With overlay permission already granted the answer is sent at once; otherwise no answer
        // is sent here, and the result comes from requestSystemAlertWindowCallback after the
        // settings page returns.
        if (AbUtils.canDrawOverlays(context)) {
            callMethod(MethodData("theBridgeRequestSystemAlertWindow", arrayOf(true)))
        } else {
            val activity = ActivityUtils.getTopActivity()
            // A top activity that is finishing or destroyed cannot host the request, so the method
            // returns without any reply.
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            // Request code 100 marks the plain overlay request, apart from 101 for the float icon
            // and 102 for notifications.
            AbUtils.startRequestOverlayPermission(activity, EntryAbilityActivity.REQUEST_CODE_SYSTEM_ALERT_WINDOW)
            // The guide screen is started 300 ms later on the main thread, after the settings
            // request; NEW_TASK is required because the intent is built from the application
            // context.
            ThreadPoolUtils.executeInMainThreadDelayed({
                val intent = Intent(Utils.getApp(), OpenFloatWindowGuideActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityUtils.startActivity(intent)
            }, 300)
        }
    }

    //请求开启系统悬浮窗权限回调
    fun requestSystemAlertWindowCallback() {
        // Re-reads the real permission instead of relying on any result code, and answers under
        // the same name as the original request.
        val isGranted = AbUtils.canDrawOverlays(context)
        callMethod(MethodData("theBridgeRequestSystemAlertWindow", arrayOf(isGranted)))
    }

    // 请求添加磁贴
    fun theBridgeRequestAddTile() {
        // The tile result arrives asynchronously through the lambda, which forwards it unchanged.
        ScreenshotManager.requestAddTile(context) { isAdd ->
            callMethod(MethodData("theBridgeRequestAddTile", arrayOf(isAdd)))
        }
    }

    //请求切换自动截屏图标
    fun theBridgeSwitchScreenshotFloatIcon(style: Int, isFromUser: Boolean) {
        // Stored before any permission check so switchScreenshotFloatIconCallback can show the
        // same style once permission has been granted.
        mFloatIconStyle = style
        //从用户操作的地方点击开关进来，关闭悬浮窗
        if (isFromUser) {
            //如果原来控件是展示的，就关闭并且返回0
            if (style == 1 && ScreenshotFloatWindow.isLargeWindowShow()) {
                ScreenshotFloatWindow.dismissLargeWindow()
                callMethod(MethodData("theBridgeSwitchScreenshotFloatIcon", arrayOf(0)))
                return
            } else if (style == 2 && ScreenshotFloatWindow.isSmallWindowShow()) {
                ScreenshotFloatWindow.dismissSmallWindow()
                callMethod(MethodData("theBridgeSwitchScreenshotFloatIcon", arrayOf(0)))
                return
            }
        }
        // Style 1 selects the large window and any other value the small one; the reply echoes the
        // requested style.
        if (AbUtils.canDrawOverlays(context)) {
            if (style == 1) {
                ScreenshotFloatWindow.showLargeWindow(context)
            } else {
                ScreenshotFloatWindow.showSmallWindow(context)
            }
            callMethod(MethodData("theBridgeSwitchScreenshotFloatIcon", arrayOf(style)))
        } else {
            val activity = ActivityUtils.getTopActivity()
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            // Code 101 ties the permission result to this flow; the guide screen is only shown for
            // user-initiated switches, and no reply is sent until the callback runs.
            AbUtils.startRequestOverlayPermission(activity, EntryAbilityActivity.REQUEST_CODE_SWITCH_SCREENSHOT_FLOAT_ICON)
            if (isFromUser) {
                ThreadPoolUtils.executeInMainThreadDelayed({
                    val intent = Intent(Utils.getApp(), OpenFloatWindowGuideActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ActivityUtils.startActivity(intent)
                }, 300)
            }
        }
    }

    //切换自动截屏图标权限回调
    fun switchScreenshotFloatIconCallback() {
        // Replies only when permission was granted; a denial sends nothing back.
        if (AbUtils.canDrawOverlays(context)) {
            if (mFloatIconStyle == 1) {
                ScreenshotFloatWindow.showLargeWindow(context)
            } else {
                ScreenshotFloatWindow.showSmallWindow(context)
            }
            callMethod(MethodData("theBridgeSwitchScreenshotFloatIcon", arrayOf(mFloatIconStyle)))
        }
    }

    //查询系统消息权限状态
    fun theBridgeCheckSystemNotificationStatus() {
        val isPermissionEnable = NotificationUtils.hasNotificationPermission()
        LogUtils.dTag(TAG, "是否允许通知：$isPermissionEnable")
        callMethod(
            MethodData(
                "theBridgeCheckSystemNotificationStatus",
                arrayOf(isPermissionEnable)
            )
        )
    }

    //查询用户开启消息通知自动记账开关状态
    fun theBridgeCheckUserNotificationSwitchStatus() {
        // Reports the app's stored auto-bill switch, not the system notification permission.
        val isSwitchOn = MMKVUtil.isAutoBillNotificationOn
        callMethod(MethodData("theBridgeCheckUserNotificationSwitchStatus", arrayOf(isSwitchOn)))
    }

    //请求开启消息通知权限
    fun theBridgeRequestOpenNotification() {
        // With permission held this turns the stored switch on and replies true. checkState then
        // lets the accessibility state manager re-evaluate.
        // Without permission the settings page opens with code 102 and
        // requestNotificationPermissionCallback supplies the reply.
        if (NotificationUtils.hasNotificationPermission()) {
            MMKVUtil.isAutoBillNotificationOn = true
            AccessibilityStateManager.getInstance().checkState()
            callMethod(
                MethodData(
                    "theBridgeRequestOpenNotification",
                    arrayOf(MMKVUtil.isAutoBillNotificationOn)
                )
            )
        } else {
            val activity = ActivityUtils.getTopActivity()
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
            NotificationUtils.openNotificationSettings(activity, EntryAbilityActivity.REQUEST_CODE_NOTIFICATION_PERMISSION)
        }
    }

    //请求消息通知权限回调
    fun requestNotificationPermissionCallback() {
        val isGranted = NotificationUtils.hasNotificationPermission()
        // The stored switch is forced to match the permission, so granting turns auto-billing on
        // and denial turns it off; both branches reply before checkState runs.
        if (isGranted) {
            MMKVUtil.isAutoBillNotificationOn = true
            callMethod(
                MethodData(
                    "theBridgeRequestOpenNotification",
                    arrayOf(true)
                )
            )
        } else {
            MMKVUtil.isAutoBillNotificationOn = false
            callMethod(
                MethodData(
                    "theBridgeRequestOpenNotification",
                    arrayOf(false)
                )
            )
        }
        AccessibilityStateManager.getInstance().checkState()
    }

    //请求关闭消息通知自动记账开关状态
    fun theBridgeRequestCloseNotification() {
        // Only turns the stored switch off and re-checks state; no reply is sent.
        MMKVUtil.isAutoBillNotificationOn = false
        AccessibilityStateManager.getInstance().checkState()
    }

    //请求开启后台运行权限
    fun theBridgeRequestAllowBehindRun() {
        XXPermissions.with(context).permission("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
            .interceptor(PermissionInterceptor()).request(object : OnPermissionCallback {

                // all is true only when every requested permission was granted, so a partial grant
                // reports false.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    callMethod(MethodData("theBridgeRequestAllowBehindRun", arrayOf(all)))
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Any denial reports false whether or not the never flag is set.
                    callMethod(MethodData("theBridgeRequestAllowBehindRun", arrayOf(false)))
                }
            })
    }

    //查询后台运行权限的权限状态
    fun theBridgeCheckAllowBehindRunStatus() {
        val isGranted = XXPermissions.isGranted(context, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
        callMethod(MethodData("theBridgeCheckAllowBehindRunStatus", arrayOf(isGranted)))
    }

    //请求允许后台弹出
    fun theBridgeRequestAllowFullBehindRun() {
        // This and the next three launchers only open system or vendor settings through their
        // managers and send no result back.
        AllowBgStartManager.start(context)
    }

    //请求允许自启动
    fun theBridgeRequestAllowSelfStart() {
        SelfStartingManager.start(context)
    }

    //请求关闭电池优化
    fun theBridgeRequestIgnoringBattery() {
        IgnoringBatteryManager.start(context)
    }

    //请求关闭省电模式
    fun theBridgeRequestClosePowerSave() {
        PowerSaveManager.start(context)
    }

    //接收使用中的账本数据
    fun theBridgeSendUsingLedgerData(usingLedgerBeanJson: String) {
        LogUtils.dTag(TAG, "接收到使用中的账本数据")
        // The JSON string is stored as received, without parsing or validation; the next three
        // receivers store their data the same way.
        MMKVUtil.usingLedgerBeanJson = usingLedgerBeanJson
    }

    //接收用户账本列表数据
    fun theBridgeSendUserLedgerListData(ledgerBeanListJson: String) {
        LogUtils.dTag(TAG, "接收到用户账本列表数据")
        MMKVUtil.ledgerBeanListJson = ledgerBeanListJson
    }

    //接收使用中的账本收入分类图标
    fun theBridgeSendIncomeCategoryIconData(incomeIconListJson: String) {
        LogUtils.dTag(TAG, "接收到使用中的账本收入分类图标")
        MMKVUtil.incomeIconListJson = incomeIconListJson
    }

    //接收使用中的账本支出分类图标
    fun theBridgeSendExpendCategoryIconData(expendIconListJson: String) {
        LogUtils.dTag(TAG, "接收到使用中的账本支出分类图标")
        MMKVUtil.expendIconListJson = expendIconListJson
    }

    //接收自动记账剩余使用次数
    fun theBridgeSendAutoBillSurplusTimes(surplusTimes: Int, isMember: Boolean) {
        LogUtils.dTag(TAG, "接收到自动记账剩余使用次数")
        // Remaining count and membership flag are stored together on every call.
        MMKVUtil.surplusTimes = surplusTimes
        MMKVUtil.isMember = isMember
    }

    //查询自动记账记录JSON数组
    fun theBridgeGetAutoBillRecordsJsonArray() {
        // A missing stored array is sent as an empty string so the reply always carries a String.
        callMethod(
            MethodData(
                "theBridgeGetAutoBillRecordsJsonArray",
                arrayOf(MMKVUtil.billDataBeanJsonArray ?: "")
            )
        )
    }

    //批量上报账单记录
    fun batchAddBillRecords(autoBillDataJsonArray: String) {
        // Starts the upload on the other side, which is expected to answer through
        // theBridgeBatchAddBillRecordsResult.
        callMethod(MethodData("theBridgeBatchAddBillRecords", arrayOf(autoBillDataJsonArray)))
    }

    //接收批量上报账单结果，成功后清空本地记录
    fun theBridgeBatchAddBillRecordsResult(isSuccess: Boolean) {
        LogUtils.dTag(TAG, "接收到批量上报账单结果：$isSuccess")
        // Local records are cleared only after a successful upload, so after a failure they stay
        // stored and are returned again by theBridgeGetAutoBillRecordsJsonArray.
        if (isSuccess) {
            MMKVUtil.billDataBeanJsonArray = null
        }
    }

    //请求开启会员中心
    fun startMemberCenter() {
        // Sends the call with no arguments, so MethodData receives null instead of an array.
        callMethod(MethodData("theBridgeStartMemberCenter", null))
    }

    // 语音识别结果
    override fun onAsrFinalResult(results: List<String>, recognizerResult: RecognizerResult) {
        // Forwards only the first candidate, wrapped as a theBridgeSpeechResult event through
        // sendMessage instead of callMethod; an empty list would throw IndexOutOfBoundsException.
        sendMessage(GsonUtils.toJson(BridgeEventBean("theBridgeSpeechResult", results[0])))
    }

    // 语音识别部分结果
    override fun onAsrPartialResult(results: List<String>, recognizerResult: RecognizerResult) {
        // 语音识别部分结果;
    }

    // 语音识别错误
    override fun onAsrFinishError(
        errorCode: Int,
        subErrorCode: Int,
        descMessage: String,
        recognizerResult: RecognizerResult
    ) {
        // 语音识别错误
    }

    //设置每个app自动记账开关是否开启
    fun theBridgeSetAppAutoBillStatus(appName: String, isOn: Boolean) {
        LogUtils.dTag(TAG, "接收到设置应用自动记账开关状态");
        // Each short app key maps to its own stored switch; an unrecognised key is ignored without
        // any reply.
        when (appName) {
            "wx" -> MMKVUtil.isWxAutoBillOn = isOn

            "zfb" -> MMKVUtil.isAliPayAutoBillOn = isOn

            "tb" -> MMKVUtil.isTBAutoBillOn = isOn

            "unionPay" -> MMKVUtil.isUnionPayAutoBillOn = isOn

            "dy" -> MMKVUtil.isDYAutoBillOn = isOn

            "dyLite" -> MMKVUtil.isDYLiteAutoBillOn = isOn

            "dyBoom" -> MMKVUtil.isDYBoomAutoBillOn = isOn

            "mt" -> MMKVUtil.isMTAutoBillOn = isOn

            "mtwm" -> MMKVUtil.isMTWMAutoBillOn = isOn

            "jd" -> MMKVUtil.isJDAutoBillOn = isOn

            "jdjr" -> MMKVUtil.isJDJRAutoBillOn = isOn

            "pdd" -> MMKVUtil.isPDDAutoBillOn = isOn
        }
    }

    //查询自动记账开关状态
    fun theBridgeGetAppAutoBillStatus() {
        // The flags are passed by position, so this order has to match the parameter order of the
        // AutoBillSwitchStatusBean constructor.
        val bean = AutoBillSwitchStatusBean(
            MMKVUtil.isWxAutoBillOn,
            MMKVUtil.isAliPayAutoBillOn,
            MMKVUtil.isTBAutoBillOn,
            MMKVUtil.isUnionPayAutoBillOn,
            MMKVUtil.isDYAutoBillOn,
            MMKVUtil.isDYLiteAutoBillOn,
            MMKVUtil.isDYBoomAutoBillOn,
            MMKVUtil.isMTAutoBillOn,
            MMKVUtil.isMTWMAutoBillOn,
            MMKVUtil.isJDAutoBillOn,
            MMKVUtil.isJDJRAutoBillOn,
            MMKVUtil.isPDDAutoBillOn
        )
        // The whole bean goes across as one JSON string argument.
        callMethod(MethodData("theBridgeGetAppAutoBillStatus", arrayOf(GsonUtils.toJson(bean))))
    }
}
