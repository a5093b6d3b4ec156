package me.charity.wx.login

import me.charity.third.base.base.ILoginInfo

/**
 * description: 微信登录 - 信息类
 */
class WXLoginInfoImpl : ILoginInfo {
    // 微信开放平台申请的APPID
    var appId: String? = null
}
