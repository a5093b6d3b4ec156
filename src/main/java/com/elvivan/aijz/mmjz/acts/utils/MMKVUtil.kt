/*
 * Keeps app settings in one MMKV store named BookkeepingKV, each property delegating reads and
 * writes to kv and falling back to its declared default when no value is stored. It holds floating
 * window positions, auto-bill switches, membership data and lists saved as JSON strings.
 */
package com.elvivan.aijz.mmjz.acts.utils

import com.dylanc.mmkv.MMKVOwner
import com.tencent.mmkv.MMKV

object MMKVUtil : MMKVOwner(mmapID = "BookkeepingKV") {

    /**
     * Opens the store under mmapID in multi-process mode, so separate processes of the app share
     * one file.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)


    /**
     * 浮窗相关保存
     * */
    // 悬浮XY 坐标
    var fxFloatSaveX by mmkvFloat(0f)
    /**
     * Both coordinates start at 0f until saved.
     */
    var fxFloatSaveY by mmkvFloat(0f)
    // 版本
    var fxSaveVersionCode by mmkvInt(0)

    // 小窗  悬浮XY 坐标
    var fxSmallFloatSaveX by mmkvFloat(0f)
    /**
     * Stored separately from the larger window's coordinates, so each window keeps its own
     * position.
     */
    var fxSmallFloatSaveY by mmkvFloat(0f)
    // 版本
    var fxSmallSaveVersionCode by mmkvInt(0)


    var tipActionFlag by mmkvBool(false)


    /**
     * 自动记账 开关
     * */
    // 是否打开 自动记账功能
    var isAutoBillOn by mmkvBool(true)
    // 微信
    var isWxAutoBillOn by mmkvBool(true)
    // 支付宝
    var isAliPayAutoBillOn by mmkvBool(true)
    // 淘宝
    var isTBAutoBillOn by mmkvBool(true)
    // 云闪付
    var isUnionPayAutoBillOn by mmkvBool(true)
    // 抖音
    var isDYAutoBillOn by mmkvBool(true)
    // 抖音极速版
    var isDYLiteAutoBillOn by mmkvBool(true)
    var isDYBoomAutoBillOn by mmkvBool(true)
    // 美团
    var isMTAutoBillOn by mmkvBool(true)
    // 美团外卖
    var isMTWMAutoBillOn by mmkvBool(true)
    // 京东
    var isJDAutoBillOn by mmkvBool(true)
    // 京东金融
    var isJDJRAutoBillOn by mmkvBool(true)
    // 拼多多
    var isPDDAutoBillOn by mmkvBool(true)
    // 自动记账通知
    var isAutoBillNotificationOn by mmkvBool(true)


    /**
     * 当前使用账本 json
     * */
    var usingLedgerBeanJson by mmkvString()
    /**
     * 账本 json 数组
     * */
    var ledgerBeanListJson by mmkvString()
    /**
     * 收入图标
     * */
    var incomeIconListJson by mmkvString()
    /**
     * 支出图标
     * */
    var expendIconListJson by mmkvString()


    /**
     * 剩余次数
     * */
    var surplusTimes by mmkvInt(0)

    /**
     * 是否会员
     * */
    var isMember by mmkvBool(false)

    /**
     * Declared nullable, so callers must handle null before parsing.
     */
    var billDataBeanJsonArray :String? by mmkvString()
}
