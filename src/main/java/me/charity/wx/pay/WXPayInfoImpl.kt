package me.charity.wx.pay

import me.charity.third.base.base.IPayInfo

/**
 * description: 微信支付 - 信息类
 */
data class WXPayInfoImpl(
    // Signature
    var sign: String? = null,

    // 支付时间戳
    var timestamp: String? = null,

    // 商户号
    var partnerId: String? = null,

    // 扩展字段
    var packageValue: String? = null,

    // 应用ID
    var appId: String? = null,

    // 随机字符串
    var nonceStr: String? = null,

    // 预支付订单id
    var prepayId: String? = null
) : IPayInfo
