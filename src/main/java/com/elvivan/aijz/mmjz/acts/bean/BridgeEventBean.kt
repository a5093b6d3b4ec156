/*
 * Pairs an event name with an optional string payload for calls between native and cross-platform
 * code. The companion holds the fixed name strings. Because this is a data class, two events are
 * equal only when both eventName and data match.
 */
package com.elvivan.aijz.mmjz.acts.bean

/**
 * 跨平台交互事件实体
 *
 */
data class BridgeEventBean(
    var eventName: String, var data: String? = null
){

    /**
     * Each const val is inlined into callers at compile time, so changing a value changes every
     * comparison against eventName.
     */
    companion object{
        /**
         * This names the interface itself, not an event, though it shares the prefix the event
         * names below start with.
         */
        const val CROSS_PLATFORM_BRIDGE_NAME = "theBridge"// 交互接口名

        /**
         * Event names must stay unique, or two events could not be told apart by eventName.
         */
        const val BRIDGE_START_MEMBER_CENTER = "theBridgeStartMemberCenter"//开通会员
        const val BRIDGE_BATCH_ADD_BILL_RECORDS = "theBridgeBatchAddBillRecords"//添加账单
        const val BRIDGE_START_SPEECH = "theBridgeStartSpeech"//开始语音识别
        const val BRIDGE_RELEASE_SPEECH = "theBridgeReleaseSpeech"//停止语音识别
        const val BRIDGE_CANCEL_SPEECH = "theBridgeCancelSpeech"//取消语音识别
        const val BRIDGE_FINISH_SPEECH = "theBridgeFinishSpeech"//语音识别完成
        const val BRIDGE_SPEECH_RESULT = "theBridgeSpeechResult"//语音识别结果
        const val BRIDGE_SWITCH_SCREENSHOT_FLOAT_ICON = "theBridgeSwitchScreenshotFloatIcon"//开启/关闭 悬浮窗
        const val BRIDGE_REQUEST_ADD_TILE = "theBridgeRequestAddTile"//请求添加快捷设置磁贴
        /**
         * The get and set status names are separate events, one for each direction of the state.
         */
        const val BRIDGE_GET_APP_AUTO_BILL_STATUS = "theBridgeGetAppAutoBillStatus"//获取原生侧App实时记账状态
        const val BRIDGE_SET_APP_AUTO_BILL_STATUS = "theBridgeSetAppAutoBillStatus"//设置原生侧App实时记账状态
        const val BRIDGE_CHECK_ACCESSIBILITY_STATUS = "theBridgeCheckAccessibilityStatus"//检查无障碍权限状态
        const val BRIDGE_CHECK_ALLOW_BEHIND_RUN_STATUS = "theBridgeCheckAllowBehindRunStatus"//检查后台状态
        const val BRIDGE_REQUEST_ALLOW_BEHIND_RUN = "theBridgeRequestAllowBehindRun"//请求后台运行
        const val BRIDGE_GET_AUTO_BILL_RECORDS_JSON_ARRAY = "theBridgeGetAutoBillRecordsJsonArray"//获取自动识别账单列表
        const val BRIDGE_REQUEST_OPEN_NOTIFICATION = "theBridgeRequestOpenNotification"//打开通知
        const val BRIDGE_REQUEST_SYSTEM_ALERT_WINDOW = "theBridgeRequestSystemAlertWindow"//获取 系统弹窗权限
        const val BRIDGE_CHECK_SYSTEM_NOTIFICATION_STATUS = "theBridgeCheckSystemNotificationStatus"//获取 系统通知权限状态
        const val BRIDGE_CHECK_USER_NOTIFICATION_SWITCH_STATUS = "theBridgeCheckUserNotificationSwitchStatus"//获取 消息通知开关权限状态
    }
}
